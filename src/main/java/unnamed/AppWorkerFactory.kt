/*
 * Creates the app's two workers by class name and hands them the component's objects. Any other
 * name returns null, which makes WorkManager create that worker its default way.
 */
package unnamed

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.quanoria.android.apps.f1calendarandremainder.model.service.NotificationUpdateWorker
import com.quanoria.android.apps.f1calendarandremainder.model.widget.UpcomingRaceWidgetWorker

/** Builds the app's workers with the app component's objects, as Hilt's worker factory does. */
class AppWorkerFactory(private val app: AppComponentImpl) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        when (workerClassName) {
            NotificationUpdateWorker::class.java.name ->
                NotificationUpdateWorker(appContext, workerParameters, app.raceChecker, app.grandPrixHolder)
            // The widget manager is built on the first get, so the first widget worker creates it.
            UpcomingRaceWidgetWorker::class.java.name ->
                UpcomingRaceWidgetWorker(appContext, workerParameters, app.upcomingRaceWidgetManagerProvider.get())
            else -> null
        }
}
