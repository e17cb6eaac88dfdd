/*
 * Takes the first per-app locale and falls back to the default locale when the list is empty.
 */
package unnamed

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/** The app's language: the one chosen for the app, else the device's. */
class LanguageManager {
    fun currentLocale(): Locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
}
