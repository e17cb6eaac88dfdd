package unnamed

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.f1calendarandremainder.R
import v4.Driver

/** A team's drivers, the chosen one in bold; a tapped driver goes to [onClick]. */
class TeamDriversAdapter(private val onClick: (Driver) -> Unit) : RecyclerView.Adapter<TeamDriversAdapter.ViewHolder>() {
    private var drivers: List<Driver> = emptyList()
    private var selectedId: Long? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.positionTextView)
        val name: TextView = view.findViewById(R.id.driverNameTextView)
        val points: TextView = view.findViewById(R.id.pointsTextView)
    }

    fun submit(drivers: List<Driver>, selectedId: Long?) {
        this.drivers = drivers
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    override fun getItemCount() = drivers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_result, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val driver = drivers[position]
        holder.number.text = driver.number.toString()
        holder.name.text = driver.name
        holder.name.setTypeface(null, if (driver.id == selectedId) Typeface.BOLD else Typeface.NORMAL)
        holder.points.text = holder.itemView.context.getString(R.string.pointsShort, driver.points.toInt())
        holder.itemView.setOnClickListener { onClick(driver) }
    }
}
