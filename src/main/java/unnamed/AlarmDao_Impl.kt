/*
 * Implements the reminder queries on Room's connection API. Each method runs its block through
 * performBlocking: the read runs read-only outside a transaction, and the writes run inside one.
 * Inserts bind each Alarm through an insert adapter, reads map rows back by column name, and
 * deletes bind one placeholder per id.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/** The DAO that Room's code generator would write for AlarmDao. */
class AlarmDao_Impl(private val __db: RoomDatabase) : AlarmDao {
    private val __insertAdapterOfAlarm = object : EntityInsertAdapter<Alarm>() {
        // OR ABORT makes an id already in the table fail the statement with a constraint error.
        override fun createQuery() =
            "INSERT OR ABORT INTO `alarms` (`id`,`grand_pri_id`,`notifications`,`race_type`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: Alarm) {
            // Bind indexes start at 1 and follow the order of the column list in the query.
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.grandPriId)
            statement.bindLong(3, entity.notifications.toLong())
            statement.bindText(4, entity.raceType)
        }
    }

    override fun getAll(): List<Alarm> = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM `alarms`")
        try {
            // Indexes are looked up by name, so the column order of SELECT * doesn't matter. A
            // missing column throws.
            val _id = getColumnIndexOrThrow(_stmt, "id")
            val _grandPriId = getColumnIndexOrThrow(_stmt, "grand_pri_id")
            val _notifications = getColumnIndexOrThrow(_stmt, "notifications")
            val _raceType = getColumnIndexOrThrow(_stmt, "race_type")
            val _result = mutableListOf<Alarm>()
            while (_stmt.step()) {
                _result += Alarm(_stmt.getLong(_id), _stmt.getLong(_grandPriId), _stmt.getLong(_notifications).toInt(), _stmt.getText(_raceType))
            }
            _result
        } finally {
            // Closed in finally, so a failed read doesn't leave the statement open.
            _stmt.close()
        }
    }

    override fun insert(alarms: List<Alarm>) = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfAlarm.insert(_connection, alarms)
    }

    override fun delete(ids: Set<Long>) = performBlocking(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM `alarms` WHERE `id` IN (" + ids.joinToString(",") { "?" } + ")")
        try {
            // The placeholders and the bindings walk the same set in the same order. For example,
            // ids {4, 9} give IN (?,?) with 4 bound at 1 and 9 at 2.
            ids.forEachIndexed { index, id -> _stmt.bindLong(index + 1, id) }
            // A single step runs the whole delete, and no rows come back.
            _stmt.step()
            Unit
        } finally {
            _stmt.close()
        }
    }
}
