package unnamed

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.quanoria.android.apps.f1calendarandremainder.App

/** The app's analytics: named events with their parameters, sent to Firebase Analytics. */
class Analytics(private val firebase: FirebaseAnalytics) {
    fun logEvent(name: String, params: Map<String, String>) {
        firebase.logEvent(name, bundleOf(*params.toList().toTypedArray()))
    }

    companion object {
        @JvmStatic
        val instance by lazy { Analytics(FirebaseAnalytics.getInstance(App.instance)) }
    }
}
