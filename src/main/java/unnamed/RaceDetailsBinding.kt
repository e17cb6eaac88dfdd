/*
 * Looks up a grand prix page's list and title. Once given a lifecycle owner, it collects the view
 * model's race state to keep the title current.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.f1calendarandremainder.R
import itemviewmodel.BaseItemViewModel

/** A grand prix page's views (layout race_details), its title following the view model. */
class RaceDetailsBinding private constructor(val root: View) {
    val recycler: RecyclerView = root.findViewById(R.id.recycler)
    private val title: TextView = root.findViewById(R.id.titleTextView)

    var viewModel: BaseItemViewModel? = null
    var lifecycleOwner: LifecycleOwner? = null
        set(owner) {
            field = owner
            // viewModel must be assigned before the owner; if it is null when collection starts,
            // nothing is collected and the title keeps its inflated text.
            owner?.whileStarted { viewModel?.raceState?.collect { title.text = it.title } }
        }

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            RaceDetailsBinding(inflater.inflate(R.layout.race_details, container, attachToParent))
    }
}
