/*
 * Writes the selected pager position, zero-based, to the shared logger each time a page is
 * selected.
 */
package detailed

import androidx.viewpager.widget.ViewPager
import unnamed.Logger

/** Logs the grand prix page shown. */
class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        Logger.instance.value.log("halo_f1_calendar", "Detailed page $position")
    }
}
