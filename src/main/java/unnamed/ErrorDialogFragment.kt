package unnamed

import android.os.Bundle
import com.quanoria.android.apps.f1calendarandremainder.R

class ErrorDialogFragment : BaseDialog() {
    companion object {
        /**
         * An error to report if the user clicks on the REPORT button.
         */
        @JvmField
        var pendingError: Throwable? = null
    }

    /**
     * Both the "title" and "message" arguments must be strings. A missing one fails the cast.
     */
    public override fun getConfig(): DialogConfig {
        val title = requireArguments().get("title") as String
        val message = requireArguments().get("message") as String
        val positiveButton = UiUtils.stringOf(this, R.string.ok)
        val negativeButton = UiUtils.stringOf(this, R.string.reportError)
        return DialogConfig(title, message, positiveButton, null, negativeButton, null, null)
    }

    override fun getArgumentsBundle(button: DialogButton): Bundle {
        val context = activity
        // Reporting happens only while an activity is attached. pendingError is read at click time
        // and may be null.
        if (button == NegativeButton.INSTANCE && context != null) {
            val error = pendingError
            val analytics = AnalyticsProvider.current
            val level = AnalyticsDefaults.level
            analytics.logEvent("ReportErrorClick", EmptyParams.INSTANCE)
            CoroutineBuilders.launch(CoroutineHelpers.lifecycleScopeOf(context), null, null, ActivityLambdas(context, error, null, 27), 3)
        }
        return requireArguments()
    }
}
