/*
 * Shows an error dialog whose title and message come from its arguments, with OK and report-error
 * buttons. Pressing the report button logs an analytics event and sends the error held in
 * pendingError to Crashlytics.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quanoria.android.apps.f1calendarandremainder.R
import kotlinx.coroutines.launch

class ErrorDialogFragment : BaseDialog() {
    companion object {
        /**
         * An error to report if the user clicks on the REPORT button.
         */
        @JvmField
        var pendingError: Throwable? = null
    }

    override val config: DialogConfig get() {
        // Both arguments must be present strings; if either is missing, the cast throws.
        val title = requireArguments().get("title") as String
        val message = requireArguments().get("message") as String
        val positiveButton = getString(R.string.ok)
        val negativeButton = getString(R.string.reportError)
        return DialogConfig(title, message, positiveButton, null, negativeButton, null, null)
    }

    override fun getArgumentsBundle(button: DialogAction): Bundle {
        val context = activity
        if (button == NegativeAction && context != null) {
            // The error is read once here, so the launched coroutine reports the error pending at
            // click time even if the field is reassigned later.
            val error = pendingError
            val analytics = Analytics.instance
            analytics.logEvent("ReportErrorClick", emptyMap())
            context.lifecycleScope.launch { error?.let { FirebaseCrashlytics.getInstance().recordException(it) } }
        }
        // The bundle is the same for every button, so only the report side effect depends on which
        // button was pressed.
        return requireArguments()
    }
}
