package unnamed

import android.util.Log

/** The libraries' debug log. */
class Logger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        val instance = lazy { Logger() }
    }
}
