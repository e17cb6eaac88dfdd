package unnamed

import com.quanoria.android.apps.f1calendarandremainder.R

/**
 * A suspending block that runs for a [TeamViewModelKey] without blocking the main thread.
 *
 * @param instance The instance of [TeamViewModelKey] that will be used to access methods and properties.
 * @param type 0 to load data and report a failure; any other value loads data and ignores the result.
 */
class FeedbackLoadCoroutine(val instance: TeamViewModelKey, val type: Int)
{
    /**
     * If the `type` is 0, it loads data with `true` and shows an error message when loading failed.
     * Otherwise, it loads data with `false` and ignores the result.
     */
    suspend fun run()
    {
        // Type 0 reports load failures to the user; every other value reloads silently.
        if (type == 0)
        {
            val res = instance.repository.dataSource.load(true)

            val ex = res.exceptionOrNull()

            if (ex != null)
            {
                val msg = instance.context().getString(R.string.failedToLoadDataLong)
                instance.showError(msg, ex)
            }
        }
        else
        {
            // The returned result is discarded, so a failure here is never shown.
            instance.repository.dataSource.load(false)
        }
    }
}
