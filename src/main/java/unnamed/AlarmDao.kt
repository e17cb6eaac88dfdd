/*
 * Declares the queries on stored reminders: read all, insert in bulk, and delete by id.
 */
package unnamed

/** The reminders' table, "alarms". */
interface AlarmDao {
    fun getAll(): List<Alarm>

    fun insert(alarms: List<Alarm>)

    fun delete(ids: Set<Long>)
}
