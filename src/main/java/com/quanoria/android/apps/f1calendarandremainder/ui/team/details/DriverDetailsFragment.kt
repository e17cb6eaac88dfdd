/*
 * Shows a driver's details through a data-binding layout whose view model is created in
 * onCreateView and read back from the binding. A tap on a result launches a coroutine that first
 * runs the interstitial step, then logs the click, then opens that grand prix' details. The
 * binding lives from onCreateView until releaseBinding.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.team.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import kotlinx.coroutines.launch
import unnamed.AdvertViewer
import unnamed.Analytics
import unnamed.BaseDetailsFragment
import unnamed.DriverResultsAdapter
import unnamed.FragmentDriverDetailsBinding
import unnamed.Navigator
import unnamed.ScreenInfo
import unnamed.ScreenName
import unnamed.setupAdapter

/** A driver's details: the driver and their results; a result opens that grand prix' details after an interstitial. */
class DriverDetailsFragment : BaseDetailsFragment<DriverDetailsViewModel>() {
    /**
     * Must be set before the first result tap; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var advertViewer: AdvertViewer

    var currentBinding: FragmentDriverDetailsBinding? = null

    /**
     * Throws IllegalArgumentException outside the span from onCreateView to releaseBinding, while
     * currentBinding is null.
     */
    val binding: FragmentDriverDetailsBinding
        get() = requireNotNull(currentBinding)

    /**
     * Comes from the binding, so it is available only once onCreateView has stored the binding.
     */
    override val viewModel: DriverDetailsViewModel
        get() = requireNotNull(binding.viewModel)

    override val screenInfo: ScreenName
        get() = ScreenInfo("DriverDetailsView")

    override fun releaseBinding() {
        currentBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDriverDetailsBinding.inflate(inflater, container, false).run {
            // Asked from the fragment's own ViewModelStore, so the same DriverDetailsViewModelImpl
            // survives configuration changes.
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
            viewLifecycleOwner.lifecycleScope.launch {
                // Runs in the view lifecycle's scope, which is cancelled with the view. The log
                // and the navigation wait until the interstitial call returns.
                advertViewer.showInterstitialAdIfNeeded()
                Analytics.instance.logEvent("DriverDetailsItemClick", emptyMap())
                // Navigator takes an Int, so the Long id is narrowed with toInt.
                Navigator().toDetailOfRace(requireActivity(), result.grandPrixId.toInt())
            }
        }
    }
}
