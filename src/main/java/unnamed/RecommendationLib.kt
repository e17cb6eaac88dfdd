/*
 * Stores an app context and an app id behind accessor methods; the global instance is null until
 * assigned.
 */
package unnamed

import android.content.Context

/** The recommendation library's setup: the app's context and its id in the apps catalog. */
class RecommendationLib(private val context: Context, private val appId: String) {
    fun context() = context

    fun appId() = appId

    companion object {
        var instance: RecommendationLib? = null
    }
}
