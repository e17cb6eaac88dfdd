/*
 * Debug and error logging through android.util.Log; instance is a Lazy, so callers read
 * instance.value.
 */
package unnamed

import android.util.Log

/** The libraries' debug log. */
class Logger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        val instance = lazy { Logger() }

        /** A state that should not happen, logged. */
        @JvmStatic
        fun error(message: String) {
            Log.e("halo_f1_calendar", message)
        }
    }
}
