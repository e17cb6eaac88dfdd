/*
 * Bindings for the news list screen and the article screen, plus two small helpers.
 * FragmentNewsBinding looks up its views once; assigning a lifecycle owner hands bind to that
 * owner's whileStarted. bind then collects the view model's rows and refresh flag, feeding the
 * rows to the feed adapter and toggling the empty text and the refresh spinner. viewModel must be
 * set before lifecycleOwner, because bind reads it when collection starts and returns at once if
 * it is null.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quanoria.android.apps.f1calendarandremainder.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** The News tab's views (layout fragment_news): the feed's rows, the refresh, and the empty text. */
class FragmentNewsBinding private constructor(val root: View) {
    val recyclerViewNews: RecyclerView = root.findViewById(R.id.recyclerView)
    val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout)
    val emptyTextTextView: TextView = root.findViewById(R.id.emptyTextTextView)

    var viewModel: NewsViewModel? = null

    var lifecycleOwner: LifecycleOwner? = null
        set(owner) {
            field = owner
            // Assigning the owner is what starts collection, so the view model must already be in
            // place at this point.
            owner?.whileStarted { bind() }
        }

    /**
     * coroutineScope keeps bind suspended until both child collectors end, so cancelling the
     * caller stops both of them together.
     */
    private suspend fun bind() = coroutineScope {
        // Without a view model nothing is collected, and the views keep their inflated state.
        val viewModel = viewModel ?: return@coroutineScope
        launch {
            viewModel.rows.collect { rows ->
                (recyclerViewNews.adapter as? NewsFeedAdapter)?.setItems(rows)
                // The pager's state is sampled each time rows arrive; it is not collected on its
                // own.
                val failed = viewModel.repository.pager.state.value is ErrorState
                // The empty text shows only when the last load failed and no article row is
                // listed. For example, a failure with three articles shown keeps the list and
                // hides the text, and a successful load with no rows also hides it.
                emptyTextTextView.visibility = if (failed && rows.none { it is ContentEntry && it.value is NewsArticleItem }) View.VISIBLE else View.GONE
            }
        }
        // The refresh flag runs in its own child coroutine, so the spinner updates independently
        // of row emissions.
        launch { viewModel.isRefreshing.collect { swipeRefreshLayout.isRefreshing = it } }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            FragmentNewsBinding(inflater.inflate(R.layout.fragment_team, container, attachToParent))
    }
}

/** A news article's views (layout news_details). */
class NewsDetailsBinding private constructor(val root: View) {
    val webView: WebView = root.findViewById(R.id.webView)

    var viewModel: NewsDetailsViewModel? = null
    var lifecycleOwner: LifecycleOwner? = null

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            NewsDetailsBinding(inflater.inflate(R.layout.news_details, container, attachToParent))
    }
}

/**
 * bundleOf with no pairs gives an empty Bundle.
 */
fun emptyBundle() = bundleOf()

/** The fragment whose view holds this view. */
fun View.findFragment(): Fragment = FragmentManager.findFragment(this)
