/*
 * Keeps the process-wide ads state in one object: the config, which must be assigned before any of
 * its getters is read, the banner session, and whether the SDK's adapters have started. When the
 * SDK reports success, it sets that flag and then asks the session's banners to refresh.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdError
import java.util.concurrent.atomic.AtomicBoolean

/** The ads library's state: the app's ad session and the ads' settings, created at start, and the SDK's start. */
object AdsManager : AdInitListener {
    @JvmField
    var adSession: BannerAdManagerLoader? = null

    /**
     * Reading it before config is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var adsConfig: AdsConfig

    var config: AdsConfig
        /**
         * The getter gets another JVM name because getConfig() below would otherwise clash with
         * the property's generated getter.
         */
        @JvmName("config") get() = adsConfig
        set(value) {
            adsConfig = value
        }

    @JvmStatic
    fun current() = this

    fun isReady() = adSession != null

    fun getConfig(): AdsConfig = adsConfig

    @JvmStatic
    fun getAdsConfig(): AdsConfig = adsConfig

    /** Whether the ads SDK has started its adapters: banners load only then. */
    @JvmField
    val adaptersInitialized = AtomicBoolean(false)

    override fun onInitializeSuccess() {
        adaptersInitialized.set(true)
        // The flag is set before the refresh, so anything the refresh reads already sees the
        // adapters as started. With no session yet, nothing is refreshed.
        adSession?.bannerController?.cancel()
    }

    override fun onInitializationFailed(adError: AdError) {
        AdLogger.instance.error("halo_ads_lib", "Ads failed to start: ${adError.message}")
    }

    /** An ad's load ended, failed with [error] or not. */
    @JvmStatic
    fun reportLoadResult(key: AdLoadKey, error: Throwable?) {
        // A null error means the load succeeded, and nothing is logged.
        if (error != null) AdLogger.instance.error("halo_ads_lib", "Load of $key failed: $error")
    }

    /** The screen in front, where ads are shown. */
    fun getCurrentActivity(): FragmentActivity? = AdsApplication.instance?.currentActivity
}
