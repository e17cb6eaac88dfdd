package unnamed

import com.quanoria.android.apps.f1calendarandremainder.R

internal suspend fun loadNextPage(kind: Int, viewModel: ListViewModel) {
    if (kind == 0) {
        val result = viewModel.repository.pager.load(PageAction.LoadNextPage)
        val exception = result.exceptionOrNull()
        if (exception != null) {
            viewModel.showError(
                viewModel.context().getString(R.string.failedToLoadDataLong),
                exception
            )
        }
    } else if (kind == 1) {
        // Same next-page request as kind 0, but a failure here is dropped silently; other kind
        // values issue Load.
        viewModel.repository.pager.load(PageAction.LoadNextPage)
    } else {
        viewModel.repository.pager.load(PageAction.Load)
    }
}
