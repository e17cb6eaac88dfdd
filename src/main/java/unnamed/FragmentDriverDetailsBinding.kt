/*
 * Binding for one driver's page: while the set lifecycle owner is started, it collects the driver
 * details and writes the title, the results list and the error text's visibility from each
 * non-null state.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.f1calendarandremainder.ui.team.details.DriverDetailsViewModel

/** The driver details' views (layout fragment_driver_details): the driver, their results, or the failure. */
class FragmentDriverDetailsBinding private constructor(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    private val name: TextView = root.findViewById(R.id.titleTextView)
    private val error: TextView = root.findViewById(R.id.emptyTextTextView)

    /**
     * Read when collection starts, so it must be set before the owner starts; if null, nothing is
     * collected.
     */
    var viewModel: DriverDetailsViewModel? = null

    var lifecycleOwner: LifecycleOwner? = null
        set(owner) {
            field = owner
            owner?.whileStarted {
                viewModel?.getDriverDetails()?.collect { state ->
                    state ?: return@collect
                    // driverTitle is formatted with the driver's name first, then the number.
                    name.text = root.context.getString(R.string.driverTitle, state.driver.name, state.driver.number)
                    (recyclerView.adapter as? DriverResultsAdapter)?.submitList(state.results)
                    error.visibility = if (state.error != null) View.VISIBLE else View.GONE
                }
            }
        }

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            FragmentDriverDetailsBinding(inflater.inflate(R.layout.fragment_driver_details, container, attachToParent))
    }
}
