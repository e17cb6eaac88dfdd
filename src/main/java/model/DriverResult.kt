package model

/** A driver's result in a session of a grand prix. */
data class DriverResult(
    val grandPrixId: Long,
    val grandPrixName: String,
    val session: String,
    val sessionName: String,
    val position: Int,
    val points: Int,
)
