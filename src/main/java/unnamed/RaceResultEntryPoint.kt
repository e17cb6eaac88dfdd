/*
 * The entry point through which a screen fetches the results adapter from its component.
 */
package unnamed

/** The fragment component's entry point to the results list's adapter. */
interface RaceResultEntryPoint {
    fun raceResultsAdapter(): RaceResultsAdapter
}
