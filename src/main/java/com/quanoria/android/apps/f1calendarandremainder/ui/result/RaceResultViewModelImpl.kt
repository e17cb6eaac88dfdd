/*
 * Shows a race result from details handed in through saved state and turns a tap on a driver into
 * a team-details event. The race details are read once, at construction. openTeamDetails fetches
 * teams, matches the driver, fetches that team's details and emits them on events, or reports the
 * failure.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.result

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quanoria.android.apps.f1calendarandremainder.R
import data.DataManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import resultview.RaceResultViewModel
import resultview.RaceResultStateProvider
import unnamed.PreferencesStore
import util.createState
import model.Driver

class RaceResultViewModelImpl(
    savedStateHandle: SavedStateHandle,
    preferencesStore: PreferencesStore,
    private val dataManager: DataManager,
) : RaceResultViewModel() {
    val dataSource: PreferencesStore = preferencesStore

    private val _events = MutableSharedFlow<Any?>()
    override val events: MutableSharedFlow<Any?>
        get() = _events

    /**
     * Construction throws IllegalArgumentException when the saved state has no raceDetails entry,
     * so the screen must be opened with one.
     */
    override val raceDetailsState =
        createState(
            viewModelScope,
            MutableStateFlow(requireNotNull(savedStateHandle.get<Any>("raceDetails"))),
            RaceResultStateProvider(this@RaceResultViewModelImpl),
        )

    override fun openTeamDetails(driver: Driver) {
        launchInScope {
            try {
                // getOrThrow turns a failed Result into an exception. That exception, and a driver
                // listed in no team (where first throws NoSuchElementException), both end in the
                // catch below.
                val teams = dataManager.fetchTeams(false).getOrThrow()
                // Find the team the driver belongs to, then the driver's entry within that team.
                val team = teams.first { it.drivers.any { it.id == driver.id } }
                val teamDriver = team.drivers.first { it.id == driver.id }
                val teamDetails = dataManager.fetchTeamDetails(team).getOrThrow()
                // Subscribers get a Pair of the team's details and the driver's entry inside that
                // team, typed only as Any?.
                _events.emit(Pair(teamDetails, teamDriver))
            } catch (t: Throwable) {
                showError(getString(R.string.failedToLoadDataLong), t)
            }
        }
    }
}
