/*
 * Thin wrapper over android.util.Log with long and short names for error, info and debug, one
 * shared instance, and a second name, RemoteLogger.
 */
package unnamed

import android.util.Log

/** The libraries' log of failures and notable events. */
class IssueLogger {
    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun logInfo(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun e(tag: String, message: String) = logError(tag, message)

    fun i(tag: String, message: String) = logInfo(tag, message)

    companion object {
        val instance = IssueLogger()
    }
}

typealias RemoteLogger = IssueLogger
