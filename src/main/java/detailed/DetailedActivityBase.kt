/*
 * Gives the older details screen a RaceFormatter as soon as a context is available, before
 * onCreate. Any subclass other than DetailedActivity fails the cast with ClassCastException.
 */
package detailed

import androidx.appcompat.app.AppCompatActivity
import com.quanoria.android.apps.f1calendarandremainder.ui.detailed.DetailedActivity
import format.RaceFormatter

/** The older details screen's base: it is injected once it has a context, as Hilt's base does. */
abstract class DetailedActivityBase : AppCompatActivity() {
    abstract fun isAdEnabled(): Boolean

    abstract fun getScreenName(): String

    init {
        addOnContextAvailableListener { (this as DetailedActivity).dateConverter = RaceFormatter() }
    }
}
