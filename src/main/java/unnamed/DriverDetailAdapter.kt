package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.f1calendarandremainder.R
import driverview.DriverViewModel.DriverRow

/** The driver standings; a tapped row goes to [onItemClicked]. */
class DriverDetailAdapter : ListAdapter<DriverRow, DriverDetailAdapter.ViewHolder>(Diff) {
    var onItemClicked: (DriverRow?) -> Unit = {}

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val position: TextView = view.findViewById(R.id.positionTextView)
        val name: TextView = view.findViewById(R.id.driverNameTextView)
        val team: TextView = view.findViewById(R.id.teamNameTextView)
        val points: TextView = view.findViewById(R.id.pointsTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_result, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = getItem(position)
        holder.position.text = (position + 1).toString()
        holder.name.text = row.driver.name
        holder.team.text = row.teamName
        holder.points.text = holder.itemView.context.getString(R.string.pointsShort, row.driver.points.toInt())
        holder.itemView.setOnClickListener { onItemClicked(row) }
    }

    private object Diff : DiffUtil.ItemCallback<DriverRow>() {
        override fun areItemsTheSame(oldItem: DriverRow, newItem: DriverRow) = oldItem.driver.id == newItem.driver.id

        override fun areContentsTheSame(oldItem: DriverRow, newItem: DriverRow) =
            oldItem.driver == newItem.driver && oldItem.teamName == newItem.teamName
    }
}
