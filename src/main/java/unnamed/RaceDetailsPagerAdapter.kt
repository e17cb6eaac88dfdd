/*
 * Gives ViewPager2 one fragment per grand prix, each receiving its grand prix as the argument
 * "grandPri".
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import model.GrandPrix

/** A page (RaceDetailsItemFragment) for each grand prix; a changed grand prix gets a new page. */
class RaceDetailsPagerAdapter(fragment: Fragment, val grandPrix: List<GrandPrix>) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = grandPrix.size

    /**
     * The id is the grand prix's hash, so an edited grand prix counts as a new item and its page
     * is rebuilt. containsItem applies the same rule, which lets pages of grand prix no longer
     * listed be dropped.
     */
    override fun getItemId(position: Int) = grandPrix[position].hashCode().toLong()

    override fun containsItem(itemId: Long) = grandPrix.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment =
        RaceDetailsItemFragment().apply { arguments = bundleOf("grandPri" to grandPrix[position]) }
}
