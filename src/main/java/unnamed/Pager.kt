/*
 * Loads news pages one after another under a mutex and publishes each step through a state flow.
 * While loading, the rows already shown are kept. On success the new page is appended, or replaces
 * everything when it is page 1; on failure the shown rows are kept along with the error. The page
 * counter and the last-page flag are shared state: Load resets them, and LoadNextPage continues
 * from them.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** What a pager is asked: the next page, or the first page anew. */
enum class PageAction {
    LoadNextPage,
    Load,
}

/** The pages loaded so far ([data], null before the first), and whether more are coming or failed. */
sealed class LoadState(val data: List<NewsItem>?)

class IdleState(data: List<NewsItem>?) : LoadState(data)

class LoadingState(data: List<NewsItem>?) : LoadState(data)

class ErrorState(data: List<NewsItem>?, val error: Throwable) : LoadState(data)

/** A page of news, and whether it is the last. */
class NewsPage(val items: List<NewsItem>, val lastPage: Boolean)

/** Loads pages one at a time through [loadPage] into [state]; after the last page, nothing more. */
class Pager(private val loadPage: suspend (Int) -> NewsPage) {
    val state = MutableStateFlow<LoadState>(IdleState(null))
    /**
     * This counts the pages loaded since the last reset; the next request asks for page + 1.
     */
    private var page = 0
    private var lastPage = false
    private val mutex = Mutex()

    /** A next page asked for while another load runs is dropped; a first page waits its turn. */
    suspend fun load(action: PageAction): Result<Unit> {
        // A next-page request made while another load runs returns success at once, without
        // loading anything.
        if (action == PageAction.LoadNextPage && mutex.isLocked) return Result.success(Unit)
        return mutex.withLock {
            if (action == PageAction.Load) {
                page = 0
                lastPage = false
            }
            // Once the last page is in, a next-page request is a successful no-op; Load has
            // already cleared this flag above.
            if (lastPage) return@withLock Result.success(Unit)
            val shown = state.value.data
            // The rows stay visible during the load, so the list does not go blank.
            state.value = LoadingState(shown)
            runCatching { loadPage(page + 1) }
                .onSuccess {
                    page++
                    lastPage = it.lastPage
                    // Page 1 replaces the rows, and later pages append to them. For example, 20
                    // rows shown plus a second page of 10 give 30, while a refresh whose first
                    // page has 10 gives 10.
                    state.value = IdleState((if (page == 1) emptyList() else shown.orEmpty()) + it.items)
                }
                .onFailure { state.value = ErrorState(shown, it) }
                .map { }
        }
    }
}

/** The news, page by page. */
class NewsRepository(loadPage: suspend (Int) -> NewsPage) {
    val pager = Pager(loadPage)
}
