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

    companion object {
        val instance = IssueLogger()
    }
}
