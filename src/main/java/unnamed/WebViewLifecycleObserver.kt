/*
 * Pauses and resumes the web view along with its owner. On destroy, it writes the page state into
 * the fragment's arguments bundle and unregisters itself.
 */
package unnamed

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps [webView] in step with the view's lifecycle, and its page state in the fragment's arguments
 * when the view goes, so a recreated view restores it.
 */
class WebViewLifecycleObserver(private val kind: Int, private val webView: WebView, private val fragment: Fragment) :
    DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) = webView.onResume()

    override fun onPause(owner: LifecycleOwner) = webView.onPause()

    override fun onDestroy(owner: LifecycleOwner) {
        // requireArguments throws if the fragment has no arguments bundle.
        webView.saveState(fragment.requireArguments())
        owner.lifecycle.removeObserver(this)
    }
}
