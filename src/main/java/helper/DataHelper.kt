/*
 * Builds a CountdownState from the next race and session, with the time left clamped at zero, so a
 * session that started ten seconds ago shows zero.
 */
package helper

import kotlin.time.Duration
import kotlinx.datetime.Clock
import model.RaceEntry
import model.SessionEntry
import state.CountdownState

class DataHelper {
    /** The countdown from now to the session of [next], or an empty one without it. */
    fun toCountdownState(next: Pair<RaceEntry, SessionEntry>?): CountdownState =
        CountdownState(
            next?.first,
            next?.second,
            next?.let { (it.second.start - Clock.System.now()).coerceAtLeast(Duration.ZERO) } ?: Duration.ZERO
        )
}
