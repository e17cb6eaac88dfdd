/*
 * Builds the navigation from the Teams tab to a team's details: the action id
 * action_teamFragment_to_teamDetailsFragment, with the team stored under the key detailedTeam.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.team

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.quanoria.android.apps.f1calendarandremainder.R
import unnamed.Team

/** The Teams tab's actions, as Safe Args writes them. */
object TeamFragmentDirections {
    fun actionTeamFragmentToTeamDetailsFragment(detailedTeam: Team): NavDirections = object : NavDirections {
        override val actionId = R.id.action_teamFragment_to_teamDetailsFragment
        override val arguments = bundleOf("detailedTeam" to detailedTeam)
    }
}
