package unnamed

import android.util.Log
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

@JvmField
val TAG: String = xf2.i("ConstraintTrkngWrkr")

// Suspends until the tracker reports a "not met" state for the spec and returns its reason code.
suspend fun yt1.executeWork(
    tracker: eu4
): Int {
    // Every state is logged. Only the first lg0 ends the collection, and its a field is returned.
    return n(tracker)
        .onEach { state -> Log.d(TAG, "Constraints state for $tracker: $state") }
        .filterIsInstance<lg0>()
        .first()
        .a
}
