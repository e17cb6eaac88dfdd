/*
 * Base for tab fragments: ties the view model's start, timer and listener to the fragment's start
 * and stop, and lets subclasses toggle the refresh spinner.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quanoria.android.apps.f1calendarandremainder.R

/** A tab's fragment: its view model started and listening while the fragment is started. */
abstract class FrontFragmentBase<VM : TabViewModel> : BaseFragment<VM>() {
    abstract fun getScreen(): ScreenName

    override fun screen(): ScreenName? = getScreen()

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
        viewModel.startTimer()
        viewModel.registerListener()
    }

    override fun onStop() {
        viewModel.stopTimer()
        viewModel.unregisterListener()
        // Timer and listener stop before super.onStop, the reverse of onStart, which calls super
        // first.
        super.onStop()
    }

    fun setRefreshing(refreshing: Boolean) {
        // Does nothing when the view is gone or lacks a swipeRefreshLayout.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = refreshing
    }
}
