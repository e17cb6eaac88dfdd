package viewmodel

import unnamed.Team

/** A team and the id of its driver chosen last, if any. */
data class TeamDetails(val team: Team, val selectedDriverId: Long?)
