package unnamed

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.quanoria.android.apps.base.ui.lib.android.util.sendIntent
import com.quanoria.android.apps.base.ui.lib.android.util.showErrorMessage
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.recommendation.lib.android.view.MainActivity as RecommendationActivity

/** Settings' ways out: support, the developer's other apps, sharing and rating the app, subscriptions and the privacy policy. */
class ContactHelper(private val fragment: Fragment, private val billing: BillingManager) {
    private val storeLink: String
        get() = fragment.getString(R.string.storeLink, fragment.requireContext().packageName)

    fun gotoSupport() {
        FeedbackSheet().show(fragment.childFragmentManager, "FeedbackSheet")
    }

    /** The recommended apps, from the catalog or its cache. */
    suspend fun gotoDevPage() {
        val repository = RecommendationRepository()
        repository.loadApps()
        val apps = repository.appsInfo
            ?: return fragment.showErrorMessage(fragment.getString(R.string.failedToLoadDataLong))
        fragment.startActivity(
            Intent(fragment.requireContext(), RecommendationActivity::class.java).putParcelableArrayListExtra("appsInfo", apps)
        )
    }

    fun shareApp() {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.shareText, fragment.getString(R.string.app_name), storeLink))
        fragment.sendIntent(Intent.createChooser(send, null))
    }

    fun rateApp() = fragment.sendIntent(Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)))

    /** The billing screen; a null [source] means Settings. */
    fun openSubscription(source: String?) {
        fragment.findNavController().navigate(R.id.navigation_billing, billing.createArguments(source ?: "Settings"))
    }

    fun openPrivacyPolicy() = fragment.sendIntent(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.privacyPolicyUrl))))
}
