/*
 * Builds coroutine blocks. One loads a DataSource and returns its cached value, or throws. The
 * other sets a DelayedFlag's state after its duration.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal fun DataSource.loadResult(immediately: Boolean): suspend CoroutineScope.() -> Any = {
    load(immediately).getOrThrow()

    cached?.value?.getOrThrow() ?: error("Wrong data state ${expect()}")
}

internal fun DelayedFlag.updateAfterDelay(value: Boolean): suspend CoroutineScope.() -> Unit = {
    delay(duration)
    state.value = value
}
