/*
 * Connects the app's analytics, crash and remote-config calls to Firebase Analytics, Crashlytics
 * and Remote Config, and tracks screens as a lifecycle observer. trackScreen stores a name for
 * each fragment in a weak map, and the lifecycle callbacks look that name up and pass it to
 * logScreenView. logScreenView keeps a history in userDataManager and sends a screen_view event.
 * Settings are written through preferenceManager's store and copied under userDataManager's
 * prefix. updateRemoteConfig calls fetchRemoteConfig, which caches the values in
 * remoteConfigValues. Only when the cache changes are repairable keys reloaded and preference
 * listeners notified.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quanoria.android.apps.f1calendarandremainder.R
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await

import java.net.URL
import java.util.LinkedHashSet
import java.util.WeakHashMap
import kotlin.time.Duration.Companion.seconds

private const val TAG = "halo_firebase_lib"

/**
 * The manager registers itself as the observer of every fragment passed to trackScreen, so the
 * DefaultLifecycleObserver callbacks below receive those fragments as owners.
 */
class FirebaseManager : AnalyticsEvents, DefaultLifecycleObserver {
    /**
     * Only read, for userIdKey; nothing in this class writes that key, so getUserId returns
     * "NotSet" until some other code stores an id.
     */
    private val preferences: PreferenceStore = PreferenceFactory.create(checkNotNull(AppState.instance).applicationContext, "firebase-manager-lib-android")

    private val userIdKey = PreferenceKey<String>("FirebaseIdV1")
    private val lastCrashDateKey = PreferenceKey<String?>("lastCrashDateKey")

    /**
     * Runs once per manager, when it is built. Example: the stored code is "41" and the running
     * version is 42, so CurrentVersionCode becomes "42" and UDM_LastInstallVersionCode becomes
     * "41". When nothing is stored, no LastInstallVersionCode is written.
     */
    private val userDataManager: EventBuilder = EventBuilder().apply {
        issueBuilder = IssueBuilder()
        val store = PreferenceFactory.create(EventBuilder.getApplicationContext(), "firebase-manager-lib-android")
        dispatcher = store
        screenViews = ArrayList()
        userActions = ArrayList()
        userDataKeysKey = PreferenceKey("userDataKeysKey")
        userActionPrefix = "UDM_"
        currentVersionCodeKey = PreferenceKey("CurrentVersionCode")
        previousIssuesIdsKey = PreferenceKey("previousIssuesIdsKey")
        supportEmailUserDataKey = "SupportEmail"
        userDataKeys = (store.current()[userDataKeysKey] ?: emptySet()).toMutableSet()
        // Version code stored on the previous start, or the current one on the first start
        val storedVersionCode = store.current()[currentVersionCodeKey]?.toLongOrNull()
            ?: checkNotNull(AppState.instance).versionCode
        // The comparison below uses the value read above, so overwriting it first is fine, and the
        // next start sees this version.
        store.edit { it[currentVersionCodeKey] = checkNotNull(AppState.instance).versionCode.toString() }
        if (storedVersionCode != checkNotNull(AppState.instance).versionCode) {
            val previousVersionCode = storedVersionCode.toString()
            // Same prefix-plus-name key format that setUserSetting uses when it copies settings
            // into this store.
            store.edit { it[PreferenceKey<String>(userActionPrefix + "LastInstallVersionCode")] = previousVersionCode }
        }
    }

    /**
     * allStoredKeysCache is a mutable copy so setUserSetting can add to it and save it back.
     * filteredKeysCache starts empty and grows through addUserDataKeys. repairableKeysCache is
     * loaded again after a remote config change.
     */
    private val preferenceManager: PreferenceSettings = PreferenceSettings().apply {
        sendKeys = PreferenceKey("sendKeys")
        storedKeys = PreferenceKey("storedKeys")
        settingsPrefix = "UPM_"
        val store = PreferenceFactory.create(checkNotNull(AppState.instance).applicationContext, "firebase-manager-lib-android")
        dispatcher = store
        filteredKeysCache = LinkedHashSet()
        repairableKeysCache = RepairableKeys.load()
        sentKeysCache = store.current()[sendKeys] ?: emptySet()
        allStoredKeysCache = (store.current()[storedKeys] ?: emptySet()).toMutableSet()
    }
    /**
     * Maps each tracked owner to its screen name. Weak keys stop the map from holding fragments
     * alive, and onDestroy also removes them at once.
     */
    private val lifecycleOwners = WeakHashMap<LifecycleOwner, String>()
    /**
     * These listeners are only passed to reportIssue in sendCrashReport; remote config updates
     * notify preferenceListeners instead.
     */
    private val remoteConfigListeners = mutableSetOf<AnalyticsTracker>()
    private val preferenceListeners = mutableSetOf<AnalyticsParams>()
    private val lifecycleObserver = object : LifecycleListener() {
        override fun onOwnerResumeScreenOrNull(owner: LifecycleOwner) {
            logScreenView(lifecycleOwners[owner])
        }

        override fun onOwnerResumeScreen(owner: LifecycleOwner) {
            // Iteration order of a WeakHashMap is not defined, so when several owners are resumed,
            // which name gets logged is not fixed.
            val resumedOwner = lifecycleOwners.keys.firstOrNull { it.lifecycle.currentState >= Lifecycle.State.RESUMED }
            logScreenView(resumedOwner?.let { lifecycleOwners[it] })
        }

        override fun onOwnerDestroy(owner: LifecycleOwner) {
            lifecycleOwners.remove(owner)
        }
    }

    private val screenViewAction = object : ScreenTracker() {
        override fun actionToLog(screenName: String?) {
            logScreenView(screenName)
        }
    }
    var initialized = false

    /**
     * Any failure of the Play services task is caught and logged, not passed on; await suspends
     * until the task completes.
     */
    suspend fun makeGooglePlayServicesAvailable(activity: FragmentActivity) {
        runCatching {
            GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity).await()
        }.exceptionOrNull()?.let {
            RemoteLogger.instance.e(TAG, it.toString())
        }
    }

    /**
     * The body is the prefilled text, or nothing when it is null, followed by labelled lines for
     * app name, AppState's support email with the version code, device maker and model, Android
     * release, and the subject as issue id. The recipient is the supportEmail parameter, not
     * AppState's.
     */
    override fun buildFeedbackIntent(subject: String, supportEmail: String, prefilledFeedback: String?): Intent {
        val bodyBuilder = StringBuilder()
        if (prefilledFeedback != null) {
            bodyBuilder.append(prefilledFeedback)
        }
        bodyBuilder
            .append("\n\n")
            .append(EventBuilder.getApplicationContext().getString(R.string.contactUsText1))
            .append(": ")
            .append(checkNotNull(AppState.instance).appName)
            .append("\n")
            .append(EventBuilder.getApplicationContext().getString(R.string.contactUsText2))
            .append(": ")
            .append("${checkNotNull(AppState.instance).supportEmail} (${checkNotNull(AppState.instance).versionCode})")
            .append("\n")
            .append(EventBuilder.getApplicationContext().getString(R.string.contactUsText3))
            .append(": ")
            .append("${Build.MANUFACTURER} ${Build.MODEL}")
            .append("\n")
            .append(EventBuilder.getApplicationContext().getString(R.string.contactUsText4))
            .append(": ")
            .append("Android ${Build.VERSION.RELEASE}")
            .append("\n")
            .append(EventBuilder.getApplicationContext().getString(R.string.issueId))
            .append(": ")
            .append(subject)
            .append("\n")

        return Intent().apply {
            action = Intent.ACTION_SENDTO
            // A bare mailto: with ACTION_SENDTO limits the chooser to apps that handle email.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail))
            putExtra(Intent.EXTRA_SUBJECT, EventBuilder.getApplicationContext().getString(R.string.helloDevelopers) + " $subject")
            putExtra(Intent.EXTRA_TEXT, bodyBuilder.toString())
        }.run { Intent.createChooser(this, EventBuilder.getApplicationContext().getString(R.string.chooser)) }
    }

    override fun getUserId(): String {
        return preferences.current()[userIdKey] ?: "NotSet"
    }

    /**
     * Set semantics drop duplicates; invalidate lets the settings object act on the new filter.
     */
    override fun addUserDataKeys(vararg keys: String) {
        preferenceManager.filteredKeysCache.addAll(keys.toSet())
        preferenceManager.invalidate()
    }

    /**
     * The name is added to userActions before the analytics check, so it is kept even when no
     * analytics instance is available.
     */
    override fun logEvent(name: String, params: Map<String, String>) {
        RemoteLogger.instance.d(TAG, "Logging action $name")
        userDataManager.userActions.add(name)

        FirebaseManagerUtils.getAnalytics()?.apply {
            // Firebase limits event names to 40 and parameter values to 36 characters here
            val actionWithMarker = "M$name".let { if (it.length > 40) it.substring(0..39) else it }
            val paramsTruncated = params.mapValues {
                it.value.let { value -> if (value.length > 36) value.substring(0..35) else value }
            }
            Bundle().also {
                paramsTruncated.forEach { (key, value) ->
                    it.putString(key, value)
                }
                logEvent(actionWithMarker, it)
            }
        }
    }

    /**
     * The history skips back-to-back repeats. [A, B] plus B stays [A, B], and plus A becomes [A,
     * B, A]. The analytics event is still sent on every call with a name.
     */
    fun logScreenView(screenName: String?) {
        screenName?.let {
            RemoteLogger.instance.d(TAG, "Logging screen view $it")
            userDataManager.screenViews.also { screens ->
                if (screens.lastOrNull() != it) {
                    screens.add(it)
                }
            }
        }


        // Only a known screen is logged: leaving the last tracked screen logs nothing.
        FirebaseManagerUtils.getAnalytics()?.takeIf { screenName != null }?.apply {
            val bundle = Bundle().apply {
                val markedName = "M$screenName"
                // The screen name is capped at 36 characters, including the "M" marker.
                putString(FirebaseAnalytics.Param.SCREEN_NAME, if (markedName.length > 36) markedName.substring(0..35) else markedName)
            }
            logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }
    }

    /**
     * Unlike logEvent, this does not add to userActions and sends no parameters.
     */
    override fun logUserAction(name: String) {
        FirebaseManagerUtils.getAnalytics()?.apply {
            val markedName = "M$name"
            val firebaseSafeName = if (markedName.length > 40) markedName.substring(0..39) else markedName
            logEvent(firebaseSafeName, null)
        }
    }

    /**
     * Without an application context, the exception is thrown back to the caller instead of being
     * recorded.
     */
    override fun recordException(e: Throwable, additionalCustomKeys: Map<String, String>) {
        RemoteLogger.instance.e(TAG, e.toString())
        val crashlytics = if (checkNotNull(AppState.instance).applicationContextOrNull != null) {
            FirebaseCrashlytics.getInstance()
        } else {
            null
        }
        if (crashlytics == null) {
            throw e
        }
        // Keys are set before recordException so this report carries them.
        crashlytics.setCustomKeys(
            CustomKeysAndValues.Builder().apply {
                additionalCustomKeys.forEach { (k, v) ->
                    putString(k, v)
                }
            }.build()
        )
        crashlytics.recordException(e)
    }

    /**
     * Values are trimmed, so " 5 " becomes "5". Blank values are dropped. Returns an empty map
     * when there is no application context.
     */
    fun readRemoteConfigValues(): Map<String, String> {
        val firebaseRemoteConfig = if (checkNotNull(AppState.instance).applicationContextOrNull != null) {
            FirebaseRemoteConfig.getInstance()
        } else {
            null
        }
        if (firebaseRemoteConfig == null) {
            return emptyMap()
        }
        // Blank values are left out
        return firebaseRemoteConfig.all.mapNotNull { (key, value) ->
            value.asString().trim().takeUnless { it.isBlank() }?.let { key to it }
        }.toMap()
    }

    /**
     * Any failure ends up in the Result: a missing context, the 5-second reachability fetch, or
     * the Remote Config task. The result is true only when the newly read map differs from the
     * cached one. Example: cache {a=1}, fetched {a=1} gives false, fetched {a=2} gives true. The
     * cache is replaced either way.
     */
    suspend fun fetchRemoteConfig(): Result<Boolean> {
        return runCatching {
            val firebaseRemoteConfig = if (requireNotNull(AppState.instance).applicationContextOrNull != null) {
                FirebaseRemoteConfig.getInstance()
            } else {
                null
            }
            requireNotNull(firebaseRemoteConfig) { "No Activity that is created" }
            FirebaseManagerUtils.fetch(URL("https://www.google.com/"), 5.seconds).getOrThrow()
            val previousValues = remoteConfigValues
            firebaseRemoteConfig.fetchAndActivate().await()
            remoteConfigValues = readRemoteConfigValues()
            remoteConfigValues != previousValues
        }
    }

    /**
     * On failure, or when nothing changed, the Result is returned without any further action.
     */
    suspend fun updateRemoteConfig(): Result<Boolean> {
        return fetchRemoteConfig().onSuccess {
            if (it) {
                RemoteLogger.instance.i(TAG, "Updated remote config $remoteConfigValues")
                preferenceManager.repairableKeysCache = RepairableKeys.load()
                preferenceManager.invalidate()
                remoteConfigValues.also { values ->
                    preferenceListeners.forEach { listener ->
                        listener.onRemoteConfigUpdated(values)
                    }
                }
            }
        }
    }

    override fun addRemoteConfigListener(listener: AnalyticsTracker) {
        remoteConfigListeners.add(listener)
    }

    /**
     * Assigned only in fetchRemoteConfig; empty until the first fetch that gets that far.
     */
    private var remoteConfigValues: Map<String, Any?> = emptyMap()

    override fun getRemoteConfigId(): String? {
        // Reads through AnalyticsEvents.instance, not this object's field, and returns null when
        // there is no "remoteConfigId" entry.
        return AnalyticsEvents.instance.getRemoteConfigValues()["remoteConfigId"] as String?
    }

    override fun getRemoteConfigValues(): Map<String, Any?> {
        return remoteConfigValues
    }

    override fun setUserSetting(value: Any?, key: String) {
        // null becomes "null", so it is compared and stored like any other string.
        val valueString = value.toString()

        val settings = preferenceManager
        val allStoredKeys = settings.allStoredKeysCache
        val store = settings.dispatcher
        // Example: the first setUserSetting(true, "dark") adds "dark" to storedKeys, stores "true"
        // under keyFor("dark"), and writes UDM_dark = "true". Repeating it skips this block but
        // still writes the UDM_ copy below.
        if (valueString != store.current()[settings.keyFor(key)]) {
            RemoteLogger.instance.d(TAG, "Logging new setting $key=$valueString")
            // The key set is saved only when the key is new.
            if (allStoredKeys.add(key)) {
                store.edit { it[settings.storedKeys] = allStoredKeys }
            }
            store.edit { it[settings.keyFor(key)] = valueString }

            val allKeys = buildSet {
                addAll(settings.filteredKeysCache)
                addAll(settings.repairableKeysCache)
            }
            // Only keys that are filtered or repairable need the settings object to recompute.
            if (allKeys.contains(key)) {
                settings.invalidate()
            }
        }

        // Written on every call, whether or not the value changed.
        userDataManager.dispatcher.edit { it[PreferenceKey<String>(userDataManager.userActionPrefix + key)] = valueString }
    }

    override fun addPreferenceListener(listener: AnalyticsParams) {
        preferenceListeners.add(listener)
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {
        // Null while trackScreen adds an owner that is already resumed; trackScreen logs it then.
        logScreenView(lifecycleOwners[owner])
    }

    override fun onPause(owner: LifecycleOwner) {
        // Another tracked owner may still be resumed, e.g. the activity of a paused fragment
        val resumedOwner = lifecycleOwners.keys.firstOrNull { it.lifecycle.currentState >= Lifecycle.State.RESUMED }
        logScreenView(resumedOwner?.let { lifecycleOwners[it] })
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Removed at once instead of waiting for the weak key to be cleared.
        lifecycleOwners.remove(owner)
    }

    override fun trackScreen(fragment: Fragment, name: String) {
        // addObserver brings a new observer up to the current state right away, so onResume can
        // run here before the name below is stored.
        fragment.lifecycle.addObserver(this)
        lifecycleOwners[fragment] = name
        // That early onResume found no name, so an owner that is already resumed is logged here.
        if (fragment.lifecycle.currentState >= Lifecycle.State.RESUMED) {
            logScreenView(name)
        }
    }

    override fun isCrashlyticsEnabled(): Boolean {
        val crashlytics = if (checkNotNull(AppState.instance).applicationContextOrNull != null) {
            FirebaseCrashlytics.getInstance()
        } else {
            null
        }
        // Reports whether the previous run crashed; false when there is no application context.
        return crashlytics?.didCrashOnPreviousExecution() ?: false
    }

    override suspend fun sendCrashReport(e: Throwable): Result<String> {
        return userDataManager.reportIssue(e, remoteConfigListeners)
    }
}
