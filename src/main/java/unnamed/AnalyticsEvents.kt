/*
 * Declares what the app needs from its Firebase layer. Both companion accessors return the app
 * component's firebaseManager, so instance and tracker are the same object.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import com.quanoria.android.apps.f1calendarandremainder.App

/** The Firebase library's facade: analytics events and screens, crash reports, remote config and user settings. */
interface AnalyticsEvents {
    fun buildFeedbackIntent(subject: String, supportEmail: String, prefilledFeedback: String?): Intent

    fun getUserId(): String

    fun addUserDataKeys(vararg keys: String)

    fun logEvent(name: String, params: Map<String, String>)

    fun logUserAction(name: String)

    fun recordException(e: Throwable, additionalCustomKeys: Map<String, String>)

    fun addRemoteConfigListener(listener: AnalyticsTracker)

    fun getRemoteConfigId(): String?

    fun getRemoteConfigValues(): Map<String, Any?>

    /**
     * Takes the value before the key; setUserProperty passes its arguments in this order.
     */
    fun setUserSetting(value: Any?, key: String)

    fun addPreferenceListener(listener: AnalyticsParams)

    fun trackScreen(fragment: Fragment, name: String)

    fun isCrashlyticsEnabled(): Boolean

    /**
     * Suspends until the send ends. The Result holds a string on success or the exception on
     * failure.
     */
    suspend fun sendCrashReport(e: Throwable): Result<String>

    /** A user property, kept as a user setting. */
    fun setUserProperty(value: String?, name: String) = setUserSetting(value, name)

    companion object {
        val instance: AnalyticsEvents
            get() = App.instance.generatedComponent().firebaseManager

        // Another name for instance, read through it on every access.
        val tracker: AnalyticsEvents
            get() = instance
    }
}

/** Told when the remote config's values change. */
fun interface AnalyticsParams {
    fun onRemoteConfigUpdated(values: Map<String, Any?>)
}
