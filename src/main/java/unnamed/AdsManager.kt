package unnamed

/** The ads library's state: the app's ad session, created at start. */
object AdsManager {
    @JvmField
    var adSession: BannerAdManagerLoader? = null
}
