package com.quanoria.android.apps.f1calendarandremainder.ui.team.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.quanoria.android.apps.f1calendarandremainder.R
import unnamed.BaseDetailsFragment
import unnamed.DriverResultsAdapter
import unnamed.FragmentDriverDetailsBinding
import unnamed.ScreenInfo
import unnamed.ScreenName
import unnamed.setupAdapter

/** A driver's details: the driver and their results; a result opens that grand prix' details. */
class DriverDetailsFragment : BaseDetailsFragment<DriverDetailsViewModel>() {
    var currentBinding: FragmentDriverDetailsBinding? = null

    val binding: FragmentDriverDetailsBinding
        get() = requireNotNull(currentBinding)

    override val viewModel: DriverDetailsViewModel
        get() = requireNotNull(binding.viewModel)

    override val screenInfo: ScreenName
        get() = ScreenInfo("DriverDetailsView")

    override fun releaseBinding() {
        currentBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDriverDetailsBinding.inflate(inflater, container, false).run {
            viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[
                DriverDetailsViewModelImpl::class.java
            ]
            lifecycleOwner = viewLifecycleOwner
            currentBinding = this
            root
        }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.recyclerView.setupAdapter(DriverResultsAdapter())
        (binding.recyclerView.adapter as DriverResultsAdapter).onItemClick = { result ->
            viewModel.navigate(object : androidx.navigation.NavDirections {
                override val actionId = R.id.raceDetailsFragment
                override val arguments = bundleOf("selectedGrandPriId" to result.grandPrixId)
            })
        }
    }
}
