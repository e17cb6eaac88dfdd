package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.f1calendarandremainder.R

/** The team standings; a tapped team goes to [onItemSelection]. */
class TeamListAdapter : ListAdapter<Team, TeamListAdapter.ViewHolder>(Diff) {
    var onItemSelection: (Team) -> Unit = {}

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val position: TextView = view.findViewById(R.id.positionTextView)
        val name: TextView = view.findViewById(R.id.driverNameTextView)
        val drivers: TextView = view.findViewById(R.id.teamNameTextView)
        val points: TextView = view.findViewById(R.id.pointsTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_result, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val team = getItem(position)
        holder.position.text = (position + 1).toString()
        holder.name.text = team.name
        holder.drivers.text = team.drivers.joinToString { it.name }
        holder.points.text = holder.itemView.context.getString(R.string.pointsShort, team.points.toInt())
        holder.itemView.setOnClickListener { onItemSelection(team) }
    }

    private object Diff : DiffUtil.ItemCallback<Team>() {
        override fun areItemsTheSame(oldItem: Team, newItem: Team) = oldItem.teamId == newItem.teamId

        override fun areContentsTheSame(oldItem: Team, newItem: Team) = oldItem == newItem
    }
}
