/*
 * Abstract Races tab view model: subclasses supply the state flows and actions, and this class
 * adds names for the UI and converts between RaceMode and the FilterDateRace that the filter
 * control uses.
 */
package frontview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.RaceMode
import state.CountdownState
import state.RaceItemState
import unnamed.FilterDateRace
import unnamed.ErrorReloadable
import unnamed.TabViewModel
import util.createState

/**
 * The Races tab's view model: what FrontViewModelImpl provides, and the calls of FrontFragment
 * answered with it.
 */
abstract class FrontViewModel : TabViewModel(), ErrorReloadable {
    abstract override fun startTimer()
    abstract override fun stopTimer()
    abstract fun getRaceModes(): StateFlow<Set<RaceMode>>
    abstract fun getRaceList(): StateFlow<Result<List<RaceItemState>>>
    abstract fun getRaceModeState(): MutableStateFlow<RaceMode>
    abstract fun getCountdownState(): StateFlow<CountdownState>
    abstract fun getRefreshingState(): StateFlow<Boolean>
    abstract override fun errorReloadData()
    abstract fun refresh()
    abstract fun setRaceMode(raceMode: RaceMode)

    val isRefreshing: StateFlow<Boolean>
        get() = getRefreshingState()

    /**
     * Built on first read in viewModelScope, then follows the mode state: Past gives PAST, and
     * Upcoming gives UPCOMING.
     */
    val filterDateRace: StateFlow<FilterDateRace> by lazy {
        createState(viewModelScope, getRaceModeState()) {
            if (it == RaceMode.Past) FilterDateRace.PAST else FilterDateRace.UPCOMING
        }
    }

    fun onPullToRefresh() = refresh()

    /**
     * Tapping the empty view reloads like the error retry, not like pull-to-refresh.
     */
    fun onClickEmptyView() = errorReloadData()

    /**
     * The inverse of filterDateRace's mapping, so a chosen filter maps back to the same
     * FilterDateRace.
     */
    fun onChangedFilterDate(filter: FilterDateRace) =
        setRaceMode(if (filter == FilterDateRace.PAST) RaceMode.Past else RaceMode.Upcoming)
}
