package unnamed

/** The ads library's state: the app's ad session and the ads' settings, created at start. */
object AdsManager {
    @JvmField
    var adSession: BannerAdManagerLoader? = null

    lateinit var config: AdsConfig

    @JvmStatic
    fun current() = this

    fun isReady() = adSession != null
}
