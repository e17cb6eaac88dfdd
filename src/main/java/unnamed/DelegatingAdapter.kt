/*
 * Adapts one stored object, `delegate`, to many unrelated interfaces: each method casts `delegate`
 * to the type it needs and forwards the call to it. The constructor used, either a kind number or
 * an explicit object, decides which methods can work, because a method that expects another
 * delegate type fails with ClassCastException. The network fetchers share one error-translation
 * pattern. Other groups log crash breadcrumbs and cached settings, forward view and menu
 * callbacks, and convert reminder rows to and from nested maps. Besides the constructors,
 * `registerBreadcrumbHandler` is the only method here that replaces `delegate`.
 */
package unnamed

import android.content.ContentProviderClient
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.room.util.performSuspending
import androidx.room.withTransaction
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.ads.internal.api.AdComponentFrameLayout
import com.facebook.ads.internal.api.AdComponentViewParentApi
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Type
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration.Companion.days

class DelegatingAdapter() : MenuCallback, AdComponentViewParentApi, EventReceiver, BreadcrumbProvider, ProviderQuery,
    TypeHolder, SuccessContinuation<Any?, Void?>, AppEventLogger, MediaViewListener, CompleterResolver, ResultMapper {

    /**
     * Picks a fresh `delegate` by kind number. Kinds 4, 6, 10, 24 and 27 are matched explicitly.
     * Every other value builds the composite message-info source, so an unexpected kind still
     * yields a usable delegate rather than null.
     */
    constructor(kind: Int) : this() {
        when (kind) {
            4 -> delegate = AtomicInteger(0)
            6 -> delegate = CopyOnWriteArrayList<Any?>()
            10 -> delegate = HashMap<Any?, Any?>()
            24 -> delegate = null
            27 -> {
                // `checkNotNull` throws IllegalStateException when no application has been
                // recorded yet, so kind 27 must only be constructed after
                // `ApplicationHolder.current` is set.
                val application = checkNotNull(ApplicationHolder.current)
                val store = PreferenceStores.create(application.context(), "lifecycle-lib-android")
                delegate = RateLimitedPrompt(store, "BillingInvitation", 2.days, 3, 1.days, true)
            }
            else -> {
                // Reads kept for their class initialization.
                SchemaRegistry.INSTANCE
                // Looks up the descriptor factory reflectively. If the class is absent or
                // `getInstance` throws, the `catch` falls back to the shared companion instance,
                // so construction does not fail either way.
                val descriptorFactory: MessageInfoSource = try {
                    Class.forName(
                        "androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory"
                    ).getDeclaredMethod("getInstance").invoke(null) as MessageInfoSource
                } catch (_: Exception) {
                    sharedDispatcher
                }
                // Order matters: the built-in factory comes first and the descriptor factory
                // second in the composite's list.
                val serializers = arrayOf<MessageInfoSource>(BuiltInInfoFactory.INSTANCE, descriptorFactory)
                val composite = CompositeInfoSource()
                composite.factories = serializers
                ProtoInternal.CHARSET
                delegate = composite
            }
        }
    }

    /**
     * Wraps an arbitrary object. Only the methods whose cast matches its runtime type will work.
     */
    constructor(delegate: Any?) : this() {
        this.delegate = delegate
    }

    /**
     * Throws ClassCastException unless `delegate` is a `java.lang.reflect.Type`.
     */
    override fun getType(): Type {
        return delegate as Type
    }

    companion object {
        /**
         * Fallback message-info source used by the default constructor branch when the reflective
         * lookup fails.
         */
        @JvmField
        val sharedDispatcher: BuiltInInfoFactory = BuiltInInfoFactory(1)

        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(bundle: Bundle, s: String): String {
            // Builds {"name": s, "parameters": {...bundle...}}. For a bundle {count=2} and s
            // "purchase", this gives {"name":"purchase","parameters":{"count":2}}. A bundle key
            // whose value is null is dropped, because org.json's `put` with a null value removes
            // the key.
            val o = JSONObject()
            val o2 = JSONObject()
            for (key in bundle.keySet()) {
                o2.put(key, bundle[key])
            }
            o.put("name", s)
            o.put("parameters", o2)
            return o.toString()
        }
    }

    /**
     * The single collaborator every method casts. It is public and mutable, so whoever sets it
     * must match the interface that will be called next.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Calls the service and returns its result unchanged on success. An HttpStatusException is
     * rethrown wrapped in ApiException, with a message built by ErrorMessages and the original as
     * cause. Any other throwable is rethrown as-is. The fetch methods below follow the same
     * three-way rule.
     */
    suspend fun fetchPage(i: Int): List<*> {
        val result = runCatching { (delegate as ApiService).getPage(i) }
        // On success `exceptionOrNull` is null, so `getOrThrow` returns the value directly.
        val error = result.exceptionOrNull() ?: return result.getOrThrow()
        val httpError = error as? HttpStatusException
        if (httpError != null) {
            throw ApiException(ErrorMessages.from(httpError), httpError)
        }
        throw error
    }

    suspend fun fetchPagedList(i: Int): List<*> {
        val result = runCatching { (delegate as ApiService).getPagedList(i) }
        val error = result.exceptionOrNull() ?: return result.getOrThrow()
        val httpError = error as? HttpStatusException
        if (httpError != null) {
            throw ApiException(ErrorMessages.from(httpError), httpError)
        }
        throw error
    }

    /**
     * The continuation input is cast to Void and otherwise ignored. The result is always
     * `delegate` itself as a PendingResult.
     */
    override fun apply(input: Any?): Any {
        input as Void?
        return delegate as PendingResult
    }

    /**
     * Same error translation as `fetchPage`, with the key and request passed through untouched.
     */
    suspend fun requestResult(key: String, request: TokenRequest): TokenResponse {
        val result = runCatching { (delegate as ApiService).requestToken(key, request) }
        val error = result.exceptionOrNull() ?: return result.getOrThrow()
        val httpError = error as? HttpStatusException
        if (httpError != null) {
            throw ApiException(ErrorMessages.from(httpError), httpError)
        }
        throw error
    }

    suspend fun fetchRaceResult(i: Int, i2: Int): RaceResult {
        val result = runCatching { (delegate as ApiService).getRaceResult(i, i2) }
        val error = result.exceptionOrNull() ?: return result.getOrThrow()
        val httpError = error as? HttpStatusException
        if (httpError != null) {
            throw ApiException(ErrorMessages.from(httpError), httpError)
        }
        throw error
    }

    suspend fun fetchDetails(): List<*> {
        val result = runCatching { (delegate as ApiService).getDetails() }
        val error = result.exceptionOrNull() ?: return result.getOrThrow()
        val httpError = error as? HttpStatusException
        if (httpError != null) {
            throw ApiException(ErrorMessages.from(httpError), httpError)
        }
        throw error
    }

    suspend fun fetchOverview(): Overview {
        val result = runCatching { (delegate as ApiService).getOverview() }
        val error = result.exceptionOrNull() ?: return result.getOrThrow()
        val httpError = error as? HttpStatusException
        if (httpError != null) {
            throw ApiException(ErrorMessages.from(httpError), httpError)
        }
        throw error
    }

    suspend fun fetchByIds(ids: ArrayList<*>): List<*> {
        val result = runCatching { (delegate as ApiService).getByIds(ids) }
        val error = result.exceptionOrNull() ?: return result.getOrThrow()
        val httpError = error as? HttpStatusException
        if (httpError != null) {
            throw ApiException(ErrorMessages.from(httpError), httpError)
        }
        throw error
    }

    /**
     * Returns null when `delegate` is null, and also when the provider call fails with
     * RemoteException. Callers must therefore handle a null cursor for both cases.
     */
    override fun queryProvider(
        uri: Uri,
        projection: Array<String>?,
        queryArgs: Array<String>?
    ): Cursor? {
        val provider = delegate as ContentProviderClient? ?: return null
        return try {
            // The selection is fixed to "query = ?", so `queryArgs` should hold exactly one value
            // to bind; no sort order or cancellation signal is passed.
            provider.query(uri, projection, "query = ?", queryArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    /**
     * Runs after the settings task. Null settings short-circuit to an already-completed task, so
     * nothing is sent. Otherwise the returned task completes only when both report collection and
     * report sending finish.
     */
    override fun then(result: Any?): Task<Void?> {
        val appSettings = result as SettingsData?
        val backgroundWorker = (delegate as CrashHandlerState).controller
        if (appSettings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            return Tasks.forResult<Void?>(null)
        }

        // `whenAll` starts both tasks' results together. It fails if either task fails.
        return Tasks.whenAll(
            CrashReportController.collectReportsTask(backgroundWorker),
            backgroundWorker.reportCoordinator.sendReports(null, backgroundWorker.workers.executor as WorkerExecutor)
        )
    }

    suspend fun fetchItems(id: Long, max: Int): List<*> {
        // Arguments reach the service as (max, id), the reverse of this method's parameter order;
        // `fetchEntries` does the same.
        val result = runCatching { (delegate as ApiService).getItems(max, id) }
        val error = result.exceptionOrNull() ?: return result.getOrThrow()
        val httpError = error as? HttpStatusException
        if (httpError != null) {
            throw ApiException(ErrorMessages.from(httpError), httpError)
        }
        throw error
    }

    suspend fun fetchEntries(id: Long, max: Int): EntriesResult {
        val result = runCatching { (delegate as ApiService).getEntries(max, id) }
        val error = result.exceptionOrNull() ?: return result.getOrThrow()
        val httpError = error as? HttpStatusException
        if (httpError != null) {
            throw ApiException(ErrorMessages.from(httpError), httpError)
        }
        throw error
    }

    suspend fun fetchList(max: Int): List<*> {
        val result = runCatching { (delegate as ApiService).getList(max) }
        val error = result.exceptionOrNull() ?: return result.getOrThrow()
        val httpError = error as? HttpStatusException
        if (httpError != null) {
            throw ApiException(ErrorMessages.from(httpError), httpError)
        }
        throw error
    }

    /**
     * Does nothing if no breadcrumb handler has been registered yet, that is, while `delegate` is
     * null.
     */
    override fun logAnalyticsEvent(bundle: Bundle?, origin: String) {
        val crashlytics = delegate as AnalyticsBreadcrumbHandler? ?: return
        try {
            // `bundle!!` throws NullPointerException for a null bundle. That exception is not
            // caught here, because only JSONException is.
            val json = buildEventJson(bundle!!, origin)
            // The "$A$:" prefix is prepended to the JSON, so for name "x" the breadcrumb text
            // becomes $A$:{"name":"x",...}.
            val event = "\$A\$:$json"
            val session = crashlytics.session
            // The breadcrumb timestamp is relative to session start. For example, now = 10,500 ms
            // and start = 10,000 ms give an offset of 500 ms.
            val time = System.currentTimeMillis()
            (session.workers.executor as WorkerExecutor).submit(
                BreadcrumbWriteTask(
                    session,
                    time - session.startTimeMillis,
                    event,
                    0
                )
            )
        } catch (e: JSONException) {
            Log.w(
                "FirebaseCrashlytics",
                "Unable to serialize Firebase Analytics event to breadcrumb.",
                null
            )
        }
    }

    /**
     * Releases the provider client if one is held. A null delegate makes this a no-op.
     */
    override fun close() {
        val client = delegate as ContentProviderClient?
        client?.release()
    }

    /**
     * Replaces whatever `delegate` held before, so an instance used for breadcrumbs should not
     * also rely on another delegate type. The debug message is written only when DEBUG logging
     * (level 3) is enabled for the tag.
     */
    override fun registerBreadcrumbHandler(handler: AnalyticsBreadcrumbHandler) {
        delegate = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Both casts must succeed; a delegate that is an EventLogger but not an EventLoggerImpl throws
     * ClassCastException.
     */
    override fun forwardAppEvent(bundle: Bundle) {
        (delegate as EventLogger as EventLoggerImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * Each layout override below forwards to the matching static helper on AdComponentFrameLayout,
     * passing the delegate frame layout and the original arguments.
     */
    override fun addView(dummy: View) {
        AdComponentFrameLayout.`access$901`(delegate as AdComponentFrameLayout, dummy)
    }

    override fun addView(dummy: View, index: Int) {
        AdComponentFrameLayout.`access$1001`(delegate as AdComponentFrameLayout, dummy, index)
    }

    override fun addView(dummy: View, index: Int, dummy1: ViewGroup.LayoutParams) {
        AdComponentFrameLayout.`access$801`(delegate as AdComponentFrameLayout, dummy, index, dummy1)
    }

    override fun addView(dummy: View, index: Int, index2: Int) {
        AdComponentFrameLayout.`access$1201`(delegate as AdComponentFrameLayout, dummy, index, index2)
    }

    override fun addView(dummy: View, params: ViewGroup.LayoutParams) {
        AdComponentFrameLayout.`access$1101`(delegate as AdComponentFrameLayout, dummy, params)
    }

    override fun bringChildToFront(dummy: View) {
        AdComponentFrameLayout.`access$501`(delegate as AdComponentFrameLayout, dummy)
    }

    override fun onAttachedToWindow() {
        AdComponentFrameLayout.`access$201`(delegate as AdComponentFrameLayout)
    }

    override fun onDetachedFromWindow() {
        AdComponentFrameLayout.`access$301`(delegate as AdComponentFrameLayout)
    }

    override fun onMeasure(dummy1: Int, dummy2: Int) {
        AdComponentFrameLayout.`access$101`(delegate as AdComponentFrameLayout, dummy1, dummy2)
    }

    override fun onVisibilityChanged(dummy1: View, dummy2: Int) {
        AdComponentFrameLayout.`access$701`(delegate as AdComponentFrameLayout, dummy1, dummy2)
    }

    override fun onWindowFocusChanged(dummy1: Boolean) {
        AdComponentFrameLayout.`access$601`(delegate as AdComponentFrameLayout, dummy1)
    }

    override fun setLayoutParams(dummy: ViewGroup.LayoutParams) {
        AdComponentFrameLayout.`access$001`(delegate as AdComponentFrameLayout, dummy)
    }

    override fun setMeasuredDimension(dummy: Int, dummy2: Int) {
        AdComponentFrameLayout.`access$401`(delegate as AdComponentFrameLayout, dummy, dummy2)
    }

    /**
     * Uses the safe-call, so a null `v` on the menu view skips preparation silently.
     */
    override fun onPrepareMenu(vm: MenuModel) {
        val menuView = delegate as ActionMenuView
        menuView.v?.onPrepareMenu(vm)
    }

    /**
     * Dispatch order: first the menu providers, stopping at the first that reports the item
     * handled; then the window callback reached through `I`. It returns false when `A` is null or
     * nothing handles the item.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val collapsibleActionView = (delegate as ActionMenuView).A ?: return false
        val toolbar = (collapsibleActionView as ToolbarMenuClickAdapter).toolbar as Toolbar
        val expandedMenuActionViewListener =
            toolbar.G.menuProviders as CopyOnWriteArrayList<*>
        for (listener in expandedMenuActionViewListener) {
            if ((listener as MenuItemProvider).onMenuItemSelected(item)) {
                return true
            }
        }
        val wVar = toolbar.I
        // Feature id 0 is passed to the window callback.
        return if (wVar != null) (wVar as ToolbarMenuListener).actionBar.windowCallback.onMenuItemSelected(0, item) else false
    }

    /**
     * Scroll state and the media callbacks other than `onComplete` deliberately ignore their
     * events.
     */
    override fun onScrollStateChanged(i: Int) {
    }

    /**
     * Only completion is forwarded. A null `adCallback` is skipped by the safe-call.
     */
    override fun onComplete(view: MediaView) {
        (delegate as NativeAdMapper).adCallback?.onVideoComplete()
    }

    override fun onEnterFullscreen(av: MediaView) {
    }

    override fun onExitFullscreen(av: MediaView) {
    }

    override fun onFullscreenBackground(av: MediaView) {
    }

    override fun onFullscreenForeground(av: MediaView) {
    }

    override fun onPause(av: MediaView) {
    }

    override fun onPlay(av: MediaView) {
    }

    override fun onVolumeChange(av: MediaView?, volume: Float) {
    }

    override fun onIntEvent(i: Int) {

    }

    override fun onIntFloatEvent(i: Int, f: Float) {

    }

    /**
     * Creates the flow and registers the completion listener before returning it, so the flow sees
     * the job's completion even if the job finishes right after this call.
     */
    override fun toChannelFlow(s: ObservableJob): Any {
        val abstractFlow = JobFlow(s)
        s.addCompletionListener(JobCompletionListener(abstractFlow, 1))
        return abstractFlow
    }

    /**
     * Encodes `tree` with the encoder settings held in `delegate`. An IOException is swallowed,
     * and the method then returns whatever text had been written, possibly an empty string.
     */
    fun serializeToString(tree: Any?): String {
        val jSONStringer = StringWriter()
        try {
            val config = delegate as JsonEncoderConfig
            val context = JsonEncoderContext(
                jSONStringer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues
            )
            context.add(tree)
            // The context is closed before the writer is flushed; both happen before the buffer is
            // read below.
            context.close()
            context.jsonWriter.flush()
        } catch (_: IOException) {
        }
        return jSONStringer.toString()
    }

    /**
     * Reads every stored reminder row and nests it as eventId, then session type, then a set of
     * offsets. For example, rows (7,"Race","Before5Min") twice plus (7,"Qualifying","WhenStarts")
     * become {7: {Race: {Before5Min}, Qualifying: {WhenStarts}}}. Duplicates collapse in `toSet`.
     */
    suspend fun fetchSessions(): Map<Long, Map<SessionType, Set<Failure>>> {
        val store = delegate as SequenceHeaderBuffer
        val summaries = performSuspending(store.database, true, false) { connection ->
            SessionSummary.readAll(connection)
        }
        val grouped = summaries
            .groupBy({ it.eventId }, { it })

        // Unrecognised strings fall back instead of failing: an unknown session type becomes Race,
        // and an unknown offset becomes WhenStarts. "SprintQualifying" is the stored name for
        // Sprint.
        return grouped.mapValues { (_, summaries) ->
            summaries.groupBy({ summary ->
                when (summary.sessionType) {
                    "Practice1" -> SessionType.Practice1
                    "Practice2" -> SessionType.Practice2
                    "Practice3" -> SessionType.Practice3
                    "Qualifying" -> SessionType.Qualifying
                    "SprintQualifying" -> SessionType.Sprint
                    "Race" -> SessionType.Race
                    "FastestLap" -> SessionType.FastestLap
                    "SprintShootout" -> SessionType.SprintShootout
                    else -> SessionType.Race
                }
            }, { summary ->
                when (summary.offset) {
                    "WhenStarts" -> Failure.WhenStarts
                    "Before5Min" -> Failure.Before5Min
                    "Before10Min" -> Failure.Before10Min
                    "Before20Min" -> Failure.Before20Min
                    "Before30Min" -> Failure.Before30Min
                    "Before1Hour" -> Failure.Before1Hour
                    else -> Failure.WhenStarts
                }
            }).mapValues { (_, failures) ->
                failures.toSet()
            }
        }
    }

    /**
     * Expands each reminder into one row per offset, each with a fresh random UUID. A reminder
     * with no offsets adds no rows, but its event id is still passed to `replaceReminders`.
     */
    suspend fun storeSessionReminders(reminders: List<SessionRecord>) {
        val discrete = mutableListOf<SessionSummary>()
        for (reminder in reminders) {
            discrete.addAll(reminder.offsets.map { failure ->
                SessionSummary(
                    reminder.eventId,
                    UUID.randomUUID().toString(),
                    when (failure) {
                        Failure.WhenStarts -> "WhenStarts"
                        Failure.Before5Min -> "Before5Min"
                        Failure.Before10Min -> "Before10Min"
                        Failure.Before20Min -> "Before20Min"
                        Failure.Before30Min -> "Before30Min"
                        Failure.Before1Hour -> "Before1Hour"
                    },
                    when (reminder.sessionType) {
                        SessionType.Practice1 -> "Practice1"
                        SessionType.Practice2 -> "Practice2"
                        SessionType.Practice3 -> "Practice3"
                        SessionType.Qualifying -> "Qualifying"
                        // Sprint is written as "SprintQualifying", which `fetchSessions` maps back
                        // to Sprint, so the round trip is stable.
                        SessionType.Sprint -> "SprintQualifying"
                        SessionType.Race -> "Race"
                        SessionType.FastestLap -> "FastestLap"
                        SessionType.SprintShootout -> "SprintShootout"
                    }
                )
            })
        }
        val store = delegate as SequenceHeaderBuffer
        val eventIds = reminders.map { it.eventId }.toSet()
        // The replacement runs inside one Room transaction, so the replace work for all the event
        // ids commits or rolls back together.
        store.database.withTransaction {
            store.replaceReminders(eventIds, discrete)
        }
    }

    /**
     * Returns null both when the settings file is missing and when reading or parsing fails. Any
     * exception, including a wrong delegate type or malformed JSON, is logged rather than thrown.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var inputStream: FileInputStream? = null
        try {
            val file = delegate as File

            if (file.exists()) {
                inputStream = FileInputStream(file)
                val json = IoUtils.streamToString(inputStream)
                return JSONObject(json)
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            // Runs on every path, including when the file did not exist and the stream was never
            // opened (still null).
            IoUtils.closeOrLog(inputStream, "Error while closing settings cache file.")
        }
    }

    /**
     * Returns normally only when the registry held in `delegate` has no entries. Otherwise it
     * throws the exception built from the iterator's first pending element; `items` is not
     * consulted.
     */
    fun requireEmpty(items: ArrayList<*>) {
        val iterator = (delegate as ItemRegistry).entries.iterator()
        if (iterator.hasNext()) {
            throw IteratorErrors.fromNext(iterator)
        }
    }
}
