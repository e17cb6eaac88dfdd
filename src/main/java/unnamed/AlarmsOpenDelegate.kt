/*
 * Tells Room how to create, drop and check the schema of version 1 of the reminders database. On
 * first creation it makes the alarms table and records the identity hash in Room's master table.
 * When the database opens, Room compares the live table with the table that onValidateSchema
 * expects, and a mismatch is reported with both descriptions.
 */
package unnamed

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.quanoria.android.apps.f1calendarandremainder.model.database.RaceNotificationDatabase

/** The open delegate that Room's code generator would write for RaceNotificationDatabase. */
class AlarmsOpenDelegate(private val db: RaceNotificationDatabase) :
    RoomOpenDelegate(1, "6d4b329e3a26989836f28c71a88466b5", "6d4b329e3a26989836f28c71a88466b5") {
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `alarms` (`id` INTEGER NOT NULL, `grand_pri_id` INTEGER NOT NULL, " +
                "`notifications` INTEGER NOT NULL, `race_type` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The stored hash lets later opens tell whether the file was created from this same
        // schema.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$identityHash')"
        )
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        // Drops only the alarms table; Room's master table stays.
        connection.execSQL("DROP TABLE IF EXISTS `alarms`")
    }

    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {}

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears any full-text sync triggers before the migration steps run.
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {}

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Every column is not null. id has primary key position 1 and the others 0, matching the
        // CREATE TABLE statement in createAllTables.
        val columns = mapOf(
            "id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
            "grand_pri_id" to TableInfo.Column("grand_pri_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "notifications" to TableInfo.Column("notifications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "race_type" to TableInfo.Column("race_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
        )
        // No foreign keys and no indices are expected.
        val expected = TableInfo("alarms", columns, mutableSetOf(), mutableSetOf())
        val existing = TableInfo.read(connection, "alarms")
        // Any difference from the live table in columns, keys or indices fails validation, and the
        // message shows both versions.
        return if (expected == existing) ValidationResult(true, null)
        else ValidationResult(false, "alarms(unnamed.Alarm).\n Expected:\n$expected\n Found:\n$existing")
    }
}
