/*
 * A list adapter that replaces its whole list on each submit and redraws every row. Each row shows
 * a driver's number, name and points as an integer.
 */
package unnamed

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.Driver

/** A team's drivers, the chosen one in bold; a tapped driver goes to [onClick]. */
class TeamDriversAdapter(private val onClick: (Driver) -> Unit) : RecyclerView.Adapter<ResultRowHolder>() {
    private var drivers: List<Driver> = emptyList()
    private var selectedId: Long? = null

    @Suppress("NotifyDataSetChanged")
    fun submit(drivers: List<Driver>, selectedId: Long?) {
        this.drivers = drivers
        this.selectedId = selectedId
        // Every row is rebound, so a change of selection alone also restyles the old and new bold
        // rows.
        notifyDataSetChanged()
    }

    override fun getItemCount() = drivers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ResultRowHolder.create(parent)

    override fun onBindViewHolder(holder: ResultRowHolder, position: Int) {
        val driver = drivers[position]
        holder.show(driver.number, driver.name, "", driver.points.toInt()) { onClick(driver) }
        // Set on every bind, because a recycled row may still be bold from a driver shown before.
        holder.name.setTypeface(null, if (driver.id == selectedId) Typeface.BOLD else Typeface.NORMAL)
    }
}
