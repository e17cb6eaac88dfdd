/*
 * Two-valued filter; UPCOMING comes first in declaration order, then PAST.
 */
package unnamed

/** The Races tab's filter: races to come, or races run. */
enum class FilterDateRace {
    UPCOMING,
    PAST,
}
