/*
 * Binding for the races tab. Setting lifecycleOwner runs bind whenever the owner is started; bind
 * runs two collectors in one coroutineScope, one for the race list and its empty text, one for the
 * countdown, and both stop together when the scope is cancelled.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButtonToggleGroup
import com.quanoria.android.apps.f1calendarandremainder.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The Races tab's views (layout fragment_front) and what its binding expressions show: the rows,
 * the empty or error text, and the countdown.
 */
class FragmentFrontBinding private constructor(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout)
    val emptyTextTextView: TextView = root.findViewById(R.id.emptyTextTextView)
    val toggleGroup: MaterialButtonToggleGroup = root.findViewById(R.id.toggleGroup)
    private val countdownTitle: TextView = root.findViewById(R.id.countdownTitleTextView)
    private val countdownTime: TextView = root.findViewById(R.id.countdownTimeTextView)

    var viewModel: FrontViewModel? = null

    var lifecycleOwner: LifecycleOwner? = null
        set(owner) {
            field = owner
            owner?.whileStarted { bind() }
        }

    private suspend fun bind() = coroutineScope {
        // Without a view model at this moment, nothing is collected until the owner starts again.
        val viewModel = viewModel ?: return@coroutineScope
        launch {
            viewModel.getRaceList().collect { result ->
                val races = result.getOrNull().orEmpty()
                (recyclerView.adapter as? FrontFragmentAdapter)?.submitList(races)
                emptyTextTextView.visibility = if (races.isEmpty()) View.VISIBLE else View.GONE
                // Only whether the result failed matters: a failure shows failedToLoadData, never
                // the exception's message, and a success with no races shows noRaces.
                emptyTextTextView.text = result.exceptionOrNull()
                    ?.let { root.context.getString(R.string.failedToLoadData) } ?: root.context.getString(R.string.noRaces)
            }
        }
        launch {
            viewModel.getCountdownState().collect { state ->
                val session = state.session
                // With no session the title is noUpcomingSession and the time blank; otherwise the
                // title holds the race name, possibly null, and the session name.
                countdownTitle.text = if (session == null) root.context.getString(R.string.noUpcomingSession)
                else root.context.getString(R.string.countdownTitle, state.race?.name, session.name)
                // toComponents splits the remaining time into whole days, hours, minutes and
                // seconds; e.g. 1 day 2 h 3 min 4.5 s gives 1, 2, 3, 4.
                countdownTime.text = if (session == null) "" else state.timeLeft.toComponents { days, hours, minutes, seconds, _ ->
                    root.context.getString(R.string.countdownTime, days, hours, minutes, seconds)
                }
            }
        }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            FragmentFrontBinding(inflater.inflate(R.layout.fragment_front, container, attachToParent))
    }
}
