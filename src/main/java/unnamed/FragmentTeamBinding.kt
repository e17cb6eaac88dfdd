/*
 * Binding for the teams list on the fragment_team layout; while the set lifecycle owner is
 * started, it only toggles the error text from the team details state, leaving the list and
 * refresh layout to the fragment.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quanoria.android.apps.f1calendarandremainder.R

/** The Teams tab's views (layout fragment_team); the error view shows while a load failed. */
class FragmentTeamBinding private constructor(val root: View) {
    val rvTeams: RecyclerView = root.findViewById(R.id.recyclerView)
    val srlTeams: SwipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout)
    val etvError: TextView = root.findViewById(R.id.emptyTextTextView)

    /**
     * Read when collection starts; if null then, the error text is never updated.
     */
    var viewModel: TeamViewModel? = null

    var lifecycleOwner: LifecycleOwner? = null
        set(owner) {
            field = owner
            owner?.whileStarted {
                viewModel?.teamDetailsState?.collect { etvError.visibility = if (it.error != null) View.VISIBLE else View.GONE }
            }
        }

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            FragmentTeamBinding(inflater.inflate(R.layout.fragment_team, container, attachToParent))
    }
}
