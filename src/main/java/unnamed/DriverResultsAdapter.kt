package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import model.DriverResult

/** A driver's results; a tapped one goes to [onItemClick]. */
class DriverResultsAdapter : ListAdapter<DriverResult, ResultRowHolder>(Diff) {
    var onItemClick: (DriverResult) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ResultRowHolder.create(parent)

    override fun onBindViewHolder(holder: ResultRowHolder, position: Int) {
        val result = getItem(position)
        holder.show(result.position, result.grandPrixName, result.sessionName, result.points) { onItemClick(result) }
    }

    private object Diff : DiffUtil.ItemCallback<DriverResult>() {
        override fun areItemsTheSame(oldItem: DriverResult, newItem: DriverResult) =
            oldItem.grandPrixId == newItem.grandPrixId && oldItem.session == newItem.session

        override fun areContentsTheSame(oldItem: DriverResult, newItem: DriverResult) = oldItem == newItem
    }
}
