package unnamed

import com.quanoria.android.apps.f1calendarandremainder.R

internal suspend fun loadNextPage(top: Int, outer: ListViewModel) {
    if (top == 0) {
        val result = outer.repository.pager.load(PageAction.LoadNextPage)
        val exception = result.exceptionOrNull()
        if (exception != null) {
            outer.showError(
                outer.context().getString(R.string.failedToLoadDataLong),
                exception
            )
        }
    } else if (top == 1) {
        // Same next-page request as top 0, but a failure here is dropped silently; other top
        // values issue Load.
        outer.repository.pager.load(PageAction.LoadNextPage)
    } else {
        outer.repository.pager.load(PageAction.Load)
    }
}
