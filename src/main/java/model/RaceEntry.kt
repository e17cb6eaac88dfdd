package model

/** A grand prix of a season, with its sessions in time order. */
data class RaceEntry(
    val id: Int,
    val round: Int,
    val name: String,
    val location: String,
    val status: RaceStatus,
    val sessions: List<SessionEntry>,
)
