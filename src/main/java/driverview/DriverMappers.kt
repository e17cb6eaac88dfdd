/*
 * Starts the Drivers tab by asking the view model to reload. It maps the teams' load result to a
 * standings state: one row per driver with the team name, most points first, plus the failure if
 * any.
 */
package driverview

import kotlinx.coroutines.CoroutineScope
import model.TeamEntry

/** The first load of the Drivers tab. */
fun loadCoroutine(viewModel: DriverViewModel): suspend CoroutineScope.() -> Unit = { viewModel.errorReloadData() }

/** The drivers of the loaded teams, most points first. */
class DriverStateMapper(private val viewModel: DriverViewModel) :
    (Result<List<TeamEntry>>?) -> DriverViewModel.DriverState {
    /**
     * A null or failed result gives no rows. Drivers on 25.0 and 18.0 points come in that order
     * whatever their teams.
     */
    override fun invoke(teams: Result<List<TeamEntry>>?) = DriverViewModel.DriverState(
        teams?.getOrNull().orEmpty()
            .flatMap { team -> team.drivers.map { DriverViewModel.DriverRow(it, team.name) } }
            .sortedByDescending { it.driver.points },
        teams?.exceptionOrNull(),
    )
}
