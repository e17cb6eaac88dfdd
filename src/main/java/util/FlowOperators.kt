/*
 * Builds state flows that start at once in the given scope and run as long as that scope does.
 */
package util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

/**
 * States that follow others through suspending mappers; null until the first value is mapped. A
 * null source value is one not there yet: stateIn maps only those that are.
 */
@OptIn(ExperimentalCoroutinesApi::class)
object FlowOperators {
    /**
     * mapLatest cancels a mapping still running when a newer source value arrives, so a slow
     * mapper's result for an old value is never shown.
     */
    @JvmStatic
    fun <T, R> stateIn(scope: CoroutineScope, source: StateFlow<T>, mapper: suspend (T) -> R): StateFlow<R?> =
        source.filterNotNull().mapLatest { mapper(it) }.stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Unlike stateIn, null inputs still reach combiner, and a change in either source runs it
     * again with the latest of both.
     */
    @JvmStatic
    fun <A, B, R> combineStateIn(
        scope: CoroutineScope,
        first: StateFlow<A>,
        second: StateFlow<B>,
        combiner: suspend (A, B) -> R,
    ): StateFlow<R?> = combine(first, second) { a, b -> combiner(a, b) }.stateIn(scope, SharingStarted.Eagerly, null)
}
