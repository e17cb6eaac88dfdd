/*
 * Drives the front screen. Races from the data manager are kept in a result state flow, which
 * mappers turn into the set of race modes and, together with the chosen mode, into the race list.
 * selectNextRace picks the next race and session to count down to and fires refreshEvents. Each
 * event recomputes the countdown from that pair. Every timer tick either fires that event again
 * or, once the chosen session has started, picks a new race. The race mode is read from and
 * written to shared preferences under one settings key.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.front

import androidx.lifecycle.viewModelScope
import com.quanoria.android.apps.f1calendarandremainder.R
import data.DataManager
import frontview.CountdownMapper
import frontview.FrontViewModel
import frontview.RaceListMapper
import frontview.RaceModesMapper
import frontview.loadCoroutine
import helper.DataHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import model.RaceEntry
import model.RaceMode
import model.RaceStatus
import model.SessionEntry
import settings.SettingsPreferences
import state.CountdownState
import state.RaceItemState
import timer.TimerHelper
import util.combineState
import util.createState

class FrontViewModelImpl(
    private val dataManager: DataManager,
    private val preferences: SettingsPreferences,
    private val timerHelper: TimerHelper,
    private val dataHelper: DataHelper
) : FrontViewModel(), TimerHelper.Listener, DataManager.Listener {
    private val refreshEvents: MutableSharedFlow<Unit> = MutableSharedFlow()

    private val nextRaceState: MutableStateFlow<Pair<RaceEntry, SessionEntry>?> =
        MutableStateFlow(null)

    /**
     * refreshEvents replays nothing, so combine produces no value until an event is emitted while
     * this flow is collected. Until then the countdown holds dataHelper.toCountdownState(null).
     * WhileSubscribed stops the mapping when nothing is collecting.
     */
    private val countdownState: StateFlow<CountdownState> = combine(
        refreshEvents,
        nextRaceState,
        CountdownMapper(this)
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        dataHelper.toCountdownState(null)
    )

    private val raceResultsState: MutableStateFlow<Result<List<RaceEntry>>?> = MutableStateFlow(null)

    /**
     * A missing or unrecognised stored string falls back to Upcoming.
     */
    private val raceModeState: MutableStateFlow<RaceMode> = MutableStateFlow(
        when (preferences.sharedPreferences.getString(
            preferences.context.getString(R.string.settingsRaceMode),
            null
        )) {
            "Upcoming" -> RaceMode.Upcoming
            "Past" -> RaceMode.Past
            else -> RaceMode.Upcoming
        }
    )

    private val refreshingState = MutableStateFlow(false)

    override fun onStart() {
        launch(loadCoroutine(this))
    }

    override fun onTimerTick() {
        val nextRace = nextRaceState.value

        if (nextRace == null) {
            // No upcoming races
        } else {
            val now = Clock.System.now()
            val start = nextRace.second.start

            // Once the chosen session's start has passed, another race is chosen. Otherwise the
            // event only runs the countdown mapper again with the same pair.
            if (start < now) {
                selectNextRace()
            } else {
                emitEvent(refreshEvents, Unit)
            }
        }
    }

    override fun startTimer() {
        timerHelper.start(this)
    }

    override fun stopTimer() {
        timerHelper.stop(this)
    }

    override fun registerListener() {
        dataManager.addListener(this)
    }

    override fun onDataChanged() {
        launch(loadCoroutine(this))
    }

    override fun unregisterListener() {
        dataManager.removeListener(this)
    }

    private val raceModes: StateFlow<Set<RaceMode>> =
        createState(viewModelScope, raceResultsState, RaceModesMapper)

    private val raceList: StateFlow<Result<List<RaceItemState>>> = combineState(
        viewModelScope,
        raceResultsState,
        raceModeState,
        RaceListMapper(this)
    )

    override fun getRaceModes(): StateFlow<Set<RaceMode>> {
        return raceModes
    }

    override fun getRaceList(): StateFlow<Result<List<RaceItemState>>> {
        return raceList
    }

    override fun getRaceModeState(): MutableStateFlow<RaceMode> {
        return raceModeState
    }

    override fun getCountdownState(): StateFlow<CountdownState> {
        return countdownState
    }

    override fun getRefreshingState(): StateFlow<Boolean> {
        return refreshingState
    }

    override fun errorReloadData() {
        launch {
            val loadRacesResult = dataManager.loadRaces(true)

            loadRacesResult.exceptionOrNull()?.also {
                showError(context.getString(R.string.failedToLoadDataLong), it)
            }

            // The result must be stored before selectNextRace, because that method reads
            // raceResultsState. On failure, getOrNull yields null and no race is chosen.
            raceResultsState.value = loadRacesResult

            selectNextRace()
        }
    }

    override fun refresh() {
        viewModelScope.launch {
            refreshingState.value = true

            val loadRacesResult = dataManager.loadRaces(true)

            loadRacesResult.exceptionOrNull()?.also {
                showError(context.getString(R.string.failedToLoadDataLong), it)
            }

            raceResultsState.value = loadRacesResult

            selectNextRace()

            // Keeps the refreshing flag raised for 100 ms after the next race is chosen.
            delay(100)

            refreshingState.value = false
        }
    }

    override fun setRaceMode(raceMode: RaceMode) {
        preferences.sharedPreferences.edit().apply {
            // These strings must match the ones read in raceModeState's initializer; any other
            // value makes the mode revert to Upcoming on the next start.
            putString(
                preferences.context.getString(R.string.settingsRaceMode),
                when (raceMode) {
                    RaceMode.Upcoming -> "Upcoming"
                    RaceMode.Past -> "Past"
                }
            )
            apply()
        }

        raceModeState.value = raceMode
    }

    /**
     * Races are scanned in list order. Inside each race, sessions are checked in list order. The
     * current time is read again for every session that is checked.
     */
    fun selectNextRace() {
        val selectedIds = preferences.selectedIds()

        val raceResult = raceResultsState.value

        // Example: selected ids are {1, 2}. The first race is active, but its session 1 has
        // already started. The second race is active and its session 2 starts tomorrow. The first
        // race yields null and is skipped, so the result is the second race with session 2.
        val raceEntryToSession = raceResult?.getOrNull()?.firstNotNullOfOrNull { raceEntry ->
            if (raceEntry.status == RaceStatus.Active) {
                raceEntry.sessions.firstOrNull { sessionEntry ->
                    selectedIds.any { it == sessionEntry.id }
                            && sessionEntry.start > Clock.System.now()
                }?.let {
                    Pair(raceEntry, it)
                }
            } else {
                null
            }
        }

        // This is null when no active race has a future selected session; onTimerTick then does
        // nothing until the races are loaded again.
        nextRaceState.value = raceEntryToSession

        emitEvent(refreshEvents, Unit)
    }
}
