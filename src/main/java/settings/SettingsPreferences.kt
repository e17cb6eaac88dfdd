/*
 * Reads settings from the default SharedPreferences; an unset selection falls back to every id in
 * sessionIds, while a stored empty set stays empty.
 */
package settings

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.quanoria.android.apps.f1calendarandremainder.R

/** The user's settings, in the app's default preferences. */
class SettingsPreferences(val context: Context) {
    /**
     * This is the default file that androidx preference screens write to unless they are told
     * otherwise.
     */
    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** The kinds of session that the countdown follows; all of them until the user chooses. */
    fun selectedIds(): Set<String> =
        sharedPreferences.getStringSet(context.getString(R.string.settingsSelectedSessions), null)
            ?: context.resources.getStringArray(R.array.sessionIds).toSet()
}
