/*
 * Declares the abstract Room database whose only accessor supplies the alarm DAO, with a companion
 * slot for a nullable instance.
 */
package com.quanoria.android.apps.f1calendarandremainder.model.database

import androidx.room.RoomDatabase
import unnamed.AlarmDao

abstract class RaceNotificationDatabase : RoomDatabase() {
    abstract fun getAlarmDao(): AlarmDao

    companion object {
        private var instance: RaceNotificationDatabase? = null
    }
}
