/*
 * Picks the driver whose id matches the view model's selectedDriverId, falling back to the first
 * driver. A team with no drivers gives null, and the input must be a Team.
 */
package viewmodel

import com.quanoria.android.apps.f1calendarandremainder.ui.team.details.TeamDetailsViewModelImpl
import unnamed.Team
import model.Driver

/** The team's chosen driver, else its first. */
class SelectedDriverDetailsProvider(private val viewModel: TeamDetailsViewModelImpl) : suspend (Any?) -> Driver? {
    override suspend fun invoke(team: Any?): Driver? = (team as Team).drivers.let { drivers ->
        drivers.firstOrNull { it.id == viewModel.selectedDriverId.value } ?: drivers.firstOrNull()
    }
}
