/*
 * Casts its input to a Driver and pairs it with the repository's result for that driver, failure
 * included.
 */
package viewmodel

import com.quanoria.android.apps.f1calendarandremainder.ui.team.details.DriverDetailsViewModelImpl
import model.Driver

/** Loads the driver's results for the season shown. */
class DriverDetailsProvider(private val viewModel: DriverDetailsViewModelImpl) : suspend (Any?) -> DriverDetails {
    override suspend fun invoke(driver: Any?) =
        DriverDetails(driver as Driver, viewModel.repository.fetchDriverResults(driver))
}
