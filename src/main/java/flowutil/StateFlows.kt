package flowutil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import util.createState

/** A state that follows [source] through [mapper]. */
fun <T, R> mapState(coroutineScope: CoroutineScope, source: StateFlow<T>, mapper: (T) -> R): StateFlow<R> =
    createState(coroutineScope, source, mapper)
