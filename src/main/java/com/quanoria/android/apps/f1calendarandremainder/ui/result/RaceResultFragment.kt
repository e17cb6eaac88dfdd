/*
 * Lists a race's results in a RecyclerView and turns row taps and view-model events into
 * navigation. onCreateView builds the binding and attaches the view model, which viewModel and
 * requireBinding then depend on until releaseBinding clears it. setupViews attaches the adapter,
 * wires row clicks to routing.gotoDriver, forwards each event from viewModel.events to
 * routing.navigate, and pushes each raceDetails emission into the adapter with submitList.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import dagger.hilt.EntryPoints

import unnamed.AdvertViewer
import unnamed.BaseFragment
import resultview.RaceResultViewModel
import unnamed.RaceResultBinding
import unnamed.RaceResultEntryPoint
import unnamed.RaceResultsAdapter
import unnamed.Routing
import unnamed.ScreenInfo
import unnamed.ScreenName
import unnamed.setup

class RaceResultFragment : BaseFragment<RaceResultViewModel>() {
    lateinit var advertViewer: AdvertViewer
    lateinit var routing: Routing
    var binding: RaceResultBinding? = null

    override val screenTag: ScreenName
        get() = ScreenInfo("RaceResultView")


    /**
     * Throws IllegalArgumentException when called before onCreateView or after releaseBinding.
     */
    fun requireBinding(): RaceResultBinding = requireNotNull(binding)


    override val viewModel: RaceResultViewModel
        get() = requireNotNull(requireBinding().viewModel)

    override fun releaseBinding() {
        binding = null
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        val recyclerView = requireBinding().recyclerView
        recyclerView.setup(
            EntryPoints.get(this, RaceResultEntryPoint::class.java).raceResultsAdapter()
        )
        (requireBinding().recyclerView.adapter as RaceResultsAdapter).onItemClick = { driver, position ->
            routing.gotoDriver(driver, position)
        }
        collectFlow(viewModel.events) { event ->
            routing.navigate(this@RaceResultFragment, event)
        }
        // The cast relies on the adapter installed by setup above still being the
        // RaceResultsAdapter; any other adapter makes it throw ClassCastException.
        collectFlow(viewModel.raceDetails) { raceDetails ->
            (requireBinding().recyclerView.adapter as RaceResultsAdapter).submitList(raceDetails)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RaceResultBinding.inflate(inflater, container, false)
        // Taken from the fragment's viewModelStore, so the same view model instance comes back
        // when only the view is recreated.
        binding.viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[RaceResultViewModelImpl::class]
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding
        return requireBinding().root
    }
}
