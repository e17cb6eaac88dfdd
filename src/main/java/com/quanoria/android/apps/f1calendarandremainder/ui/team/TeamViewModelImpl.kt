/*
 * Loads the team list into screen state, refreshes it on demand and turns a tap on a team into a
 * team-details event. teamDetails feeds teamDetailsState, and refresh and errorReloadData replace
 * it with each fetched Result. refreshing marks a pull-to-refresh in progress. register and
 * unregister add and remove this view model as a DataManager listener. loadData and onRetry start
 * the same LoadTeamDetailsTask.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.team

import androidx.lifecycle.viewModelScope
import com.quanoria.android.apps.f1calendarandremainder.R
import data.DataManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import teamview.LoadTeamDetailsTask
import teamview.TeamBaseViewModel
import teamview.TeamDetailsStateProvider
import unnamed.PreferencesStore
import unnamed.Team
import util.createState

class TeamViewModelImpl(
    private val dataManager: DataManager,
    preferencesStore: PreferencesStore,
) : TeamBaseViewModel(),
    DataManager.Listener {
    val preferences: PreferencesStore = preferencesStore

    private val _events = MutableSharedFlow<Any?>()
    override val events: MutableSharedFlow<Any?>
        get() = _events

    /**
     * Starts at null. refresh and errorReloadData store every Result here, failures included.
     */
    private val teamDetails = MutableStateFlow<Result<List<Team>>?>(value = null)

    override val teamDetailsState =
        createState(
            viewModelScope,
            teamDetails,
            TeamDetailsStateProvider(this@TeamViewModelImpl),
        )

    private val _refreshing = MutableStateFlow(false)
    override val refreshing: StateFlow<Boolean>
        get() = _refreshing

    override fun loadData() {
        launchInScope(LoadTeamDetailsTask(this, null))
    }

    override fun register() {
        dataManager.addListener(this)
    }

    override fun onRetry() {
        launchInScope(LoadTeamDetailsTask(this, null))
    }

    override fun unregister() {
        dataManager.removeListener(this)
    }

    override fun openTeamDetails(team: Team) {
        launchInScope {
            try {
                val details = dataManager.fetchTeamDetails(team).getOrThrow()
                // Subscribers get the details object alone, unlike the race result screen, which
                // emits a Pair.
                _events.emit(details)
            } catch (t: Throwable) {
                showError(getString(R.string.failedToLoadDataLong), t)
            }
        }
    }

    override fun refresh() {
        viewModelScope.launch {
            _refreshing.value = true
            val result = dataManager.fetchTeams(true)
            // A failure is both shown as an error and stored below, so the state also reflects it.
            val e = result.exceptionOrNull()
            if (e != null) {
                showError(context().getString(R.string.failedToLoadDataLong), e)
            }

            teamDetails.value = result

            // Keeps the refreshing flag up for another 100 ms after the new result is stored.
            delay(100)
            _refreshing.value = false
        }
    }

    override fun errorReloadData() {
        // Does the same fetch and store as refresh, but through launchInScope and without changing
        // the refreshing flag.
        launchInScope {
            val result = dataManager.fetchTeams(true)
            val e = result.exceptionOrNull()
            if (e != null) {
                showError(context().getString(R.string.failedToLoadDataLong), e)
            }

            teamDetails.value = result
        }
    }
}
