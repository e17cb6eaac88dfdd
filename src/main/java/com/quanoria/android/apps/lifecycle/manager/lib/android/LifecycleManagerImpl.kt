/*
 * Tracks the app's activities and runs a prioritized chain of app-start listeners each time the
 * process comes to the foreground. The init block reads the package version, the debug flag and a
 * required app id from manifest meta-data, then registers for activity callbacks and process
 * lifecycle events. onActivityCreated records each FragmentActivity in activityHolder. onStart
 * takes the first alive one and launches a coroutine in its scope that calls listeners from
 * highest priority down, unless an earlier run is still tied to a live activity or
 * cancellationHolder has alive owners. startingActivity and appStartJob carry state from one run
 * to the next onStart.
 */
package com.quanoria.android.apps.lifecycle.manager.lib.android

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager.ActivityListener
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager.AppStartPriority
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager.AppStartResult.AppStartCancelled
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager.AppStartResult.AppStartCompleted
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager.AppStartResult.AppStartSuspended
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager.OnAppStartListener

import java.lang.ref.WeakReference

import kotlin.time.Duration

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class LifecycleManagerImpl(application: Application) : LifecycleManager,
    ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    companion object {
        internal var instance: LifecycleManagerImpl? = null
    }

    val context: Context = application.applicationContext

    override val versionCode: Long
    override val versionName: String?
    override val debuggable: Boolean
    override val appId: String

    override val lifecycle: LifecycleOwner = ProcessLifecycleOwner.get()

    /**
     * Entries are pairs, so the same listener added with two different priorities is stored twice
     * and called twice per run.
     */
    private val appStartListeners = mutableSetOf<Pair<OnAppStartListener, AppStartPriority>>()
    private val activityListeners = mutableSetOf<ActivityListener>()

    /**
     * Kept weak so a finished starting screen can be collected. A referent at least CREATED means
     * a run is in progress, and the run's completion handler resets this to null.
     */
    private var startingActivity: WeakReference<FragmentActivity>? = null

    private var appStartJob: Job? = null

    private val activityHolder = LifecycleHolderImpl()
    private val cancellationHolder = LifecycleHolderImpl()
    private val suspendHolder = LifecycleHolderImpl()

    fun appContext(): Context = context

    fun versionName(): String? = versionName

    fun versionCode(): Long = versionCode

    /** Screens registered here hold the app start off while they are alive. */
    val activityRegistry: LifecycleHolderImpl get() = cancellationHolder

    /**
     * Gives the first FragmentActivity among activityHolder's alive owners, or null when none is
     * alive; onStart uses it to host a run.
     */
    val currentActivity: FragmentActivity?
        get() = activityHolder.aliveOwners.filterIsInstance<FragmentActivity>().firstOrNull()

    init {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // API 28 and later expose longVersionCode, while older releases only have the int
        // versionCode, which is widened to Long.
        versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode
        } else {
            @Suppress("DEPRECATION") info.versionCode.toLong()
        }
        versionName = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull()
        // Infix `and` binds tighter than `!=`, so this tests the FLAG_DEBUGGABLE bit of the flags.
        debuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

        // Any exception from the lookup, including absent meta-data, becomes null, so
        // requireNotNull below throws IllegalArgumentException and construction fails when the
        // manifest lacks this key.
        val appId = runCatching {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
                .getString("com.quanoria.android.apps.lifecycle.manager.lib.android.APP_ID")
        }.getOrNull()
        requireNotNull(appId)
        this.appId = appId

        // Register for activity callbacks
        application.registerActivityLifecycleCallbacks(this)

        // Register for lifecycle callback
        lifecycle.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    /**
     * Receives the process-wide ON_START from ProcessLifecycleOwner, which fires when the app
     * moves to the foreground, not for each activity.
     */
    override fun onStart(owner: LifecycleOwner) {
        val activity = currentActivity

        if (activity == null) {
            Log.d("halo_lifecycle_lib", "Not calling app start - no current activity")
            return
        }

        // An earlier run counts as active while its starting activity is alive and at least
        // CREATED. Once that activity is collected or destroyed, or the reference is cleared, a
        // new run may begin.
        if (startingActivity?.get()?.lifecycle?.currentState?.isAtLeast(
                Lifecycle.State.CREATED
            ) == true
        ) {
            val oldActivity = startingActivity?.get()
            Log.d("halo_lifecycle_lib", "Not calling app start - old app start still running $oldActivity")
            return
        }

        // Do not start if cancelled by lifecycles
        if (cancellationHolder.aliveOwners.isNotEmpty()) {
            Log.d(
                "halo_lifecycle_lib",
                "Not calling app start cause its cancelled by lifecycles - ${cancellationHolder.aliveOwners}"
            )
            return
        }

        // Bound to the activity's lifecycleScope, so destroying that activity cancels the rest of
        // the chain.
        appStartJob = activity.lifecycleScope.launch {
          var suspended = false
          // Set inside the coroutine, so it marks this run for the guard above until
          // invokeOnCompletion clears it.
          startingActivity = WeakReference(activity)
          // Highest priority first
          appStartListeners.sortedByDescending { it.second.value }.forEach { pair ->
            if (cancellationHolder.aliveOwners.isNotEmpty()) {
              // App start was cancelled in the middle of it
              Log.d(
                  "halo_lifecycle_lib",
                  "Not calling app start cause its cancelled by lifecycles - ${cancellationHolder.aliveOwners}"
              )
              return@launch
            }
            // Checked before each listener, together with the cancellation holder. With priorities
            // 0.9, 0.5 and 0.1, a cancelling owner that appears after the 0.9 listener returns
            // stops both the 0.5 and the 0.1 listeners.
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
              Log.d("halo_lifecycle_lib", "Not calling app start cause activity is destroyed")
              return@launch
            }
            // Once an app start has suspended, the remaining ones are skipped
            if (suspended) return@forEach
            val appStart = pair.first
            val result = appStart.start(activity)
            Log.d("halo_lifecycle_lib", "Running app start $appStart with result $result")
            when (result) {
              is AppStartCancelled -> {
                // Cancel all subsequent app starts
                result.job.cancel()
                // Ends the coroutine, so no lower-priority listener is called after a
                // cancellation.
                return@launch
              }

              AppStartCompleted -> {
                // Task completed, continue
              }

              is AppStartSuspended -> {
                // The flag is set before block() runs. Later iterations still check cancellation
                // and activity state, but they call no other listener.
                suspended = true
                result.block()
              }
            }
          }
        }.apply {
            // Runs on normal end, early return and cancellation alike, clearing startingActivity
            // so the next onStart is not blocked.
            invokeOnCompletion {
                Log.d("halo_lifecycle_lib", "Finished app start")
                startingActivity = null
            }
        }
      }

  override fun onStop(owner: LifecycleOwner) {}

  override fun onDestroy(owner: LifecycleOwner) {}

  fun addAppStartListener(
      onAppStartListener: OnAppStartListener,
      onAppStartPriority: AppStartPriority.Priority
  ) {
        // Only priorities in the closed range 0.0..1.0 are accepted, so a value of 1.5 throws
        // IllegalArgumentException. A listener added during a run is not called by that run,
        // because the loop iterates a sorted copy.
        require(onAppStartPriority.value in 0.0..1.0) { "Priority has to be between 0 and 1" }
        appStartListeners += onAppStartListener to onAppStartPriority
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val fragmentActivity = activity as? FragmentActivity ?: return
        // The holder observes the activity's lifecycle only when add reports a new entry.
        // Listeners below are notified for every created FragmentActivity, while other activity
        // types are ignored entirely.
        if (activityHolder.owners.add(WeakReference(fragmentActivity))) {
            fragmentActivity.lifecycle.addObserver(activityHolder)
        }
        activityListeners.forEach {
            it.onActivityCreated(fragmentActivity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Every preference is backed by the same private SharedPreferences file, so preferences are
     * told apart only by key. The remaining arguments are passed through unchanged.
     */
    override fun createPreference(
        key: String,
        initialValue: Duration?,
        createAs: Int?,
        defaultValue: Duration?,
        keepInMemory: Boolean,
    ): LifecyclePreference = LifecyclePreference(
        context.getSharedPreferences("lifecycle-lib-android", Context.MODE_PRIVATE),
        key,
        initialValue,
        createAs,
        defaultValue,
        keepInMemory,
    )
}
