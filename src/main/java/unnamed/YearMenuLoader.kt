package unnamed

import android.view.Menu
import android.view.MenuInflater
import android.widget.Spinner
import com.quanoria.android.apps.f1calendarandremainder.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Inflates the year menu and loads the selected year and the year set concurrently. It then hands
 * both values, together with the menu's spinner, to the presenter.
 */
class YearMenuLoader(
    private val inflater: MenuInflater,
    private val menu: Menu,
    private val presenter: YearMenuPresenter
) {
    /**
     * Declared on CoroutineScope so async can start child coroutines; callers must run it with a
     * scope receiver.
     */
    suspend fun CoroutineScope.load() {
        // Any failure while building the year menu is silently ignored; a cancellation goes on
        try {
            inflater.inflate(R.menu.year_menu, menu)

            // The cast throws if the action view is not a Spinner, and the handler below swallows
            // it.
            val spinner = menu.findItem(R.id.yearSpinnerMenu).actionView as Spinner

            // Both loads run in parallel as children of the scope; awaiting them in either order
            // waits for both.
            val yearJob = async { loadYear() }
            val yearsJob = async { loadYears() }

            val years = yearsJob.await()
            val year = yearJob.await()

            presenter.update(spinner, years, year)
        } catch (e: Throwable) {
            // Rethrowing keeps cancellation propagating instead of letting the coroutine carry on
            // as if it were not cancelled.
            if (e is CancellationException) throw e
        }
    }

    private fun loadYears(): Set<String> {
        return presenter.loadYears()
    }

    private fun loadYear(): YearRows {
        return presenter.loadYear()
    }
}
