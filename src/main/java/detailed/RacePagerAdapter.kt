/*
 * Builds one pager page per grand prix from a fixed list, so the page count stays that list's
 * size. Each page inflates race_details, sets its title, and fills a vertical list with the
 * sessions through RaceDetailsAdapter and the shared formatter.
 */
package detailed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.quanoria.android.apps.f1calendarandremainder.R
import format.RaceFormatter
import model.GrandPrix
import unnamed.RaceDetailsAdapter

/** A page for each grand prix: its title and its sessions with their start times. */
class RacePagerAdapter(private val grandPrix: List<GrandPrix>, private val dateConverter: RaceFormatter) : PagerAdapter() {
    override fun getCount() = grandPrix.size

    /**
     * instantiateItem returns the page view itself as the key, so a view matches a key only when
     * they are the same view.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    override fun getPageTitle(position: Int) = grandPrix[position].title

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated unattached because the page is added to the container below; attaching here
        // would make inflate return the container instead of the page.
        val page = LayoutInflater.from(container.context).inflate(R.layout.race_details, container, false)
        page.findViewById<TextView>(R.id.titleTextView).text = grandPrix[position].title
        page.findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = RaceDetailsAdapter(dateConverter).apply { submitList(grandPrix[position].races) }
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the page view returned by instantiateItem, so the cast holds.
        container.removeView(`object` as View)
    }
}
