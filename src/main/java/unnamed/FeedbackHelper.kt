package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.quanoria.android.apps.f1calendarandremainder.R

/** The feedback e-mail to the support address: the user's text, then the app's and the device's details. */
class FeedbackHelper {
    fun buildFeedbackIntent(context: Context, prefilledFeedback: String): Intent {
        val app = checkNotNull(AppState.instance)
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val body = prefilledFeedback + "\n\n" +
            "${context.getString(R.string.contactUsText1)}: ${app.appName()}\n" +
            "${context.getString(R.string.contactUsText2)}: $version\n" +
            "${context.getString(R.string.contactUsText3)}: ${Build.MANUFACTURER} ${Build.MODEL}\n" +
            "${context.getString(R.string.contactUsText4)}: Android ${Build.VERSION.RELEASE}\n"
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.supportEmail)))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.helloDevelopers) + " " + app.appName())
            .putExtra(Intent.EXTRA_TEXT, body)
        return Intent.createChooser(email, context.getString(R.string.chooser))
    }
}
