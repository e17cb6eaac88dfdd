/*
 * Builds a coroutine block that runs source.observe inside the given context and returns its
 * result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal fun collectStates(
    context: CoroutineContext,
    source: StateSource,
    dispatchNow: Boolean,
    replay: Boolean,
    observer: StateObserver
): suspend CoroutineScope.() -> Any? = {
    withContext(context) {
        source.observe(dispatchNow, replay, observer)
    }
}
