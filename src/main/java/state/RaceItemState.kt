package state

/** A row of the Races tab; [identifier] is the grand prix's id. */
data class RaceItemState(
    val identifier: Int,
    val round: Int,
    val name: String,
    val location: String,
    val dates: String,
    val cancelled: Boolean,
)
