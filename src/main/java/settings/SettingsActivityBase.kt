/*
 * Abstract activity base with two hooks that subclasses answer: whether ads show, and the screen
 * name for analytics.
 */
package settings

import androidx.appcompat.app.AppCompatActivity

/** The older settings screen's base: whether it shows ads, and its name for analytics. */
abstract class SettingsActivityBase : AppCompatActivity() {
    abstract fun isAdEnabled(): Boolean

    abstract fun getScreenName(): String
}
