package unnamed

import android.util.Log

/** The log of the ads library and of the app's background work. */
class AdLogger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        @JvmField
        val instance = AdLogger()
    }
}
