/*
 * A RecyclerView adapter over a fixed list of recommended apps; each row shows the name, or the
 * rated name, and the description.
 */
package recommendation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.recommendation.lib.android.more.AppInfo

/** The recommended apps; a tapped one goes to [onAppSelected]. */
class AppsAdapter(private val apps: List<AppInfo>, private val onAppSelected: (AppInfo) -> Unit) :
    RecyclerView.Adapter<AppsAdapter.ViewHolder>() {
    /**
     * Looks up both TextViews once per inflated row, and rebinding reuses them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.titleTextView)
        val description: TextView = view.findViewById(R.id.subtitleTextView)
    }

    override fun getItemCount() = apps.size

    /**
     * Passing the parent without attaching gives the row correct layout params while RecyclerView
     * does the attaching.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.news_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val app = apps[position]
        // A non-null rating fills the appWithRating string with the name and the rating; otherwise
        // the plain name shows.
        holder.name.text = app.rating?.let { holder.itemView.context.getString(R.string.appWithRating, app.name, it) } ?: app.name
        holder.description.text = app.description
        // Set on every bind, so a recycled row reports the app that is bound to it now.
        holder.itemView.setOnClickListener { onAppSelected(app) }
    }
}
