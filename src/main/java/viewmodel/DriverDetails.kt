package viewmodel

import model.DriverResult
import model.Driver

/** A driver and the load of their results. */
data class DriverDetails(val driver: Driver, val results: Result<List<DriverResult>>)
