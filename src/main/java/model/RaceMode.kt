/*
 * The two-valued filter of the Races tab, mirrored by FilterDateRace.
 */
package model

/** Which races the Races tab lists: those still to come, or those run. */
enum class RaceMode {
    Upcoming,
    Past,
}
