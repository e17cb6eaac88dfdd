package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.quanoria.android.apps.f1calendarandremainder.R
import model.Race

/** A fragment's way to other screens; [activity] is the fragment that hosts its dialogs. */
class Routing(val activity: Fragment) {
    fun toRaceResults(title: String, races: List<Race>) {
        activity.findNavController().navigate(R.id.raceResultFragment, bundleOf("title" to title, "raceDetails" to ArrayList(races)))
    }
}
