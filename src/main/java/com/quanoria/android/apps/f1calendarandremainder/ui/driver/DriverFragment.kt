/*
 * Shows a list of driver details and forwards pulls, taps and observed error and refreshing values
 * between the views and a view model bound into the layout. onCreateView builds the binding and
 * attaches the view model, and setupViews then wires the list and the listeners. Both binding and
 * viewModel read through _binding, so they work only after onCreateView and before releaseBinding.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.driver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import dagger.hilt.EntryPoints

import unnamed.AdapterEntryPoint
import unnamed.AdvertViewer
import unnamed.ComponentHolder
import unnamed.DriverDetailAdapter
import unnamed.DriverFragmentBase
import unnamed.DriverViewModel
import unnamed.FragmentDriverBinding
import unnamed.Navigator
import unnamed.ScreenInfo
import unnamed.ScreenName
import unnamed.doOnClick
import unnamed.doOnPull
import unnamed.setupAdapter

class DriverFragment : DriverFragmentBase<DriverViewModel>() {
    lateinit var advertViewer: AdvertViewer
    lateinit var navigator: Navigator
    private var _binding: FragmentDriverBinding? = null

    val binding: FragmentDriverBinding
        get() = checkNotNull(_binding)

    /**
     * Read from the binding on every access instead of being stored, so it throws
     * IllegalStateException once the binding is released.
     */
    override val viewModel: DriverViewModel
        get() = checkNotNull(binding.viewModel)

    override fun getScreen(): ScreenName = ScreenInfo("DriverView", null, 6)

    override fun releaseBinding() {
        _binding = null
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // The adapter comes from the provider on the Hilt entry point, and the click handler set
        // just below ignores which row was tapped, so every row opens the same destination.
        binding.recyclerView.setupAdapter(
            (EntryPoints.get(this, AdapterEntryPoint::class.java) as ComponentHolder)
                .driverAdapterProvider.get() as DriverDetailAdapter
        )
        (binding.recyclerView.adapter as DriverDetailAdapter).onItemClicked = {
            navigator.toDetailOffSeason(requireContext())
        }
        binding.swipeRefreshLayout
            .doOnPull {
                viewModel.onPullToRefresh()
            }
        observe(viewModel.error) { onError(it) }
        observe(viewModel.isRefreshing) { setRefreshing(it) }
        binding.emptyTextTextView.doOnClick {
            viewModel.onClickEmptyView()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = FragmentDriverBinding.inflate(inflater, container, false)
        // Because ViewModelProvider returns the existing instance held in the fragment's store, a
        // recreated view gets the same view model and its state.
        newBinding.viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        ).get(DriverViewModelImpl::class)
        // Ties the layout's data observations to the view's lifecycle, so they stop when the view
        // is destroyed even if the fragment lives on.
        newBinding.lifecycleOwner = viewLifecycleOwner
        _binding = newBinding
        return binding.root
    }
}
