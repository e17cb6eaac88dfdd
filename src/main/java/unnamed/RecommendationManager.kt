/*
 * Asks for an in-app review through the Play review API unless the app is premium. Requesting and
 * launching run in order inside one runCatching, so any failure ends the flow quietly.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory

class RecommendationManager {
    val preferences = PreferenceFactory.create(checkNotNull(AppState.instance).applicationContext, "recommendation-lib-android")

    suspend fun recommend(activity: FragmentActivity) {
        if (checkNotNull(AppState.instance).isPremium) return
        // Failures of the review flow are ignored
        runCatching {
            // Prefers the application context and falls back to the activity.
            val reviewManager = ReviewManagerFactory.create(activity.applicationContext ?: activity)
            val reviewInfo = reviewManager.requestReview()
            reviewManager.launchReview(activity, reviewInfo)
        }
    }

    companion object {
        /**
         * Stored under "rateCounter"; not read or written by this class.
         */
        val appOpenCountKey: PreferenceKey<Int> = PreferenceKey("rateCounter")
    }
}
