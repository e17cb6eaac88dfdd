/*
 * Turns the pager's state into feed rows: the loaded articles, then a loading or error row, with
 * banner entries for non-premium users. Lifecycle and user actions all call loadNextPage with
 * their own first argument.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The News tab's view model: the feed's pages from [repository], shown as rows with a banner after
 * every few articles while ads are shown.
 */
abstract class ListViewModel(private val billing: BillingManager) : TabViewModel() {
    abstract val repository: NewsRepository

    fun context() = context

    val rows: StateFlow<List<FeedEntry>> by lazy {
        util.createState(viewModelScope, repository.pager.state) { state ->
            val content = state.data.orEmpty().map { NewsArticleItem(it) } + when (state) {
                is LoadingState -> listOf(LoadingListItem)
                is ErrorState -> listOf(ErrorListItem)
                else -> emptyList()
            }
            content.flatMapIndexed { index, item ->
                val ad = !billing.isPremium() && item is NewsArticleItem && (index + 1) % AD_INTERVAL == 0 && index < content.lastIndex
                listOf(ContentEntry(item)) + if (ad) listOf(AdEntry(index)) else emptyList()
            }
        }
    }

    val isRefreshing: StateFlow<Boolean> by lazy {
        // True only while loading with no data yet, so loading further pages does not count.
        util.createState(viewModelScope, repository.pager.state) { it is LoadingState && it.data == null }
    }

    /** The first page, when nothing is loaded yet. */
    override fun onStart() {
        // Only null data triggers a load; an empty loaded list does not.
        if (repository.pager.state.value.data == null) launch { loadNextPage(2, this@ListViewModel) }
    }

    override fun registerListener() {}

    override fun unregisterListener() {}

    fun onClickEmptyView() = launch { loadNextPage(0, this@ListViewModel) }

    fun onPullToRefresh() = launch { loadNextPage(2, this@ListViewModel) }

    fun onScrolledToEnd() = launch { loadNextPage(1, this@ListViewModel) }

    private companion object {
        const val AD_INTERVAL = 5
    }
}

typealias NewsViewModel = ListViewModel

typealias NewsFragmentBase<VM> = FrontFragmentBase<VM>

typealias BaseViewModelFragment<VM> = BaseFragment<VM>
