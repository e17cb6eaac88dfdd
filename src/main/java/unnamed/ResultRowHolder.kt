/*
 * A reusable result row. create inflates item_result without attaching it, and show fills all four
 * texts and replaces the click listener, so one holder serves any list of results.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.f1calendarandremainder.R

/** A row of layout item_result: a position or number, a name, a line under it, and points. */
class ResultRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    val position: TextView = view.findViewById(R.id.positionTextView)
    val name: TextView = view.findViewById(R.id.driverNameTextView)
    private val detail: TextView = view.findViewById(R.id.teamNameTextView)
    private val points: TextView = view.findViewById(R.id.pointsTextView)

    fun show(position: Any, name: String, detail: String, points: Int, onClick: () -> Unit) {
        // position is typed Any, so either a number or a label prints through toString.
        this.position.text = position.toString()
        this.name.text = name
        this.detail.text = detail
        // The points go through the pointsShort format; for example, 25 fills it with 25.
        this.points.text = itemView.context.getString(R.string.pointsShort, points)
        // Each show replaces the previous listener, so a recycled row never calls an older
        // handler.
        itemView.setOnClickListener { onClick() }
    }

    companion object {
        fun create(parent: ViewGroup) =
            ResultRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_result, parent, false))
    }
}
