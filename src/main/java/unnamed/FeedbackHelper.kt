/*
 * Builds the feedback e-mail intent from string resources for the subject and address, handing the
 * prefilled text unchanged to AnalyticsEvents.instance.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.quanoria.android.apps.f1calendarandremainder.R

/** The feedback e-mail to the support address, which the Firebase library writes with the app's and the device's details. */
class FeedbackHelper {
    fun buildFeedbackIntent(context: Context, prefilledFeedback: String): Intent =
        AnalyticsEvents.instance.buildFeedbackIntent(context.getString(R.string.feedbackSubject), context.getString(R.string.supportEmail), prefilledFeedback)
}
