/*
 * Shows an app-open ad during app start and reports the start as done afterwards. The start hook
 * loads an ad by suspending until the load callback resumes it, then suspends again until the ad
 * is dismissed, so app start waits for the user to close the ad. A failed load is reported, and
 * the start completes without an ad. AdsInitializer registers the hook when the app starts up.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.startup.Initializer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleInitializer
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager.AppStartPriority
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager.AppStartResult
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager.OnAppStartListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** A loaded app-open ad. */
class LoadedAppOpenAd(val ad: AppOpenAd)

/** Shows an app-open ad as the app starts, while ads are on. */
class AppOpenAdStart : OnAppStartListener {
    override suspend fun start(activity: FragmentActivity): AppStartResult {
        // With ads off, the start completes at once and nothing is loaded.
        if (!AdsManager.getConfig().isAdsEnabled()) return AppStartResult.AppStartCompleted
        // Any throwable from the load, or from the cast to LoadedAppOpenAd, ends up in getOrElse.
        val loaded = runCatching {
            suspendCancellableCoroutine<Any> {
                AppOpenAd.load(activity, AdsManager.getConfig().appOpenAdUnitId, AdRequest.Builder().build(), AppOpenAdCallback(it))
            } as LoadedAppOpenAd
        }.getOrElse {
            AdsManager.reportLoadResult(AdLoadKey.AppOpenAd, it)
            // This return skips showing, and the start still completes.
            return AppStartResult.AppStartCompleted
        }
        // Resumed only on dismissal. The callback is set before show so that the dismissal can't
        // be missed.
        suspendCancellableCoroutine { continuation ->
            loaded.ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() = continuation.resume(Unit)
            })
            loaded.ad.show(activity)
        }
        return AppStartResult.AppStartCompleted
    }
}

/** The ads library's start: its app-open ad joins the app-start hooks. */
class AdsInitializer : Initializer<AppOpenAdStart> {
    override fun create(context: Context) = AppOpenAdStart().also {
        checkNotNull(AdsApplication.instance).addAppStartListener(it, AppStartPriority.Priority(0.5))
    }

    /**
     * LifecycleInitializer runs first, so AdsApplication.instance is already set when create reads
     * it.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(LifecycleInitializer::class.java)
}
