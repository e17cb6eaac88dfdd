package state

import kotlin.time.Duration
import model.RaceEntry
import model.SessionEntry

/** The time left to the next followed session; [session] is null when none lies ahead. */
data class CountdownState(val race: RaceEntry?, val session: SessionEntry?, val timeLeft: Duration)
