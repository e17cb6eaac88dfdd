/*
 * Race list adapter on ListAdapter: DiffUtil matches rows by identifier and redraws them when the
 * items are unequal, and each bound row fills its labels and forwards taps to onItemClicked.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.f1calendarandremainder.R
import state.RaceItemState

/** The Races tab's rows; a tap hands the row on to [onItemClicked]. */
class FrontFragmentAdapter : ListAdapter<RaceItemState, FrontFragmentAdapter.ViewHolder>(Diff) {
    /**
     * Read when a tap happens, so replacing it also affects rows already shown.
     */
    var onItemClicked: (RaceItemState?) -> Unit = {}

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val round: TextView = view.findViewById(R.id.roundTextView)
        val name: TextView = view.findViewById(R.id.nameTextView)
        val location: TextView = view.findViewById(R.id.locationTextView)
        val dates: TextView = view.findViewById(R.id.datesTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_race, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        // The round is formatted into the roundNumber string.
        holder.round.text = context.getString(R.string.roundNumber, item.round)
        holder.name.text = item.name
        holder.location.text = item.location
        // A cancelled race shows the cancelled text in place of its dates.
        holder.dates.text = if (item.cancelled) context.getString(R.string.cancelled) else item.dates
        // Set on every bind, so a recycled row reports the item now bound to it.
        holder.itemView.setOnClickListener { onItemClicked(item) }
    }

    private object Diff : DiffUtil.ItemCallback<RaceItemState>() {
        /**
         * Same identifier means the same race, so a changed race updates in place instead of being
         * removed and added.
         */
        override fun areItemsTheSame(oldItem: RaceItemState, newItem: RaceItemState) = oldItem.identifier == newItem.identifier

        /**
         * Uses RaceItemState's equals to decide whether the row must be redrawn.
         */
        override fun areContentsTheSame(oldItem: RaceItemState, newItem: RaceItemState) = oldItem == newItem
    }
}
