package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import driverview.DriverViewModel.DriverRow

/** The driver standings; a tapped row goes to [onItemClicked]. */
class DriverDetailAdapter : ListAdapter<DriverRow, ResultRowHolder>(Diff) {
    var onItemClicked: (DriverRow?) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ResultRowHolder.create(parent)

    override fun onBindViewHolder(holder: ResultRowHolder, position: Int) {
        val row = getItem(position)
        holder.show(position + 1, row.driver.name, row.teamName, row.driver.points.toInt()) { onItemClicked(row) }
    }

    private object Diff : DiffUtil.ItemCallback<DriverRow>() {
        override fun areItemsTheSame(oldItem: DriverRow, newItem: DriverRow) = oldItem.driver.id == newItem.driver.id

        override fun areContentsTheSame(oldItem: DriverRow, newItem: DriverRow) =
            oldItem.driver == newItem.driver && oldItem.teamName == newItem.teamName
    }
}
