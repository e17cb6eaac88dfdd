package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics
import com.quanoria.android.apps.f1calendarandremainder.App

/** The app's analytics: named events with their parameters and screen views, sent to Firebase Analytics. */
class Analytics(private val firebase: FirebaseAnalytics) {
    fun logEvent(name: String, params: Map<String, Any>) {
        firebase.logEvent(name, bundleOf(*params.toList().toTypedArray()))
    }

    /** Sets the user property [name] to [value]; null clears it. */
    fun setUserProperty(value: String?, name: String) = firebase.setUserProperty(name, value)

    /** Logs a view of the screen [name] each time the fragment resumes. */
    fun trackScreen(fragment: Fragment, name: String) {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) = logEvent("screen_view", mapOf("screen_name" to name))
        })
    }

    companion object {
        @JvmStatic
        val instance by lazy { Analytics(FirebaseAnalytics.getInstance(App.instance)) }

        val tracker: Analytics
            get() = instance
    }
}
