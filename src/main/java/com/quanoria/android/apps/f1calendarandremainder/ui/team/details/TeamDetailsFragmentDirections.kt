/*
 * Builds the navigation from a team's details to a driver's details: the action id
 * action_teamDetailsFragment_to_driverDetailsFragment, with the driver stored under the key
 * detailedDriver.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.team.details

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.quanoria.android.apps.f1calendarandremainder.R
import model.Driver

/** The team details' actions, as Safe Args writes them. */
object TeamDetailsFragmentDirections {
    fun actionTeamDetailsFragmentToDriverDetailsFragment(detailedDriver: Driver): NavDirections = object : NavDirections {
        override val actionId = R.id.action_teamDetailsFragment_to_driverDetailsFragment
        override val arguments = bundleOf("detailedDriver" to detailedDriver)
    }
}
