package frontview

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoria.android.apps.f1calendarandremainder.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.RaceMode
import state.CountdownState
import state.RaceItemState
import unnamed.FilterDateRace
import util.createState

/**
 * The Races tab's view model: what FrontViewModelImpl provides, and the calls of FrontFragment
 * answered with it.
 */
abstract class FrontViewModel : ViewModel() {
    abstract fun onStart()
    abstract fun startTimer()
    abstract fun stopTimer()
    abstract fun registerListener()
    abstract fun unregisterListener()
    abstract fun getRaceModes(): StateFlow<Set<RaceMode>>
    abstract fun getRaceList(): StateFlow<Result<List<RaceItemState>>>
    abstract fun getRaceModeState(): MutableStateFlow<RaceMode>
    abstract fun getCountdownState(): StateFlow<CountdownState>
    abstract fun getRefreshingState(): StateFlow<Boolean>
    abstract fun errorReloadData()
    abstract fun refresh()
    abstract fun setRaceMode(raceMode: RaceMode)

    /** A failed load: the message to show and its cause. */
    val error = MutableSharedFlow<Pair<String, Throwable>>()

    val isRefreshing: StateFlow<Boolean>
        get() = getRefreshingState()

    val filterDateRace: StateFlow<FilterDateRace> by lazy {
        createState(viewModelScope, getRaceModeState()) {
            if (it == RaceMode.Past) FilterDateRace.PAST else FilterDateRace.UPCOMING
        }
    }

    val context: Context
        get() = App.instance

    fun onPullToRefresh() = refresh()

    fun onClickEmptyView() = errorReloadData()

    fun onChangedFilterDate(filter: FilterDateRace) =
        setRaceMode(if (filter == FilterDateRace.PAST) RaceMode.Past else RaceMode.Upcoming)

    fun launch(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

    fun <T> emitEvent(flow: MutableSharedFlow<T>, value: T) {
        viewModelScope.launch { flow.emit(value) }
    }

    fun showError(message: String, throwable: Throwable) = emitEvent(error, message to throwable)
}
