package unnamed

import com.quanoria.android.apps.base.ui.lib.android.util.sendIntent

object CoroutineUtils {
    /** Opens the feedback e-mail with [feedback] in the sheet's e-mail app, then runs [onSent]. */
    fun sendFeedback(sheet: FeedbackSheet, feedback: String, onSent: () -> Unit) {
        sheet.sendIntent(sheet.feedbackHelper.buildFeedbackIntent(sheet.requireContext(), feedback))
        onSent()
    }
}
