/*
 * Holds a factory that returns extra feedback questions for a context; the global instance is null
 * until a source is set.
 */
package unnamed

import android.content.Context

/** Questions an app adds before the feedback sheet's own; none unless an app registers a source. */
class QuestionSource(val questionsFactory: (Context) -> List<String>?) {
    companion object {
        var instance: QuestionSource? = null
    }
}
