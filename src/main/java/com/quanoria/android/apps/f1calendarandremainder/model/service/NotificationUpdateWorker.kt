/*
 * Background work that refreshes grand prix data and rebuilds race notifications only when the
 * data changed. doWork calls refresh on the holder, and only when it returns true does it ask the
 * race checker to update notifications. It logs the outcome and returns success whenever neither
 * call throws.
 */
package com.quanoria.android.apps.f1calendarandremainder.model.service

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import grandprix.GrandPrixHolder
import race.RaceChecker

@HiltWorker
class NotificationUpdateWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val raceChecker: RaceChecker,
    private val grandPrisHolder: GrandPrixHolder
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        val hasChanges = grandPrisHolder.refresh()
        if (hasChanges)
            raceChecker.updateNotifications()
        Log.d("halo_f1_reminder", arrayOf("NotificationUpdateWorker", "Updating notifications, hasChanges=$hasChanges").joinToString(", "))
        return Result.success()
    }
}
