/*
 * Binding for the drivers list on the shared fragment_team layout: once a lifecycle owner is set,
 * it collects the driver state while the owner is started, submitting the drivers and showing the
 * empty text when the state holds an error.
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

/** The Drivers tab's views (layout fragment_team, which it shares): the standings, or the empty text. */
class FragmentDriverBinding private constructor(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout)
    val emptyTextTextView: TextView = root.findViewById(R.id.emptyTextTextView)

    /**
     * Read each time collection starts, so it must be set by then; if null, nothing is collected.
     */
    var viewModel: DriverViewModel? = null

    var lifecycleOwner: LifecycleOwner? = null
        set(owner) {
            field = owner
            owner?.whileStarted {
                viewModel?.getDriverState()?.collect { state ->
                    (recyclerView.adapter as? DriverDetailAdapter)?.submitList(state.drivers)
                    emptyTextTextView.visibility = if (state.error != null) View.VISIBLE else View.GONE
                }
            }
        }

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            FragmentDriverBinding(inflater.inflate(R.layout.fragment_team, container, attachToParent))
    }
}
