/*
 * Binding for a team's page on the driver details layout. At construction the list gets a vertical
 * layout and an adapter whose taps go to onDriverClick; once the lifecycle owner is set, it
 * collects the team details while started, writing the title and handing the drivers and selected
 * id to the adapter.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.f1calendarandremainder.R

/**
 * The team details' views (layout fragment_driver_details): the team, its points, and its drivers,
 * the chosen one marked; a tapped driver is chosen and opened.
 */
class FragmentTeamDetailsBinding private constructor(val root: View) {
    private val title: TextView = root.findViewById(R.id.titleTextView)
    private val drivers: RecyclerView = root.findViewById(R.id.recyclerView)

    /**
     * Read when collection starts and again on each tap, so it has to be set before either.
     */
    var viewModel: TeamDetailsViewModel? = null

    var lifecycleOwner: LifecycleOwner? = null
        set(owner) {
            field = owner
            owner?.whileStarted {
                viewModel?.getTeamDetails()?.collect { details ->
                    details ?: return@collect
                    // Points go through toInt before being formatted into teamTitle after the team
                    // name.
                    title.text = root.context.getString(R.string.teamTitle, details.team.name, details.team.points.toInt())
                    (drivers.adapter as TeamDriversAdapter).submit(details.team.drivers, details.selectedDriverId)
                }
            }
        }

    init {
        drivers.layoutManager = LinearLayoutManager(root.context)
        // The lambda reads viewModel at tap time, so taps before a view model is set do nothing.
        drivers.adapter = TeamDriversAdapter { driver -> viewModel?.onDriverClick(driver) }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            FragmentTeamDetailsBinding(inflater.inflate(R.layout.fragment_driver_details, container, attachToParent))
    }
}
