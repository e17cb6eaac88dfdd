/*
 * Navigation helpers for a fragment. Detail screens are reached through the navigation controller
 * with their model in a bundle, the language settings through a system intent, and race details
 * through Navigator. Most calls navigate from the hosting fragment given to the constructor.
 * navigate, openLanguages and openDeviceCalendars use the fragment passed to them instead.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.quanoria.android.apps.base.ui.lib.android.util.sendIntent
import com.quanoria.android.apps.f1calendarandremainder.R
import model.Race
import model.Driver

/** A fragment's way to other screens; [activity] is the fragment that hosts its dialogs. */
class Routing(val activity: Fragment) {
    /** A driver's details. */
    fun gotoDriver(driver: Driver, position: Int) {
        activity.findNavController().navigate(R.id.driverDetailsFragment, bundleOf("detailedDriver" to driver))
    }

    /** A screen's event: a team's details, for a team or a driver of it. */
    fun navigate(fragment: Fragment, event: Any?) {
        // A Pair's first element is taken as the team, and any other event is cast directly, so an
        // event that is neither throws ClassCastException.
        val team = (if (event is Pair<*, *>) event.first else event) as Team
        fragment.findNavController().navigate(R.id.teamDetailsFragment, bundleOf("detailedTeam" to team))
    }

    fun toRaceResults(title: String, races: List<Race>) {
        // The races are copied into an ArrayList, a Serializable type that bundleOf can store.
        activity.findNavController().navigate(R.id.raceResultFragment, bundleOf("title" to title, "raceDetails" to ArrayList(races)))
    }

    /** The system's language choice for this app. */
    fun openLanguages(fragment: Fragment) {
        val context = fragment.requireContext()
        // The package Uri limits the per-app language settings to this app; this settings action
        // exists from Android 13 on.
        fragment.sendIntent(Intent(Settings.ACTION_APP_LOCALE_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }

    fun openDeviceCalendars(fragment: Fragment) {
        fragment.findNavController().navigate(R.id.calendarFragment)
    }

    /** The race details of the grand prix [id] of the season shown. */
    fun navigateToRaceDetails(id: Int) = Navigator().toDetailOfRace(activity.requireActivity(), id)
}
