package unnamed

import androidx.fragment.app.FragmentActivity

/** The ads library's state: the app's ad session and the ads' settings, created at start. */
object AdsManager {
    @JvmField
    var adSession: BannerAdManagerLoader? = null

    private lateinit var adsConfig: AdsConfig

    var config: AdsConfig
        @JvmName("config") get() = adsConfig
        set(value) {
            adsConfig = value
        }

    @JvmStatic
    fun current() = this

    fun isReady() = adSession != null

    fun getConfig(): AdsConfig = adsConfig

    /** The screen in front, where ads are shown. */
    fun getCurrentActivity(): FragmentActivity? = AdsApplication.instance?.currentActivity
}
