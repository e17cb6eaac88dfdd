/*
 * Shows one team's details and opens a driver's details whenever the view model reports a driver
 * selection. The binding follows the same pattern as the team list: onCreateView stores it in
 * currentBinding with a TeamDetailsViewModelImpl attached. Outside the span from onCreateView to
 * releaseBinding, both binding and viewModel throw from requireNotNull.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.team.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import unnamed.AdvertViewer
import unnamed.BaseDetailsFragment
import unnamed.FragmentTeamDetailsBinding
import unnamed.ScreenInfo
import unnamed.ScreenName
import unnamed.TeamDetailsViewModel

@AndroidEntryPoint
class TeamDetailsFragment : BaseDetailsFragment<TeamDetailsViewModel>() {

    @Inject
    lateinit var advertViewer: AdvertViewer

    var currentBinding: FragmentTeamDetailsBinding? = null

    val binding: FragmentTeamDetailsBinding
        get() = requireNotNull(currentBinding)

    override val viewModel: TeamDetailsViewModel
        get() = requireNotNull(binding.viewModel)

    override val screenInfo: ScreenName
        get() = ScreenInfo("TeamDetailsView")

    override fun releaseBinding() {
        currentBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentTeamDetailsBinding.inflate(inflater, container, false)
            .run {
                viewModel = ViewModelProvider(
                    viewModelStore,
                    defaultViewModelProviderFactory,
                    defaultViewModelCreationExtras
                )[TeamDetailsViewModelImpl::class]
                lifecycleOwner = viewLifecycleOwner
                // Set before binding.root is read, since that property throws while currentBinding
                // is null.
                currentBinding = this
                binding.root
            }

    override fun onViewReady(savedInstanceState: Bundle?) {
        // Each emitted driverId becomes a navigation action, and navigation goes through the view
        // model rather than a controller held by this fragment.
        observe(viewModel.driverSelection) { driverId ->
            val directions = TeamDetailsFragmentDirections
                .actionTeamDetailsFragmentToDriverDetailsFragment(driverId)

            viewModel.navigate(directions)
        }
    }
}
