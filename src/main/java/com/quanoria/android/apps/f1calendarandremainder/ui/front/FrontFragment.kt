/*
 * Shows a list of races that can be switched between upcoming and past with a two-button toggle
 * group, and opens a race's detail when a row is tapped. onCreateView builds the binding and
 * attaches the view model. setupViews then installs the list adapter, forwards pulls and
 * empty-view taps, and keeps the toggle group and the view model's date filter in step. Both
 * binding and viewModel read through _binding, so they work only after onCreateView and before
 * releaseBinding.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.front

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import dagger.hilt.EntryPoints

import com.quanoria.android.apps.f1calendarandremainder.R

import unnamed.AdapterEntryPoint
import unnamed.AdvertViewer
import unnamed.ComponentHolder
import unnamed.FilterDateRace
import unnamed.FragmentFrontBinding
import unnamed.FrontFragmentAdapter
import unnamed.FrontFragmentBase
import unnamed.FrontViewModel
import unnamed.Navigator
import unnamed.ScreenEventTypes
import unnamed.ScreenInfo
import unnamed.ScreenName
import unnamed.doOnClick
import unnamed.doOnPull
import unnamed.setupAdapter

class FrontFragment : FrontFragmentBase<FrontViewModel>() {
    lateinit var advertViewer: AdvertViewer
    lateinit var navigator: Navigator
    private var _binding: FragmentFrontBinding? = null

    val binding: FragmentFrontBinding
        get() = checkNotNull(_binding)

    override val viewModel: FrontViewModel
        get() = checkNotNull(binding.viewModel)

    override fun getScreen(): ScreenName =
        ScreenInfo("FrontView", ScreenEventTypes.SmallScreenPortrait, 2)

    override fun releaseBinding() {
        _binding = null
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.recyclerView.setupAdapter(
            (EntryPoints.get(this, AdapterEntryPoint::class.java) as ComponentHolder)
                .frontAdapterProvider.get() as FrontFragmentAdapter
        )
        (binding.recyclerView.adapter as FrontFragmentAdapter).onItemClicked = {
            navigator.toDetailOfRace(requireContext(), it!!.identifier)
        }
        binding.swipeRefreshLayout.doOnPull {
            viewModel.onPullToRefresh()
        }
        observe(viewModel.error) { onError(it) }
        binding.emptyTextTextView.doOnClick {
            viewModel.onClickEmptyView()
        }

        // With single selection and a required selection, exactly one button is checked at all
        // times, and tapping the checked button cannot uncheck it.
        binding.toggleGroup.setSingleSelection(true)
        binding.toggleGroup.isSelectionRequired = true
        // The initial button comes from the view model's current filter, so a recreated view shows
        // the filter it had before; the when covers exactly UPCOMING and PAST.
        binding.toggleGroup.check(
            when (viewModel.filterDateRace.value) {
                FilterDateRace.UPCOMING -> R.id.toggleButtonUpcomingRaces
                FilterDateRace.PAST -> R.id.toggleButtonPastRaces
            }
        )

        // The listener is added after the initial check, so restoring the selection does not call
        // onChangedFilterDate again. Switching fires two events: for example, tapping Past while
        // Upcoming is checked gives Upcoming unchecked, which is skipped, then Past checked, which
        // calls onChangedFilterDate(PAST).
        binding.toggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (isChecked) {
                when (checkedId) {
                    R.id.toggleButtonUpcomingRaces
                    -> {
                        viewModel.onChangedFilterDate(FilterDateRace.UPCOMING)
                    }

                    R.id.toggleButtonPastRaces -> {
                        viewModel.onChangedFilterDate(FilterDateRace.PAST)
                    }
                }
            }
        }

        observe(viewModel.isRefreshing) { setRefreshing(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = FragmentFrontBinding.inflate(inflater, container, false)
        // Because ViewModelProvider returns the existing instance held in the fragment's store,
        // the filter and list survive view recreation.
        newBinding.viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        ).get(FrontViewModelImpl::class)
        // Ties the layout's data observations to the view's lifecycle rather than to the
        // fragment's.
        newBinding.lifecycleOwner = viewLifecycleOwner
        _binding = newBinding
        return binding.root
    }
}
