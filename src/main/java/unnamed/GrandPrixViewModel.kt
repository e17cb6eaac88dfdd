/*
 * View model for one grand prix's sessions: it exposes the grand prix from saved state, turns a
 * tapped session into an event on a shared flow, and stores a session toggle through the
 * repository in an application-wide background scope while the action waits for it.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GrandPrixViewModel(
    savedStateHandle: SavedStateHandle,
    val navigator: CallbackList,
    val prefRepository: GrandPrixRepository
) : TimezoneViewModel() {

    // Event channel for UI notifications
    val eventsChannel: MutableSharedFlow<Any?> = MutableSharedFlow()

    /**
     * "grandPri" must be in the saved state, otherwise construction throws. This flow never
     * changes, because its source is never written.
     */
    val grandPriState: StateFlow<Any?> =
        mapState(
            viewModelScope,
            MutableStateFlow(requireNotNull(savedStateHandle.get<Any>("grandPri")))
        ) { it }

    /**
     * Hands the base class the same flow under its overriding name.
     */
    override val grandPriStateOverride get() = grandPriState

    /**
     * Gives the base class the flow that onTap writes to.
     */
    override val eventsFlow get() = eventsChannel

    override fun onTap(item: SessionEntry) = launchAction {

        // A MutableSharedFlow with default settings has no replay and no buffer. Emit waits for
        // current subscribers and drops the item when there are none.
        eventsChannel.emit(item)
    }

    /**
     * requireNotNull throws IllegalArgumentException if no application instance exists yet.
     */
    override fun onToggle(item: SessionEntry, enable: Boolean) {

        val application =
            requireNotNull(AdsApplication.instance)

        // The write runs in a scope built from the application's background context, not
        // viewModelScope. Cancelling the join below does not cancel this job.
        val launchJob: Job = scopeOf(application.backgroundContext).launch {
            prefRepository.toggle(item, enable)
        }

        launchAction { launchJob.join() }
    }

}
