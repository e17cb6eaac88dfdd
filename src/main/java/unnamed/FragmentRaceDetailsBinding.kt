/*
 * Binding for the race details pager. The callback registered at construction passes user swipes
 * to the view model, and bind, run while the lifecycle owner is started, rebuilds the adapter when
 * the grand prix list changes and moves the pager to the selected index. The equality checks on
 * both sides keep each direction from feeding the other in a loop.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.f1calendarandremainder.ui.details.RaceDetailsViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The race details views (layout fragment_race_details) and what its binding expressions do: a
 * page per grand prix, the shown one following the view model both ways.
 */
class FragmentRaceDetailsBinding private constructor(val root: View) {
    val sessionsView: SessionsView = root.findViewById(R.id.sessionsView)
    val closeButton: View = root.findViewById(R.id.closeButton)
    val pager: ViewPager2 = root.findViewById(R.id.pager)

    var viewModel: RaceDetailsViewModel? = null

    var lifecycleOwner: LifecycleOwner? = null
        set(owner) {
            field = owner
            owner?.whileStarted { bind() }
        }

    init {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only a position that differs from the selected index is forwarded, so a page
                // change the view model caused does not call selectRace again.
                viewModel?.takeIf { it.selectedIndexState.value != position }?.selectRace(position)
            }
        })
    }

    private suspend fun bind() = coroutineScope {
        val viewModel = viewModel ?: return@coroutineScope
        launch {
            viewModel.racesState.collect { result ->
                val grandPrix = result?.getOrNull() ?: return@collect
                // A new adapter is made only when the list differs from the current one, so the
                // same list arriving again keeps the existing pages.
                if ((pager.adapter as? RaceDetailsPagerAdapter)?.grandPrix != grandPrix) {
                    pager.adapter = RaceDetailsPagerAdapter(FragmentManager.findFragment<Fragment>(root), grandPrix)
                }
                // Reapplied after every list so the shown page matches the selected index, without
                // animation.
                pager.setCurrentItem(viewModel.selectedIndexState.value, false)
            }
        }
        launch {
            // Skips the call when the pager already shows that page.
            viewModel.selectedIndexState.collect { if (pager.currentItem != it) pager.setCurrentItem(it, false) }
        }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            FragmentRaceDetailsBinding(inflater.inflate(R.layout.fragment_race_details, container, attachToParent))
    }
}
