/*
 * Abstract Teams tab view model: subclasses provide loading, state flows and listener
 * registration, and this class derives UI state and ties loading to the view's start and stop.
 */
package teamview

import android.content.Context
import androidx.lifecycle.viewModelScope
import data.DataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.ErrorReloadable
import unnamed.Team
import util.createState
import viewmodel.BaseViewModel

/**
 * The Teams tab's view model: what TeamViewModelImpl provides, and the calls of TeamFragment
 * answered with it. A change of the data (another season) loads the teams again.
 */
abstract class TeamBaseViewModel : BaseViewModel(), DataManager.Listener, ErrorReloadable {
    abstract val events: MutableSharedFlow<Any?>
    abstract val teamDetailsState: StateFlow<TeamsState>
    abstract val refreshing: StateFlow<Boolean>

    abstract fun loadData()
    abstract fun register()
    abstract fun onRetry()
    abstract fun unregister()
    abstract fun openTeamDetails(team: Team)
    abstract fun refresh()
    abstract override fun errorReloadData()

    /** The standings, or the failure that left them empty. */
    class TeamsState(val teams: List<Team>, val error: Throwable?)

    class ScreenState(val isLoading: Boolean)

    /**
     * Both derived flows are built on first read, in viewModelScope, from the subclass's flows.
     */
    val teams: StateFlow<List<Team>> by lazy { createState(viewModelScope, teamDetailsState) { it.teams } }

    val screenState: StateFlow<ScreenState> by lazy { createState(viewModelScope, refreshing) { ScreenState(it) } }

    fun fetchTeams() = refresh()

    /**
     * A data change reloads through the same path as an error retry.
     */
    override fun onDataChanged() = errorReloadData()

    /**
     * Loads before registering, and unregisters when the view stops, so data changes reload only
     * while the view is started.
     */
    override fun onViewStarted() {
        loadData()
        register()
    }

    override fun onViewStopped() = unregister()

    fun launchInScope(block: suspend CoroutineScope.() -> Unit) = launchCoroutine(block)
}
