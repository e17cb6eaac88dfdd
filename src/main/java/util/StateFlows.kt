package util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** A state that follows [source] through [mapper]. */
fun <T, R> createState(coroutineScope: CoroutineScope, source: StateFlow<T>, mapper: (T) -> R): StateFlow<R> =
    source.map { mapper(it) }.stateIn(coroutineScope, SharingStarted.Eagerly, mapper(source.value))

/** A state that follows [first] and [second] together through [mapper]. */
fun <A, B, R> combineState(
    coroutineScope: CoroutineScope,
    first: StateFlow<A>,
    second: StateFlow<B>,
    mapper: (A, B) -> R,
): StateFlow<R> =
    combine(first, second) { a, b -> mapper(a, b) }
        .stateIn(coroutineScope, SharingStarted.Eagerly, mapper(first.value, second.value))
