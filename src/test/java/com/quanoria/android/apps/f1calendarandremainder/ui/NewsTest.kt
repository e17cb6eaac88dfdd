/*
 * Tests the news feed: paging from the stub server, banner rows, the source label for a malformed
 * link, the error row and its recovery, and opening an article in the WebView. Expected titles
 * come from the server's news endpoint page by page. The screen's titles are read from the
 * adapter's items by unwrapping ContentEntry values that are NewsArticleItem, so ad and error
 * entries never enter the comparison. Tests that change data first make the server read from a
 * copy.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.AppRule
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity
import java.io.File
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import unnamed.AdEntry
import unnamed.ContentEntry
import unnamed.ErrorListItem
import unnamed.NewsArticleItem
import unnamed.NewsFeedAdapter

@RunWith(RobolectricTestRunner::class)
class NewsTest {
    @get:Rule
    val app = AppRule()

    /**
     * Fetches one page over HTTP and returns its article titles in the server's order.
     */
    private fun page(number: Int) = JSONObject(URL("http://127.0.0.1:${StubServer.PORT}/api/news?page=$number").readText())
        .getJSONArray("articles").let { articles -> (0 until articles.length()).map { articles.getJSONObject(it).getString("title") } }

    private fun openNews() = app.startApp(R.id.newsFragment)

    private fun MainActivity.feed() = findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * mapNotNull drops every item that is not a content article, so banners between articles do
     * not disturb the title comparison.
     */
    private fun MainActivity.articles() = (feed().adapter as NewsFeedAdapter).items
        .mapNotNull { ((it as? ContentEntry)?.value as? NewsArticleItem)?.item?.title }

    @Test
    fun theFirstPageWithBannersThenTheSecondAtTheEnd() {
        val activity = openNews()
        assertEquals(page(1), activity.articles())
        assertTrue((activity.feed().adapter as NewsFeedAdapter).items.any { it is AdEntry })

        // Scrolling to the last item is what asks for the next page; settling lets it load and
        // append.
        activity.feed().scrollToPosition(activity.feed().adapter!!.itemCount - 1)
        app.settle()
        assertEquals(page(1) + page(2), activity.articles())
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun eachBannerRowOnATallScreenShowsItsOwnBanner() {
        val feed = openNews().feed()
        // Counts only laid-out rows that contain an ad container, so rows off screen are not
        // included.
        fun banners() = (0 until feed.childCount).mapNotNull { feed.getChildAt(it).findViewById<ViewGroup>(R.id.adContainer) }
        // The second banner row follows the tenth article once the next page is asked for, which the
        // tall screen does at once.
        app.settle { banners().size == 2 }
        // Each of the two banner rows holds exactly one child view, so no banner is missing,
        // doubled or moved into the other row.
        assertEquals(listOf(1, 1), banners().map { it.childCount })
    }

    @Test
    fun anArticleWhoseLinkIsNoUriShowsNoSource() {
        val articles = File(app.serveCopyOfData(), "news/articles.json")
        // A space makes the first article's link no longer a valid URI; replaceFirst changes only
        // its first occurrence.
        articles.writeText(articles.readText().replaceFirst("https://news.example.org/", "https://news.example.org/a b"))
        val row = openNews().feed().findViewHolderForAdapterPosition(0)!!.itemView
        // With no source to show, the subtitle begins with the separator "- ".
        assertTrue(row.findViewById<TextView>(R.id.subtitleTextView).text.startsWith("- "))
    }

    @Test
    fun aServerErrorShowsTheErrorRowAndReloadRecovers() {
        val activity = openNews()
        // Stopping the server makes the next-page request fail.
        app.server?.stop()
        activity.feed().scrollToPosition(activity.feed().adapter!!.itemCount - 1)
        app.settle()
        // The last item must be the ErrorListItem, compared by equality through its ContentEntry
        // wrapper.
        assertEquals(ErrorListItem, ((activity.feed().adapter as NewsFeedAdapter).items.last() as ContentEntry).value)

        // A new server on the same port with default data is stored on the rule, so the rule still
        // manages it.
        app.server = StubServer(StubServer.defaultData(), StubServer.PORT).start()
        // Moves the list off its end first, so the following scroll to the last item is a fresh
        // move to the end.
        activity.feed().scrollBy(0, -10)
        activity.feed().scrollToPosition(activity.feed().adapter!!.itemCount - 1)
        app.settle()
        // The error row must be gone and page 2 appended after page 1.
        assertEquals(page(1) + page(2), activity.articles())
    }

    @Test
    fun aTappedArticleOpensInTheWebView() {
        val activity = openNews()
        activity.feed().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.settle()

        val web = activity.findViewById<WebView>(R.id.webView)
        // The loaded URL is built from the stub server's port and the first article's id, 1.
        assertEquals("http://127.0.0.1:${StubServer.PORT}/news/article?id=1", shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, web.visibility)
    }
}
