/*
 * A thin wrapper over android.util.Log with one method per level; log and debug both write at
 * debug level.
 */
package unnamed

import android.util.Log

/** The log of the ads library and of the app's background work. */
class AdLogger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun debug(tag: String, message: String) = log(tag, message)

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    companion object {
        /**
         * A single shared instance, reachable from Java as a static field.
         */
        @JvmField
        val instance = AdLogger()
    }
}
