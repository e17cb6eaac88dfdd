package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.quanoria.android.apps.f1calendarandremainder.R
import kotlinx.coroutines.flow.MutableStateFlow
import settings.SettingsPreferences

/**
 * The choices are kept in the app's settings: the kinds of session are those the Races countdown
 * follows. The notifications' state is read again each time the screen starts, so a change made in
 * the system's settings shows on return.
 */
class CalendarViewModelImpl(private val preferences: SettingsPreferences) : CalendarViewModel() {
    override val favoritesState = MutableStateFlow(notificationsState())

    override val selectedIds: Set<SessionType>
        get() = preferences.selectedIds().let { ids -> SessionType.entries.filterTo(mutableSetOf()) { it.id in ids } }

    override val lookAheadDays: Int
        get() = preferences.sharedPreferences.getInt(getString(R.string.settingsLookAheadDays), 0)

    override fun onViewStarted() {
        favoritesState.value = notificationsState()
    }

    override fun setLookAheadDays(position: Int) {
        preferences.sharedPreferences.edit().putInt(getString(R.string.settingsLookAheadDays), position).apply()
    }

    override fun setSelectedIds(ids: Set<SessionType>) {
        preferences.sharedPreferences.edit()
            .putStringSet(getString(R.string.settingsSelectedSessions), ids.mapTo(mutableSetOf()) { it.id }).apply()
    }

    private fun notificationsState(): FavoritesState {
        val granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        val enabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled()
        return FavoritesState(granted && enabled, granted && !enabled, !granted)
    }
}
