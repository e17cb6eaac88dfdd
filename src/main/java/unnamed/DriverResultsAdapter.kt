package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.f1calendarandremainder.R
import model.DriverResult

/** A driver's results; a tapped one goes to [onItemClick]. */
class DriverResultsAdapter : ListAdapter<DriverResult, DriverResultsAdapter.ViewHolder>(Diff) {
    var onItemClick: (DriverResult) -> Unit = {}

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val position: TextView = view.findViewById(R.id.positionTextView)
        val grandPrix: TextView = view.findViewById(R.id.driverNameTextView)
        val session: TextView = view.findViewById(R.id.teamNameTextView)
        val points: TextView = view.findViewById(R.id.pointsTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_result, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val result = getItem(position)
        holder.position.text = result.position.toString()
        holder.grandPrix.text = result.grandPrixName
        holder.session.text = result.session
        holder.points.text = holder.itemView.context.getString(R.string.pointsShort, result.points)
        holder.itemView.setOnClickListener { onItemClick(result) }
    }

    private object Diff : DiffUtil.ItemCallback<DriverResult>() {
        override fun areItemsTheSame(oldItem: DriverResult, newItem: DriverResult) =
            oldItem.grandPrixId == newItem.grandPrixId && oldItem.session == newItem.session

        override fun areContentsTheSame(oldItem: DriverResult, newItem: DriverResult) = oldItem == newItem
    }
}
