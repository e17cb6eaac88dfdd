/*
 * Shows team standings as result rows, ranked by list position, with the drivers' names joined by
 * ", ". The diff matches rows by teamId and redraws a row only when the team is no longer equal.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/** The team standings; a tapped team goes to [onItemSelection]. */
class TeamListAdapter : ListAdapter<Team, ResultRowHolder>(Diff) {
    /**
     * Defaults to doing nothing, so a tap before a listener is set is ignored.
     */
    var onItemSelection: (Team) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ResultRowHolder.create(parent)

    override fun onBindViewHolder(holder: ResultRowHolder, position: Int) {
        val team = getItem(position)
        // The rank comes from the position: the first item is shown as 1.
        holder.show(position + 1, team.name, team.drivers.joinToString { it.name }, team.points.toInt()) {
            onItemSelection(team)
        }
    }

    private object Diff : DiffUtil.ItemCallback<Team>() {
        override fun areItemsTheSame(oldItem: Team, newItem: Team) = oldItem.teamId == newItem.teamId

        override fun areContentsTheSame(oldItem: Team, newItem: Team) = oldItem == newItem
    }
}
