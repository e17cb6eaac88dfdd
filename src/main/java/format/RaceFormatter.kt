/*
 * Turns a Race into its unchanged name and its epoch-millisecond start, written as a medium date
 * with short time in the default locale.
 */
package format

import java.text.DateFormat
import java.util.Date
import model.Race

/** How a session is written: its name, and its start in the device's time zone. */
class RaceFormatter {
    class Formatted(val name: String, val start: String)

    fun format(race: Race) = Formatted(
        race.name,
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(race.start)),
    )
}
