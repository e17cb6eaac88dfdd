package unnamed

import androidx.fragment.app.Fragment

/** What a screen shows ads through; the ads library's AdvertViewerExtensions act on it. */
interface AdvertViewer {
    /** Offers to remove the ads: watching rewarded ads hides them for a while. */
    fun askBuy(fragment: Fragment)

    /** The consent form's privacy options. */
    fun renewPrivacy(fragment: Fragment)

    /** What removing the ads offers under [policy], or null when there is no offer. */
    fun getRemoveDescription(policy: AdPolicy): String?
}
