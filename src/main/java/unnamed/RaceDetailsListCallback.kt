/*
 * Used as the list setup passed to setupAdapter. Each call adds one vertical
 * DividerItemDecoration, built from the list's context.
 */
package unnamed

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** Sets up a grand prix page's list: a divider between its sessions. */
class RaceDetailsListCallback(private val fragment: RaceDetailsItemFragment, private val kind: Int) : (RecyclerView) -> Unit {
    override fun invoke(list: RecyclerView) {
        list.addItemDecoration(DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL))
    }
}
