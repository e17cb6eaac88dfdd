package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.f1calendarandremainder.R
import model.RaceResult
import v4.Driver

/** A session's finishing order; a tapped row hands its driver and position to [onItemClick]. */
class RaceResultsAdapter : ListAdapter<RaceResult, RaceResultsAdapter.ViewHolder>(Diff) {
    var onItemClick: (Driver, Int) -> Unit = { _, _ -> }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val position: TextView = view.findViewById(R.id.positionTextView)
        val name: TextView = view.findViewById(R.id.driverNameTextView)
        val team: TextView = view.findViewById(R.id.teamNameTextView)
        val points: TextView = view.findViewById(R.id.pointsTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_result, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val result = getItem(position)
        holder.position.text = result.position.toString()
        holder.name.text = result.driver.name
        holder.team.text = result.teamName
        holder.points.text = holder.itemView.context.getString(R.string.pointsShort, result.points)
        holder.itemView.setOnClickListener { onItemClick(result.driver, holder.bindingAdapterPosition) }
    }

    private object Diff : DiffUtil.ItemCallback<RaceResult>() {
        override fun areItemsTheSame(oldItem: RaceResult, newItem: RaceResult) = oldItem.driver.id == newItem.driver.id

        override fun areContentsTheSame(oldItem: RaceResult, newItem: RaceResult) = oldItem == newItem
    }
}
