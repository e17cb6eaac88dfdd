/*
 * Keeps the team list for the driver screen. The list comes from the data manager and is stored as
 * a result state flow, which DriverStateMapper turns into the screen's driver state. The list is
 * loaded again whenever the manager reports a change while this object is registered as a
 * listener. Tapping a driver finds the team whose drivers include that driver's id, fetches that
 * team's details and emits them on a shared flow together with the driver. When a fetch fails, the
 * error is shown through showError, and the failed result is still stored.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.driver

import androidx.lifecycle.viewModelScope
import com.quanoria.android.apps.f1calendarandremainder.R
import data.DataManager
import driverview.DriverStateMapper
import driverview.DriverViewModel
import driverview.loadCoroutine
import helper.DataHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.DriverEntry
import model.TeamEntry
import util.createState

class DriverViewModelImpl(
    private val dataManager: DataManager,
    val helper: DataHelper
) : DriverViewModel(), DataManager.Listener {

    // Emits the loaded team details together with the driver that was tapped
    private val refreshEvents = MutableSharedFlow<Pair<Any, DriverEntry>>()

    /**
     * Stays null until the first load stores a result; openTeamDetails treats a null value as an
     * error through requireNotNull.
     */
    val dataState = MutableStateFlow<Result<List<TeamEntry>>?>(null)

    private val driverState = createState(
        coroutineScope = viewModelScope,
        source = dataState,
        mapper = DriverStateMapper(this)
    )

    /**
     * Only refresh sets this flag; errorReloadData changes the data without touching it.
     */
    private val loadingState = MutableStateFlow(false)

    override fun onStart() {
        launch(loadCoroutine(this))
    }

    override fun registerListener() {
        // onDataChanged reloads only between this call and unregisterListener, so the two calls
        // must be made in pairs.
        dataManager.addListener(this)
    }

    override fun onDataChanged() {
        launch(loadCoroutine(this))
    }

    override fun unregisterListener() {
        dataManager.removeListener(this)
    }

    override fun getDriverState() = driverState

    override fun getRefreshEvents(): MutableSharedFlow<Pair<Any, DriverEntry>> {
        return refreshEvents
    }

    override fun getLoadingState(): StateFlow<Boolean> {
        return loadingState
    }

    override fun errorReloadData() {
        launch {
            val loadDataResult = dataManager.fetchTeams(true)

            loadDataResult.exceptionOrNull()?.also {
                showError(context.getString(R.string.failedToLoadDataLong), it)
            }

            // The result is stored even when it is a failure, so the mapped driver state also
            // receives the failed result.
            dataState.value = loadDataResult
        }
    }

    override fun openTeamDetails(
        driver: DriverEntry
    ) {
        launch {
            try {
                val result = requireNotNull(dataState.value).getOrThrow()
                // first throws when no team lists the driver's id; the catch below turns that, a
                // null dataState or a failed details fetch into the same error message.
                val team = result.first {
                    it.drivers.map { driver ->
                        driver.id
                    }.contains(driver.id)
                }

                val loadTeamResult = dataManager.fetchTeamDetails(team).getOrThrow()

                refreshEvents.emit(Pair(loadTeamResult, driver))
            } catch (caught: Throwable) {
                showError(getString(R.string.failedToLoadDataLong), caught)
            }
        }
    }

    override fun refresh() {
        viewModelScope.launch {
            loadingState.value = true

            val loadDataResult = dataManager.fetchTeams(true)

            loadDataResult.exceptionOrNull()?.also {
                showError(context.getString(R.string.failedToLoadDataLong), it)
            }

            dataState.value = loadDataResult

            // Keeps the loading flag raised for 100 ms after the new data is stored, then clears
            // it.
            delay(100)

            loadingState.value = false
        }
    }
}
