/*
 * Pairs a team, cast from the untyped input, with the chosen driver's id.
 */
package viewmodel

import unnamed.Team

object TeamDetailsCombiner : suspend (Any?, Long?) -> TeamDetails {
    override suspend fun invoke(team: Any?, selectedDriverId: Long?) = TeamDetails(team as Team, selectedDriverId)
}
