/*
 * A season key: a year and a flag, compared by value.
 */
package unnamed

/** The season whose data the app shows. */
data class SessionKey(@JvmField val year: Int, @JvmField val flag: Boolean)

typealias YearRows = SessionKey
