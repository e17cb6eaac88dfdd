/*
 * Fills the toolbar's season menu. When the menu is created, it loads the season list in the
 * activity's lifecycle scope and then hands the menu to YearMenuLoader. update fills a spinner
 * with the years, selects the shown season without animation, and leaves later choices to
 * YearSpinnerListener.
 */
package unnamed

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.core.view.MenuProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import data.DataManager
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The season selector in the toolbar: the seasons the server has, the shown one selected; choosing
 * another shows its data (YearSpinnerListener).
 */
class YearMenuPresenter(
    @JvmField val host: FragmentActivity,
    @JvmField val raceCalendarRepository: DataManager,
    @JvmField val purchaseState: BillingManager,
) : MenuProvider {
    private var seasons: List<Int> = emptyList()

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        host.lifecycleScope.launch {
            // A failed load leaves only the shown season to choose from, since loadYears always
            // adds it.
            seasons = raceCalendarRepository.loadSeasons().getOrDefault(emptyList())
            with(YearMenuLoader(menuInflater, menu, this@YearMenuPresenter)) { load() }
        }
    }

    /**
     * Returns false, so no menu item is handled here.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = false

    /** The seasons to choose from, the shown one among them. */
    fun loadYears(): Set<String> = (seasons + loadYear().year).sorted().map { it.toString() }.toSet()

    fun loadYear(): YearRows = raceCalendarRepository.session

    fun update(spinner: Spinner, years: Set<String>, year: YearRows) {
        val labels = ArrayList(years)
        // The index is kept in an IntRef that the listener also holds, so both see the same
        // current selection. A year missing from the labels gives -1.
        val selected = Ref.IntRef().apply { element = labels.indexOf(year.year.toString()) }
        spinner.adapter = ArrayAdapter(spinner.context, android.R.layout.simple_spinner_dropdown_item, labels)
        spinner.setSelection(selected.element, false)
        spinner.onItemSelectedListener =
            YearSpinnerListener(selected, labels, this, Calendar.getInstance().get(Calendar.YEAR), year, spinner)
    }
}
