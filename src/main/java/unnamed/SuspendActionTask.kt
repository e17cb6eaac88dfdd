/*
 * Runs one of many suspend actions chosen by an integer code, so one function-type class can serve
 * as the coroutine block for different launch sites. Each code casts the untyped target to the
 * single type its branch needs and calls into it, and a target of the wrong type fails with
 * ClassCastException. Most branches return Unit, while a few return whatever the called method or
 * flow produces. Two branches are polling loops that run only while their list is non-empty and
 * the lifecycle is at least STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStarted
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.quanoria.android.apps.f1calendarandremainder.App
import com.quanoria.android.apps.f1calendarandremainder.ui.notification.NotificationService
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Coroutine body shared by several launch sites; [actionId] selects the work done on [target].
 */
class SuspendActionTask(val target: Any, val actionId: Int) : suspend (CoroutineScope) -> Any? {

    /**
     * Any code outside 0 to 22, negative ones included, falls to the else branch, which expects a
     * SwipeRefreshLayout.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (actionId) {
        0 -> {
            (target as RefreshHandler).load()
            Unit
        }

        1 -> {
            val app = target as App
            // withStarted suspends until the lifecycle reaches STARTED, so the update below never
            // runs before then.
            app.lifecycleManager.lifecycleOwner.lifecycle.withStarted { }
            app.notificationUpdater.get().update()
            Unit
        }

        2 -> {
            val premiumManager = target as PremiumManager
            premiumManager.handlePurchases()
            val premium = premiumManager.hasActivePurchase()
            AnalyticsEvents.tracker.event(premium, "SubscriptionPurchased")
            // A second event with a null value is sent only when no active purchase is found.
            if (!premiumManager.hasActivePurchase()) AnalyticsEvents.tracker.event(null, "SubscriptionPurchaseId")
            Unit
        }

        3 -> {
            (target as RefreshHandler).action.invoke()
            Unit
        }

        4 -> (target as ItemSynchronizer).run {
            val items = pendingItems()
            // The same pending list is passed as both arguments.
            synchronize(items, items)
        }

        5 -> {
            (target as SynchronizerHolder).synchronizer.synchronizeAll()
            Unit
        }

        6 -> ConstraintTrackingWorker.c(target as ConstraintTrackingWorker)
        7 -> {
            (target as ContentLoader).load(true)
            Unit
        }

        8 -> {
            // Waits 100 ms before initializing, and a failed result is only logged with the
            // exception's text, so this branch still completes with Unit.
            delay(100L)
            val result = (target as FirebaseManager).initialize()
            result.exceptionOrNull()?.let {
                RemoteLogger.instance.log("halo_firebase_lib", it.toString())
            }
            Unit
        }

        // Terminal collect with no action suspends until the stream completes and discards every
        // value.
        9 -> (target as EventStream).collect()

        10 -> {
            (target as StartupRunner).start()
            Unit
        }

        // Only the first value emitted by the data store is read, and an empty flow or null items
        // gives an empty list.
        11 -> (target as SettingsRepository).dataStore.data.firstOrNull()?.items() ?: emptyList<Any>()
        12 -> (target as LoaderHolder).loader.load()
        13 -> (target as LowMemoryTracker).run {
            delay(1.milliseconds)
            while (true) {
                // Rechecked before each pass, so the loop ends as soon as pending is empty or the
                // lifecycle drops below STARTED, and otherwise trims once per second.
                if (pending.isEmpty() || lifecycleOwner.lifecycle.currentState < Lifecycle.State.STARTED) break
                trim()
                delay(1.seconds)
            }
        }

        14 -> {
            (target as RefreshCoordinator).refresher.refresh()
            Unit
        }

        15 -> {
            (target as NotificationService).notificationUpdater.update()
            Unit
        }

        16 -> (target as BackgroundJob).join()
        17 -> (target as PendingResult).await()

        18 -> (target as TickerRegistry).let { registry ->
            val entries = registry.entries
            while (true) {
                // Uses the same stop rule as the trimming loop, and while it holds, every entry's
                // state is set to the current time every 500 ms.
                if (entries.isEmpty() ||
                    registry.lifecycleManager.lifecycleOwner.lifecycle.currentState < Lifecycle.State.STARTED
                ) break
                for (entry in entries) {
                    (entry.state as MutableTimeState).update(TimeProvider.now())
                }
                delay(500L)
            }
        }

        19 -> {
            (target as UpdateChecker).check()
            Unit
        }

        // The builder task runs as the block on the IO dispatcher, and its value is returned.
        20 -> withContext(Dispatchers.IO, EventBuilderTask(target as EventBuilder))
        21 -> (target as UserPropertiesSync).let { sync ->
            val store = sync.store
            // Waits one second, and if no analytics instance is available nothing is reported.
            delay(1.seconds)
            AnalyticsProvider.analytics()?.let { analytics ->
                val names = buildSet<String> {
                    addAll(sync.defaultNames)
                    addAll(sync.extraNames)
                }
                // Names reported earlier that are no longer tracked get cleared
                val removedNames = sync.syncedNames.filter { it !in names }
                // The stored name set and the store are updated only when the tracked names
                // changed.
                if (sync.syncedNames != names) {
                    val synced = names.toSet()
                    sync.syncedNames = synced
                    store.update(SyncedNamesUpdate(sync, synced, 1))
                }
                val snapshot = store.snapshot()
                val properties = buildList<Pair<String, String?>> {
                    // Removed names map to null so their properties get cleared, and since they
                    // are not in names, toMap keeps every pair.
                    addAll(removedNames.map { Pair(it, null) })
                    addAll(names.map { Pair(it, snapshot.get(sync.keyFor(it))) })
                }
                for ((key, value) in properties.toMap()) {
                    // Truncate to the user property length limits
                    var name = "M$key"
                    // For example, a 30-character key gives a 31-character name, which is cut to
                    // its first 24 characters, and values longer than 36 are cut to 36.
                    if (name.length > 24) name = name.substring(0..23)
                    var propertyValue = value
                    if (propertyValue != null && propertyValue.length > 36) {
                        propertyValue = propertyValue.substring(0..35)
                    }
                    analytics.setUserProperty(name, propertyValue)
                }
            }
            // Cleared last, after reporting, even when analytics was unavailable.
            sync.syncJob = null
        }

        22 -> (target as MaterialAutoCompleteTextView).run {
            // 0.1 seconds is 100 ms before focus is dropped.
            delay(0.1.seconds)
            clearFocus()
        }

        else -> (target as SwipeRefreshLayout).run {
            // Waits 10 ms before hiding the refresh indicator.
            delay(10.milliseconds)
            isRefreshing = false
        }
    }
}
