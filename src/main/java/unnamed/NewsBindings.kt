/*
 * Row bindings for the news feed, each created through a static inflate that keeps the inflated
 * root. The article and error rows implement RowBinding, so an adapter can fill either one from a
 * NewsListItem. The loading row exposes only its root and is never bound to data.
 */
package unnamed

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanoria.android.apps.f1calendarandremainder.R
import java.net.URI

/** An article row (layout news_item): its title, and its source with its age. */
class NewsItemBinding private constructor(override val root: View) : RowBinding {
    private val title: TextView = root.findViewById(R.id.titleTextView)
    private val subtitle: TextView = root.findViewById(R.id.subtitleTextView)

    override fun bind(item: NewsListItem) {
        // The cast throws ClassCastException if this row is handed an item that is not a
        // NewsArticleItem.
        val news = (item as NewsArticleItem).item
        title.text = news.title
        val source = runCatching { URI(news.sourceUrl).host }.getOrNull()?.removePrefix("www.") ?: "-"
        // DateUtils phrases the age relative to the current time, such as "3 hours ago".
        val age = DateUtils.getRelativeTimeSpanString(news.date.toEpochMilliseconds())
        subtitle.text = root.context.getString(R.string.newsSubtitle, source, age)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            NewsItemBinding(inflater.inflate(R.layout.news_item, parent, attachToParent))
    }
}

/** The error row at the feed's end (layout error_item_view). */
class ErrorItemViewBinding private constructor(override val root: View) : RowBinding {
    /**
     * There is nothing to fill here, because the error row's layout is static.
     */
    override fun bind(item: NewsListItem) {}

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            ErrorItemViewBinding(inflater.inflate(R.layout.error_item_view, parent, attachToParent))
    }
}

/** The loading row at the feed's end (layout loading_item_view). */
class LoadingItemViewBinding private constructor(@JvmField val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            LoadingItemViewBinding(inflater.inflate(R.layout.loading_item_view, parent, attachToParent))
    }
}
