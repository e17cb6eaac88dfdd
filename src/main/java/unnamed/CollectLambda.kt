package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Collects the upstream flow and restarts the transform for every new value.
internal fun h60.collect(action: FlowCollector<Any?>): suspend CoroutineScope.() -> Unit = {
    var previousJob: Job? = null
    d.collect { value ->
        previousJob?.cancelAndJoin()
        // The previous transform is cancelled and joined first, so at most one e runs at a time.
        // UNDISPATCHED runs it in place until its first suspension.
        previousJob = launch(start = CoroutineStart.UNDISPATCHED) {
            e(action, value)
        }
    }
}
