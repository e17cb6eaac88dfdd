package unnamed

import com.quanoria.android.apps.f1calendarandremainder.R

/**
 * Mode 0 loads with true and shows a localized error through the owner if the result holds an
 * exception; other modes load with false and ignore the result.
 */
class DataLoadCoroutine(private val owner: ErrorHost, private val mode: Int) {
    suspend fun run() {
        if (mode == 0) {
            val result = owner.repository.loader.load(true)
            val e = result.exceptionOrNull() ?: return
            val msg = owner.context.getString(R.string.failedToLoadDataLong)
            owner.showError(msg, e)
        } else {
            owner.repository.loader.load(false)
        }
    }
}
