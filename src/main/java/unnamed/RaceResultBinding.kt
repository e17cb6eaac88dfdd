/*
 * Holds the results screen's list and empty text; assigning a lifecycle owner starts collecting
 * raceDetails and toggles the empty text on each emission.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.f1calendarandremainder.R
import resultview.RaceResultViewModel

/** The results screen's views (layout race_result); the empty text shows while no result is listed. */
class RaceResultBinding private constructor(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    private val emptyText: TextView = root.findViewById(R.id.emptyTextTextView)

    var viewModel: RaceResultViewModel? = null

    var lifecycleOwner: LifecycleOwner? = null
        set(owner) {
            field = owner
            owner?.whileStarted {
                // An empty emission shows the text and any entry hides it. The view model must be
                // set before the owner, or nothing is collected.
                viewModel?.raceDetails?.collect { emptyText.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE }
            }
        }

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            RaceResultBinding(inflater.inflate(R.layout.race_result, container, attachToParent))
    }
}
