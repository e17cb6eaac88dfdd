/*
 * Wraps the Firebase facade. logEvent turns every parameter value into a string before passing the
 * map on, so 3 becomes "3". instance is fetched from the app component on every read.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.quanoria.android.apps.f1calendarandremainder.App

/** The app's analytics: named events with their parameters and screen views, through the Firebase library. */
class Analytics(private val firebase: AnalyticsEvents) {
    fun logEvent(name: String, params: Map<String, Any>) = firebase.logEvent(name, params.mapValues { it.value.toString() })

    /** Logs a view of the screen [name] each time the fragment resumes. */
    fun trackScreen(fragment: Fragment, name: String) = firebase.trackScreen(fragment, name)

    companion object {
        @JvmStatic
        val instance: Analytics
            get() = App.instance.generatedComponent().analytics
    }
}
