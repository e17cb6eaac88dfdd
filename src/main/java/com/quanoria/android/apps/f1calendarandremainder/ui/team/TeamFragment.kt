/*
 * Shows the list of teams with pull-to-refresh and opens a team's details when one is picked.
 * onCreateView inflates the binding, attaches a TeamViewModelImpl to it and stores it in
 * currentBinding. Both binding and viewModel read through that field, so neither may be used
 * before onCreateView or after releaseBinding. onViewReady then sets up the adapter, points
 * refresh and retry at fetchTeams, and starts the observers that fill the list and drive the
 * spinner.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import dagger.hilt.EntryPoints
import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import unnamed.AdvertViewer
import unnamed.BaseFragment
import unnamed.FragmentComponentImpl
import unnamed.FragmentTeamBinding
import unnamed.Routing
import unnamed.ScreenInfo
import unnamed.ScreenName
import unnamed.TeamComponent
import unnamed.TeamListAdapter
import unnamed.TeamViewModel
import unnamed.onRetry
import unnamed.registerRefreshListener
import unnamed.setupWithAdapter

@AndroidEntryPoint
class TeamFragment : BaseFragment<TeamViewModel>() {

    @Inject
    lateinit var advertViewer: AdvertViewer

    @Inject
    lateinit var routing: Routing

    var currentBinding: FragmentTeamBinding? = null

    val binding: FragmentTeamBinding
        get() = requireNotNull(currentBinding)

    override val viewModel: TeamViewModel
        get() = requireNotNull(binding.viewModel)

    override val screenInfo: ScreenName
        get() = ScreenInfo("TeamView")

    override fun releaseBinding() {
        currentBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentTeamBinding.inflate(inflater, container, false)
            .run {
                // Keyed by class in the fragment's own ViewModelStore, so a recreated view gets
                // back the same view model instance rather than a new one.
                viewModel = ViewModelProvider(
                    viewModelStore,
                    defaultViewModelProviderFactory,
                    defaultViewModelCreationExtras
                )[TeamViewModelImpl::class]
                lifecycleOwner = viewLifecycleOwner
                // Must come before the next line, because binding there is the fragment property,
                // and its requireNotNull throws while currentBinding is still null.
                currentBinding = this
                binding.root
            }

    override fun onViewReady(savedInstanceState: Bundle?) {
        // The adapter is provided by the fragment's Hilt component
        binding.rvTeams.setupWithAdapter(
            (EntryPoints.get(this, TeamComponent::class.java) as FragmentComponentImpl).teamListAdapterProvider.get()
        )
        (binding.rvTeams.adapter as TeamListAdapter).onItemSelection = { team ->
            viewModel.navigate(
                TeamFragmentDirections.actionTeamFragmentToTeamDetailsFragment(team)
            )
        }

        binding.srlTeams.registerRefreshListener { viewModel.fetchTeams() }

        // Both observers write isRefreshing, and the latest emission wins: a teams list arriving
        // turns the spinner off even if the last screenState still said loading.
        observe(viewModel.teams) { teams ->
            binding.srlTeams.isRefreshing = false
            (binding.rvTeams.adapter as TeamListAdapter).submitList(teams)
        }

        observe(viewModel.screenState) { state ->
            binding.srlTeams.isRefreshing = state.isLoading
        }

        binding.etvError.onRetry { viewModel.fetchTeams() }
    }
}
