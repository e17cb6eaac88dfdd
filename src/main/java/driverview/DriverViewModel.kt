/*
 * Declares the Drivers tab's state, refresh and loading flows, and maps the screen's gestures onto
 * the abstract calls. A pull to refresh calls refresh, and a tap on the empty view calls
 * errorReloadData.
 */
package driverview

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import model.DriverEntry
import unnamed.ErrorReloadable
import unnamed.TabViewModel

/**
 * The Drivers tab's view model: what DriverViewModelImpl provides, and the calls of DriverFragment
 * answered with it.
 */
abstract class DriverViewModel : TabViewModel(), ErrorReloadable {
    abstract fun getDriverState(): StateFlow<DriverState>
    abstract fun getRefreshEvents(): MutableSharedFlow<Pair<Any, DriverEntry>>
    abstract fun getLoadingState(): StateFlow<Boolean>
    abstract override fun errorReloadData()
    abstract fun openTeamDetails(driver: DriverEntry)
    abstract fun refresh()

    /** A row of the standings: the driver and their team. */
    class DriverRow(val driver: DriverEntry, val teamName: String)

    /** The driver standings, or the failure that left them empty. */
    class DriverState(val drivers: List<DriverRow>, val error: Throwable?)

    /**
     * A getter, so each read asks getLoadingState again instead of keeping a flow.
     */
    val isRefreshing: StateFlow<Boolean>
        get() = getLoadingState()

    fun onPullToRefresh() = refresh()

    fun onClickEmptyView() = errorReloadData()
}
