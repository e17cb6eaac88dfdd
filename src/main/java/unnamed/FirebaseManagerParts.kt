/*
 * Pieces for issue reports and analytics. EventBuilder puts the run's screens, actions and stored
 * user data into Crashlytics keys, records the throwable, stores the new id from IssueBuilder and
 * tells each tracker. PreferenceSettings keeps the stored and sent setting keys in memory and in
 * the store, and invalidate drops filtered and repairable keys from the sent set; RepairableKeys
 * reads that set from remote config. The rest bridge lifecycle events, define a screen tracker and
 * give Analytics access and a timed HTTP check.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlin.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What goes with an issue report: the screens seen and the actions taken in this run, and the user
 * data kept under [userActionPrefix] in [dispatcher] for the keys in [userDataKeys].
 */
class EventBuilder {
    /**
     * Every field must be set before reportIssue runs; reading an unset one throws, which
     * runCatching turns into a failed Result.
     */
    lateinit var issueBuilder: IssueBuilder
    lateinit var dispatcher: PreferenceStore
    lateinit var screenViews: MutableList<String>
    lateinit var userActions: MutableList<String>
    lateinit var userDataKeysKey: PreferenceKey<Set<String>>
    /**
     * Prepended to each entry of userDataKeys to form the key read; e.g. prefix "ud_" and entry
     * "team" read "ud_team".
     */
    lateinit var userActionPrefix: String
    lateinit var currentVersionCodeKey: PreferenceKey<String>
    lateinit var previousIssuesIdsKey: PreferenceKey<Set<String>>
    lateinit var supportEmailUserDataKey: String
    lateinit var userDataKeys: MutableSet<String>

    /** Records [e] to Crashlytics with the run's screens, actions and user data; the new issue's id. */
    suspend fun reportIssue(e: Throwable, listeners: Set<AnalyticsTracker>): Result<String> = runCatching {
        val id = issueBuilder.newIssueId()
        val keys = CustomKeysAndValues.Builder()
            .putString("IssueId", id)
            .putString("Screens", screenViews.joinToString(" > "))
            .putString("Actions", userActions.joinToString(" > "))
        // Each value is read from the store's current snapshot; a missing one is sent as the text
        // "null", since toString is called on a nullable.
        userDataKeys.forEach { keys.putString(it, dispatcher.current()[PreferenceKey<String>(userActionPrefix + it)].toString()) }
        FirebaseCrashlytics.getInstance().setCustomKeys(keys.build())
        FirebaseCrashlytics.getInstance().recordException(e)
        // An absent set of earlier ids counts as empty before the new id is added.
        dispatcher.edit { it[previousIssuesIdsKey] = (dispatcher.current()[previousIssuesIdsKey] ?: emptySet()) + id }
        // Trackers hear of the issue only after it is recorded and stored; if any earlier step
        // throws, none is told.
        listeners.forEach { it.logEvent("IssueReported", mapOf("IssueId" to id)) }
        id
    }

    companion object {
        @JvmStatic
        fun getApplicationContext(): Context = checkNotNull(AppState.instance).applicationContext
    }
}

/** Gives each issue report its id. */
class IssueBuilder {
    /**
     * The first eight characters of a random UUID's text form, all hex digits, such as "3f2a9c1e".
     */
    fun newIssueId(): String = UUID.randomUUID().toString().substring(0, 8)
}

/**
 * The user settings kept for reports under [settingsPrefix] in [dispatcher]: every key stored, and
 * which were sent; the filtered and repairable ones are sent again after [invalidate].
 */
class PreferenceSettings {
    lateinit var sendKeys: PreferenceKey<Set<String>>
    lateinit var storedKeys: PreferenceKey<Set<String>>
    lateinit var settingsPrefix: String
    lateinit var dispatcher: PreferenceStore
    lateinit var filteredKeysCache: MutableSet<String>
    lateinit var repairableKeysCache: Set<String>
    lateinit var sentKeysCache: Set<String>
    lateinit var allStoredKeysCache: MutableSet<String>

    /**
     * E.g. prefix "s_" and key "units" give the key "s_units".
     */
    fun keyFor(key: String) = PreferenceKey<String>(settingsPrefix + key)

    fun invalidate() {
        // With sent {a, b, c}, filtered {b} and repairable {c}, the cache becomes {a}, so b and c
        // count as unsent; the same set is then written under sendKeys.
        sentKeysCache = sentKeysCache - filteredKeysCache - repairableKeysCache
        dispatcher.edit { it[sendKeys] = sentKeysCache }
    }
}

/** The settings that the remote config names as repairable, comma-separated under "repairableKeys". */
object RepairableKeys {
    /**
     * Splits on commas, trims and drops empty parts; e.g. " a, ,b," gives {a, b}.
     */
    fun load(): Set<String> =
        FirebaseRemoteConfig.getInstance().getString("repairableKeys").split(",").map { it.trim() }.filter { it.isNotEmpty() }.toSet()
}

/** A tracked screen resumed, left (another may be resumed) or was destroyed. */
abstract class LifecycleListener : DefaultLifecycleObserver {
    abstract fun onOwnerResumeScreenOrNull(owner: LifecycleOwner)

    abstract fun onOwnerResumeScreen(owner: LifecycleOwner)

    abstract fun onOwnerDestroy(owner: LifecycleOwner)

    /**
     * Resume events reach onOwnerResumeScreenOrNull and pause events reach onOwnerResumeScreen.
     */
    override fun onResume(owner: LifecycleOwner) = onOwnerResumeScreenOrNull(owner)

    override fun onPause(owner: LifecycleOwner) = onOwnerResumeScreen(owner)

    override fun onDestroy(owner: LifecycleOwner) = onOwnerDestroy(owner)
}

/** Logs a screen view by its name. */
abstract class ScreenTracker {
    abstract fun actionToLog(screenName: String?)
}

object FirebaseManagerUtils {
    /** Firebase Analytics, once the app has a context. */
    fun getAnalytics(): FirebaseAnalytics? = AppState.instance.applicationContextOrNull?.let { FirebaseAnalytics.getInstance(it) }

    /** Whether [url] answers within [timeout]: its HTTP status. */
    suspend fun fetch(url: URL, timeout: Duration): Result<Int> = runCatching {
        // The blocking connection runs on the IO dispatcher; timeouts and I/O errors become a
        // failed Result.
        withContext(Dispatchers.IO) {
            (url.openConnection() as HttpURLConnection).run {
                // E.g. 2.5 seconds gives 2500 ms for both connecting and each read.
                connectTimeout = timeout.inWholeMilliseconds.toInt()
                readTimeout = timeout.inWholeMilliseconds.toInt()
                // Reading responseCode sends the request; any status, 500 included, is a
                // successful Result, and disconnect runs either way.
                try { responseCode } finally { disconnect() }
            }
        }
    }
}
