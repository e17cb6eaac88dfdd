/*
 * Background work that logs each run and asks the widget manager when the next widget refresh is
 * due. When a delay exists, it schedules that refresh on the manager's lifecycle scope. It reports
 * success right away, without waiting for the scheduling coroutine.
 */
package com.quanoria.android.apps.f1calendarandremainder.model.widget

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.launch
import unnamed.AdLogger
import unnamed.UpcomingRaceWidgetManager
import unnamed.UpcomingRaceWidgetManagerImpl

internal class UpcomingRaceWidgetWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val upcomingRaceWidgetManager: UpcomingRaceWidgetManager
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        AdLogger.instance.log("halo_f1_calendar", "UpcomingRaceWidgetWorker.doWork()")
        // The cast throws ClassCastException for any other UpcomingRaceWidgetManager
        // implementation.
        val manager = upcomingRaceWidgetManager as UpcomingRaceWidgetManagerImpl
        val updateDelay = manager.nextUpdateDelay()
        // Only schedule a widget refresh when there is an upcoming update time
        if (updateDelay != null) {
            // The scheduling coroutine is bound to the manager's lifecycle, not the worker's, so
            // it keeps running after doWork returns.
            manager.scopeOwner.lifecycle.lifecycleScope.launch {
                manager.scheduleUpdate(updateDelay)
            }
        }
        return Result.success()
    }
}
