/*
 * Row types of the news feed. ContentEntry is a plain class and compares by identity, while
 * AdEntry is a data class, so two with the same index are equal.
 */
package unnamed

/** A row of the news feed: content, or an inline banner after the content row [index]. */
sealed class FeedEntry

class ContentEntry(@JvmField val value: NewsListItem) : FeedEntry()

data class AdEntry(val index: Int) : FeedEntry()

/** The feed's content: an article, or the loading or error row at its end. */
sealed class NewsListItem

data class NewsArticleItem(val item: NewsItem) : NewsListItem()

object ErrorListItem : NewsListItem()

object LoadingListItem : NewsListItem()
