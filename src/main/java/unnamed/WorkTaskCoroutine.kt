/*
 * Implements four suspending lambdas in one class, selected by kind, each a resumable state
 * machine driven by label. Kind 0 runs a delegated worker while a launched job watches its
 * constraints. Kind 1 threads a value through a list of preference migrations. Kind 2 builds and
 * launches an error-report intent, then notifies a callback. Kind 3 turns a network response into
 * an image SourceResult, preferring a disk-cache entry. The generic fields owner, subject,
 * savedValue and savedExtra change meaning by kind and by label. create copies a template instance
 * and stores the lambda argument in a kind-specific field before invokeSuspend runs.
 */
package unnamed

import android.content.Intent
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.quanoria.android.apps.f1calendarandremainder.R
import java.io.Serializable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

class WorkTaskCoroutine : SuspendLambdaBase, TwoArgFunction {
    @JvmField val kind: Int
    /**
     * For kind 2 this holds the activity, and for kind 3 the snapshot holder. Kind 0 reuses it for
     * the watcher job across suspension.
     */
    @JvmField var owner: Any? = null
    /**
     * Holds the worker, the error or the fetcher depending on kind. Kind 1 uses it first for the
     * starting value and later for the cleanup list.
     */
    @JvmField var subject: Any? = null
    @JvmField val input: Any?
    @JvmField val extra: Any?
    @JvmField var savedValue: Any? = null
    @JvmField var label: Int = 0
    @JvmField var savedExtra: Any? = null

    /**
     * Used for kinds 2 and 3, whose fields are copied as given.
     */
    constructor(owner: Any?, subject: Any?, input: Serializable?, extra: Any?, completion: ContinuationHandle?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.owner = owner
        this.subject = subject
        this.input = input
        this.extra = extra
    }

    constructor(worker: DelegatedWorker, tracker: ConstraintsTracker, workSpec: WorkSpecRecord, completion: ContinuationHandle?) : super(2, completion) {
        this.kind = 0
        this.subject = worker
        this.input = tracker
        this.extra = workSpec
    }

    constructor(sources: List<*>, collected: ArrayList<*>, completion: ContinuationHandle?) : super(2, completion) {
        this.kind = 1
        this.input = sources
        this.extra = collected
    }

    /**
     * Every call makes a fresh instance through create and starts it at label 0 with Unit. p1
     * becomes the lambda's first argument.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> (create(p1 as CoroutineScopeHandle, p2 as ContinuationHandle) as WorkTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
            1 -> (create(p1, p2 as ContinuationHandle) as WorkTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
            2 -> (create(p1 as CoroutineScopeHandle, p2 as ContinuationHandle) as WorkTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
            else -> (create(p1 as CacheResponse, p2 as ContinuationHandle) as WorkTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    override fun invokeSuspend(outcome: Any?): Any? {
        return when (kind) {
            0 -> invokeWork(outcome)
            1 -> invokeSequence(outcome)
            2 -> invokeError(outcome)
            else -> invokeNetwork(outcome)
        }
    }

    /**
     * The worker's future is awaited while a launched WorkerLambdas job writes a stop reason into
     * stopReason. Every exit path cancels that job, whether the work succeeds, is cancelled or
     * fails.
     */
    private fun invokeWork(outcome: Any?): Any? {
        val worker = subject as DelegatedWorker
        val job: JobHandle
        val future: WorkFuture
        val stopReason: AtomicInteger
        val resumed: Boolean
        if (label != 0) {
            if (label != 1) {
                ExceptionHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            job = owner as JobHandle
            future = savedExtra as WorkFuture
            stopReason = savedValue as AtomicInteger
            resumed = true
        } else {
            ResultChecks.throwOnFailure(outcome)
            // At label 0, create has put the lambda's scope argument in savedValue. It is then
            // overwritten with stopReason before suspending.
            val scope = savedValue as CoroutineScopeHandle
            // -256 marks that no stop reason has been recorded yet.
            stopReason = AtomicInteger(-256)
            val startedWork = worker.startWork()
            // Watches the constraints and records why the work had to stop.
            job = CoroutineBuilders.launch(scope, null, null, WorkerLambdas(input as ConstraintsTracker, extra as WorkSpecRecord, stopReason, startedWork, null, 2), 3)
            future = startedWork
            resumed = false
        }
        val workResult = try {
            val awaited: Any?
            if (resumed) {
                ResultChecks.throwOnFailure(outcome)
                awaited = outcome
            } else {
                savedValue = stopReason
                savedExtra = future
                owner = job
                label = 1
                awaited = FutureAwait.await(future, this)
                if (awaited === CoroutineState.COROUTINE_SUSPENDED) {
                    return awaited
                }
            }
            awaited as WorkResult
        } catch (e: CancellationException) {
            try {
                WorkLogger.get().error(ConstraintTrackingLog.TAG, "Delegated worker ${worker.javaClass} was cancelled", e)
                // A cancelled future with a recorded reason becomes a StopReasonException carrying
                // that reason. Any other cancellation is rethrown unchanged.
                val stopped = stopReason.get() != -256
                if (future.isCancelled && stopped) {
                    throw StopReasonException(stopReason.get())
                }
                throw e
            } catch (failure: Throwable) {
                job.cancel(null)
                throw failure
            }
        } catch (th: Throwable) {
            try {
                WorkLogger.get().error(ConstraintTrackingLog.TAG, "Delegated worker ${worker.javaClass} threw exception in startWork.", th)
                throw th
            } catch (failure: Throwable) {
                job.cancel(null)
                throw failure
            }
        }
        job.cancel(null)
        return workResult
    }

    /**
     * Folds a value through the migrations in list order. Each migration's shouldMigrate sees the
     * current value. When it returns true, a MigrationCleanup is recorded and migrate replaces the
     * current value. The value left after the last migration is returned, or the starting value if
     * the list is empty.
     */
    private fun invokeSequence(outcome: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val cleanups: MutableList<Any?>
        val migrations: Iterator<*>
        var current: Any?
        lateinit var migration: PrefsMigration
        var shouldMigrate: Any? = null
        var fetchNext: Boolean
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(outcome)
                current = subject
                val sources = input as List<*>
                @Suppress("UNCHECKED_CAST")
                cleanups = extra as ArrayList<Any?>
                migrations = sources.iterator()
                fetchNext = true
            }
            1 -> {
                current = savedValue
                migration = owner as PrefsMigration
                migrations = savedExtra as Iterator<*>
                @Suppress("UNCHECKED_CAST")
                cleanups = subject as MutableList<Any?>
                ResultChecks.throwOnFailure(outcome)
                // On resume at label 1, outcome is the shouldMigrate answer for the saved
                // migration. The fetch step is skipped so that answer is acted on.
                shouldMigrate = outcome
                fetchNext = false
            }
            2 -> {
                migrations = savedExtra as Iterator<*>
                @Suppress("UNCHECKED_CAST")
                cleanups = subject as MutableList<Any?>
                ResultChecks.throwOnFailure(outcome)
                // At label 2, outcome is the value returned by migrate, and the loop moves on to
                // the next migration.
                current = outcome
                fetchNext = true
            }
            else -> {
                ExceptionHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (true) {
            if (fetchNext) {
                if (!migrations.hasNext()) {
                    return current
                }
                migration = migrations.next() as PrefsMigration
                subject = cleanups
                savedExtra = migrations
                owner = migration
                savedValue = current
                label = 1
                shouldMigrate = migration.shouldMigrate(current, this)
                if (shouldMigrate === suspended) {
                    return suspended
                }
            }
            fetchNext = true
            if (shouldMigrate as Boolean) {
                // The cleanup is added before migrate runs, so it is in the list even if migrate
                // throws.
                cleanups.add(MigrationCleanup(migration, null, 1))
                subject = cleanups
                savedExtra = migrations
                // These are cleared because resuming at label 2 needs only the iterator and the
                // cleanups. The new value arrives as outcome.
                owner = null
                savedValue = null
                label = 2
                val migrate = migration.migrate
                val preferences = migration.sharedPreferences.value as SharedPreferences
                val keys = migration.keys
                current = migrate.invoke(PrefsView(preferences, keys), current, this)
                if (current === suspended) {
                    return suspended
                }
            }
        }
    }

    /**
     * Builds a report intent for the error and description and launches it if building succeeded.
     * If building failed, it waits briefly and then shows an info dialog. The optional callback
     * then receives true when building succeeded and false otherwise.
     */
    private fun invokeError(outcome: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        var activity = owner as FragmentActivity
        val reportResult: Any?
        // Set once the short delay before the info message has passed.
        var showMessage: Boolean
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(outcome)
                val error = subject as Throwable
                val description = input as String
                label = 1
                reportResult = UiUtils.buildReportIntent(activity, error, description, this)
                if (reportResult === suspended) {
                    return suspended
                }
                showMessage = false
            }
            1 -> {
                ResultChecks.throwOnFailure(outcome)
                // On resume, the boxed result is unwrapped, so reportResult is either an Intent or
                // a FailureResult.
                reportResult = (outcome as ResultBox).value
                showMessage = false
            }
            2 -> {
                activity = savedExtra as FragmentActivity
                reportResult = savedValue
                ResultChecks.throwOnFailure(outcome)
                showMessage = true
            }
            else -> {
                ExceptionHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (!showMessage) {
            if (reportResult !is FailureResult) {
                UiUtils.launchIntent(activity, reportResult as Intent)
            }
            if (ResultBox.exceptionOf(reportResult) != null) {
                val dispatcher: CoroutineDispatcherBase = DispatcherRegistry.defaultDispatcher
                val delay = CoroutineHelpers.toDuration(1, TimeUnitKind.MILLISECONDS)
                // The result and activity are saved because the resume at label 2 must still show
                // the dialog and call the callback.
                savedValue = reportResult
                savedExtra = activity
                label = 2
                if (SuspendHelpers.delay(delay, this) === suspended) {
                    return suspended
                }
                showMessage = true
            }
        }
        if (showMessage) {
            val message = activity.getString(R.string.anActiveConnectionContactUs)
            val title = activity.getString(R.string.infoRaw)
            DialogHelper.showInfoDialog(activity, "InfoMessage", title, message)
        }
        val callback = extra as OneArgFunction?
        if (callback != null) {
            callback.invoke(reportResult !is FailureResult)
        }
        return UnitValue.INSTANCE
    }

    /**
     * Writes the response to the disk cache and stores the returned snapshot in snapshotRef. If a
     * snapshot exists, the result is served from it. Otherwise the whole body is read into a
     * buffer. An empty body yields null rather than a result.
     */
    private fun invokeNetwork(outcome: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val cacheRef = input as ValueRef
        val snapshotRef = owner as ValueRef
        val fetcher = subject as HttpFetcher
        val dataSource = DataSourceKind.NETWORK
        val response: CacheResponse
        val body: Any?
        if (label == 2) {
            response = savedValue as CacheResponse
            ResultChecks.throwOnFailure(outcome)
            body = outcome
        } else {
            val target: ValueRef
            val written: Any?
            if (label == 1) {
                target = savedExtra as ValueRef
                response = savedValue as CacheResponse
                ResultChecks.throwOnFailure(outcome)
                written = outcome
            } else if (label == 0) {
                ResultChecks.throwOnFailure(outcome)
                // create put the response argument in savedValue. It is saved again with
                // snapshotRef so the label 1 resume can rebuild both.
                response = savedValue as CacheResponse
                val snapshot = snapshotRef.element as CacheSnapshot?
                val cached = cacheRef.element as CacheResponse?
                savedValue = response
                savedExtra = snapshotRef
                label = 1
                written = HttpFetcher.writeToDiskCache(fetcher, snapshot, cached, response, this)
                if (written === suspended) {
                    return suspended
                }
                target = snapshotRef
            } else {
                ExceptionHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // The write's result replaces the old snapshot. The null check below decides between
            // the cache path and the body path.
            target.element = written
            HttpFetcher.handleResponse(response)
            val snapshot = snapshotRef.element
            if (snapshot != null) {
                // Serve the freshly written disk cache entry.
                cacheRef.element = fetcher.toCacheResponse(snapshot as CacheSnapshot)
                val imageSource = fetcher.toImageSource(snapshotRef.element as CacheSnapshot)
                val url = fetcher.url
                var contentType: String? = null
                val cachedResponse = cacheRef.element as CacheResponse?
                if (cachedResponse != null) {
                    val mediaType = cachedResponse.contentType
                    if (mediaType != null) {
                        contentType = mediaType.asString()
                    }
                }
                // The content type comes from the newly cached response when one exists, otherwise
                // null is passed together with the URL.
                val mimeType = HttpFetcher.resolveMimeType(url, contentType)
                return SourceResult(imageSource, mimeType, dataSource)
            }
            val responseBody = response.body
            // With no cache entry the body is the only source, so a missing body is an illegal
            // state.
            if (responseBody == null) {
                ExceptionHelper.throwIllegalState("body == null")
                return null
            }
            savedValue = response
            savedExtra = null
            label = 2
            body = SuspendHelpers.readFully(responseBody, this)
            if (body === suspended) {
                return suspended
            }
        }
        val buffer = body as DataBuffer
        // For example, a 0-byte body returns null, while a 1-byte body becomes a BufferImageSource
        // tagged NETWORK.
        if (buffer.size > 0L) {
            val fileSystem = fetcher.fileSystem()
            val imageSource = BufferImageSource(buffer, fileSystem, null)
            val mimeType = HttpFetcher.resolveMimeType(fetcher.url, response.contentType.asString())
            return SourceResult(imageSource, mimeType, dataSource)
        }
        return null
    }

    /**
     * Copies this template's fields into a new instance bound to completion. value goes to
     * savedValue for kinds 0 and 3 and to subject for kind 1. Kind 2 takes no argument and ignores
     * value.
     */
    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        when (kind) {
            0 -> {
                val task = WorkTaskCoroutine(subject as DelegatedWorker, input as ConstraintsTracker, extra as WorkSpecRecord, completion)
                task.savedValue = value
                return task
            }
            1 -> {
                val task = WorkTaskCoroutine(input as List<*>, extra as ArrayList<*>, completion)
                task.subject = value
                return task
            }
            2 -> return WorkTaskCoroutine(owner as FragmentActivity?, subject as Throwable?, input as String?, extra as OneArgFunction?, completion, 2)
            else -> {
                val task = WorkTaskCoroutine(owner as ValueRef?, subject as HttpFetcher?, input as ValueRef?, extra as FetchOptions?, completion, 3)
                task.savedValue = value
                return task
            }
        }
    }
}
