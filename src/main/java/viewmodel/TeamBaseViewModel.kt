/*
 * A base for team detail view models; subclasses supply the team and chosen-driver states.
 */
package viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import model.Driver

/**
 * A team's details: the team with its chosen driver, and that driver. A driver tapped is chosen
 * and emitted to [driverSelection], whose each emission opens the driver's details.
 */
abstract class TeamBaseViewModel : BaseViewModel() {
    abstract fun getTeamDetails(): StateFlow<TeamDetails?>
    abstract fun getSelectedDriverDetails(): StateFlow<Driver?>
    abstract fun selectDriver(driver: Driver)

    val driverSelection = MutableSharedFlow<Driver>()

    fun onDriverClick(driver: Driver) {
        // The driver is chosen synchronously. The emission runs later in its own coroutine, and
        // with no collector it is lost.
        selectDriver(driver)
        launchCoroutine { driverSelection.emit(driver) }
    }
}
