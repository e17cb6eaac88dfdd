/*
 * Calendar screen that inflates its data-binding layout, attaches a CalendarViewModelImpl and
 * passes user input to that view model. onCreateView must run before onViewReady, because binding
 * and viewModel both read _binding and throw IllegalStateException while it is null. Session
 * checkboxes feed a filter set and the look-ahead dropdown feeds a position. The three
 * notification buttons are shown or hidden from favoritesState, and item clicks go to race
 * details.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.checkbox.MaterialCheckBox
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AdvertViewer
import unnamed.CalendarViewModel
import unnamed.CalendarViewModelImpl
import unnamed.ClickableBindingFragment
import unnamed.FragmentCalendarBinding
import unnamed.Routing
import unnamed.ScreenInfo
import unnamed.ScreenName
import unnamed.SessionType

@AndroidEntryPoint
internal class CalendarFragment :
    ClickableBindingFragment<CalendarViewModel>() {
    /**
     * Set by Hilt through its setter; while it is null, onItemClick launches a coroutine that does
     * nothing.
     */
    var navigator: Routing? = null
        @Inject
        set

    var advertViewer: AdvertViewer? = null
        @Inject
        set

    /**
     * Read back from the binding, so it exists only after onCreateView has stored the binding and
     * the view model.
     */
    override val viewModel: CalendarViewModel
        get() = checkNotNull(binding.viewModel)

    override fun screenName(): ScreenName = ScreenInfo("DeviceCalendarView")

    override fun onViewReady(bundle: Bundle?) {
        binding.disableNotificationsButton.setOnClickListener(this)
        binding.enableNotificationsButton.setOnClickListener(this)
        binding.requestNotificationsPermissionButton.setOnClickListener(this)
        // Any toggle recomputes the whole selected set rather than adding or removing one type.
        filterCheckBoxes.values.forEach {
            it.setOnCheckedChangeListener { _, _ ->
                updateSessionFilter()
            }
        }
        // Each button is gone whenever its matching flag in the latest state is false.
        observe(viewModel.favoritesState) {
            binding.disableNotificationsButton.isGone = !it.showDisableNotificationsButton
            binding.enableNotificationsButton.isGone = !it.showEnableNotificationsButton
            binding.requestNotificationsPermissionButton.isGone = !it.showRequestNotificationsPermissionButton
        }
        val lookAheadDaysDropdown = binding.lookAheadDaysDropdown
        // setLookAheadDays receives the raw list position, not a day count.
        val onLookAheadDaysSelected: (Int) -> Unit = { position ->
            viewModel.setLookAheadDays(position)
        }
        // Focus is cleared on both selection and dismissal, so the field does not stay focused
        // after the popup closes.
        lookAheadDaysDropdown.setOnItemClickListener { _, _, position, _ ->
            lookAheadDaysDropdown.clearFocus()
            onLookAheadDaysSelected(position)
        }
        lookAheadDaysDropdown.setOnDismissListener {
            lookAheadDaysDropdown.clearFocus()
        }
        // Sends the initial checkbox states once, since the listeners fire only on later changes.
        updateSessionFilter()
    }

    private val binding: FragmentCalendarBinding
        get() = checkNotNull(_binding)

    /**
     * Rebuilt from the current binding on every access. For example, with only Race and Qualifying
     * checked, filtering keeps insertion order and sends {Qualifying, Race}.
     */
    private val filterCheckBoxes: Map<SessionType, MaterialCheckBox>
        get() = mapOf(
            SessionType.Practice1 to binding.practice1CheckBox,
            SessionType.Practice2 to binding.practice2CheckBox,
            SessionType.Practice3 to binding.practice3CheckBox,
            SessionType.Qualifying to binding.qualifyingCheckBox,
            SessionType.Sprint to binding.sprintCheckBox,
            SessionType.SprintShootout to binding.sprintShootoutCheckBox,
            SessionType.Race to binding.raceCheckBox,
        )

    private var _binding: FragmentCalendarBinding? = null

    /**
     * The clicked index is passed on as the race argument, and the launch is cancelled when the
     * view lifecycle ends.
     */
    override fun onItemClick(i: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            navigator?.navigateToRaceDetails(i)
        }
    }

    private fun updateSessionFilter() = viewModel.setSelectedIds(
        filterCheckBoxes.filter { it.value.isChecked }.keys
    )

    @Suppress("UNUSED_PARAMETER")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentCalendarBinding.inflate(
            inflater,
            container,
            false,
        ).also {
            // Fetched from this fragment's own ViewModelStore, so it survives configuration
            // changes but is not shared with other fragments.
            it.viewModel = ViewModelProvider.create(
                viewModelStore,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras,
            )[CalendarViewModelImpl::class]
            // Lets bound expressions observe data only while the fragment's view is alive.
            it.lifecycleOwner = viewLifecycleOwner
        }
        // Goes through the checked getter; _binding was assigned just above.
        return binding.root
    }
}
