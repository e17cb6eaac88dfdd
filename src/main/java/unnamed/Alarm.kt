package unnamed

/** A stored reminder: a session ([raceType]) of a grand prix, [notifications] minutes before it. */
data class Alarm(val id: Long, val grandPriId: Long, val notifications: Int, val raceType: String)
