/*
 * Turns a DriverDetails into screen state. On success it holds the results and a null error; on
 * failure, an empty list and the cause. A value of another type fails the cast.
 */
package viewmodel

import model.DriverResult
import model.Driver

/** The driver details screen's state: the driver, their race results, or the failure. */
object DriverDetailsMapper : suspend (Any?) -> DriverDetailsMapper.State {
    data class State(val driver: Driver, val results: List<DriverResult>, val error: Throwable?)

    override suspend fun invoke(details: Any?) = (details as DriverDetails).let {
        State(it.driver, it.results.getOrNull().orEmpty(), it.results.exceptionOrNull())
    }
}
