/*
 * Shows results through DiffUtil and ResultRowHolder, and reports each tap with the driver and the
 * row's current position.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import model.RaceResult
import model.Driver

/** A session's finishing order; a tapped row hands its driver and position to [onItemClick]. */
class RaceResultsAdapter : ListAdapter<RaceResult, ResultRowHolder>(Diff) {
    var onItemClick: (Driver, Int) -> Unit = { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ResultRowHolder.create(parent)

    override fun onBindViewHolder(holder: ResultRowHolder, position: Int) {
        val result = getItem(position)
        holder.show(result.position, result.driver.name, result.teamName, result.points) {
            // bindingAdapterPosition is read at tap time, so after inserts or moves it gives the
            // row's current place; while the row is being removed it is NO_POSITION, -1.
            onItemClick(result.driver, holder.bindingAdapterPosition)
        }
    }

    private object Diff : DiffUtil.ItemCallback<RaceResult>() {
        /**
         * Rows are matched by driver id, so a driver changing places is shown as a move.
         */
        override fun areItemsTheSame(oldItem: RaceResult, newItem: RaceResult) = oldItem.driver.id == newItem.driver.id

        override fun areContentsTheSame(oldItem: RaceResult, newItem: RaceResult) = oldItem == newItem
    }
}
