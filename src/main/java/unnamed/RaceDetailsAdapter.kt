/*
 * Lists a grand prix's sessions through DiffUtil; each row shows the session's name, its formatted
 * start and a reminder button. A tap on the row and a tap on the button both go to the single
 * listener, told apart by the boolean. The fragment uses that to decide between opening the
 * results and opening the reminder dialog.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.f1calendarandremainder.R
import format.RaceFormatter
import model.Race

/** A grand prix' sessions; [listener] gets a tapped session, and true when its reminder was tapped. */
class RaceDetailsAdapter(private val formatter: RaceFormatter = RaceFormatter()) :
    ListAdapter<Race, RaceDetailsAdapter.ViewHolder>(Diff) {
    /**
     * This is a no-op until a listener is assigned, so taps before setup are ignored.
     */
    var listener: (Race, Boolean) -> Unit = { _, _ -> }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.sessionNameTextView)
        val start: TextView = view.findViewById(R.id.sessionStartTextView)
        val reminder: Button = view.findViewById(R.id.reminderButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_session, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val race = getItem(position)
        val context = holder.itemView.context
        holder.name.text = race.name
        holder.start.text = formatter.format(race).start
        // With a reminder set, the button shows its minutes through reminderMinutes; for example,
        // 30 fills that format with 30. Without one it shows the plain reminder label.
        holder.reminder.text = race.notifications?.let { context.getString(R.string.reminderMinutes, it) }
            ?: context.getString(R.string.reminder)
        // Both listeners are set on every bind and capture the current race, so a recycled row
        // never reports an earlier one.
        holder.itemView.setOnClickListener { listener(race, false) }
        holder.reminder.setOnClickListener { listener(race, true) }
    }

    private object Diff : DiffUtil.ItemCallback<Race>() {
        /**
         * A matching id means the same session, so a changed reminder is shown as an update of
         * that row rather than a swap.
         */
        override fun areItemsTheSame(oldItem: Race, newItem: Race) = oldItem.id == newItem.id

        /**
         * This relies on Race's equals, so a changed reminder offset makes the row rebind.
         */
        override fun areContentsTheSame(oldItem: Race, newItem: Race) = oldItem == newItem
    }
}
