/*
 * Declares the one call a driver's details screen reads: a state flow of the mapped details, whose
 * value may be null.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.team.details

import kotlinx.coroutines.flow.StateFlow
import viewmodel.BaseViewModel
import viewmodel.DriverDetailsMapper

/** A driver's details: the driver and their results in the season. */
abstract class DriverDetailsViewModel : BaseViewModel() {
    abstract fun getDriverDetails(): StateFlow<DriverDetailsMapper.State?>
}
