package unnamed

import kotlinx.coroutines.flow.StateFlow
import viewmodel.BaseViewModel

/** Which notification button the calendar screen shows. */
data class FavoritesState(
    val showDisableNotificationsButton: Boolean,
    val showEnableNotificationsButton: Boolean,
    val showRequestNotificationsPermissionButton: Boolean,
)

/** The device calendar screen: the kinds of session followed, how far ahead, and the notifications' state. */
abstract class CalendarViewModel : BaseViewModel() {
    abstract val favoritesState: StateFlow<FavoritesState>

    /** The kinds of session followed, and the look-ahead choice's position, as stored. */
    abstract val selectedIds: Set<SessionType>
    abstract val lookAheadDays: Int

    abstract fun setLookAheadDays(position: Int)

    abstract fun setSelectedIds(ids: Set<SessionType>)
}
