/*
 * Declares the race details pager's load, listening, reload and selection calls, and derives the
 * selected grand prix' sessions from its two abstract state flows.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.GrandPrix
import model.Race
import unnamed.ErrorReloadable
import util.combineState
import viewmodel.BaseViewModel

/** The race details pager: the season's grand prix and the one shown. */
abstract class RaceDetailsViewModel : BaseViewModel(), ErrorReloadable {
    abstract val racesState: MutableStateFlow<Result<List<GrandPrix>>?>
    abstract val selectedIndexState: MutableStateFlow<Int>

    abstract fun loadData()
    abstract fun startListening()
    abstract fun stopListening()
    abstract override fun errorReloadData()
    abstract fun selectRace(index: Int)

    /** The sessions of the grand prix shown. */
    class State(val sessions: List<Race>)

    /**
     * lazy defers the combination until the first read, after a subclass has set both flows. The
     * sessions are empty while races are null or failed, or when the index is out of range, e.g.
     * index 3 of three grand prix.
     */
    val raceDetailsState: StateFlow<State> by lazy {
        combineState(viewModelScope, racesState, selectedIndexState) { races, index ->
            State(races?.getOrNull()?.getOrNull(index)?.races.orEmpty())
        }
    }
}
