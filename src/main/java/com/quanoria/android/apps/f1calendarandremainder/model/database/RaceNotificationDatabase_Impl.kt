/*
 * Concrete Room database that connects the single "alarms" table to Room's runtime. It builds the
 * invalidation tracker for that table and hands schema opening to AlarmsOpenDelegate. It reports
 * only an empty converter entry for the DAO and no auto-migrations. The alarm DAO is created
 * lazily on the first getAlarmDao call and then reused for the life of this database object.
 */
package com.quanoria.android.apps.f1calendarandremainder.model.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import unnamed.AlarmDao
import unnamed.AlarmDao_Impl
import unnamed.AlarmsOpenDelegate

internal class RaceNotificationDatabase_Impl : RaceNotificationDatabase() {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build one
     * AlarmDao_Impl.
     */
    private val _alarmDao: Lazy<AlarmDao> = lazy { AlarmDao_Impl(this) }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        // With no shadow tables or views, observers are notified only through changes to "alarms".
        return InvalidationTracker(this, shadowTablesMap, viewTables, "alarms")
    }

    override fun createOpenDelegate(): RoomOpenDelegate = AlarmsOpenDelegate(this)

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(AlarmDao::class, emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return mutableListOf()
    }

    override fun clearAllTables() {
        // False tells Room there are no foreign keys to handle while it deletes every row of
        // "alarms".
        super.performClear(false, "alarms")
    }

    override fun getAlarmDao(): AlarmDao = _alarmDao.value
}
