/*
 * A JUnit rule that runs a stub backend for each test, drives the main looper in real time until
 * the app settles, and resets process-wide state by reflection afterwards.
 */
package com.quanoria.android.apps

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import android.os.Looper
import com.google.android.material.navigation.NavigationBarView
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity
import java.io.File
import java.time.Duration
import java.nio.file.Files
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/**
 * Starts what Android starts with the app and Robolectric leaves out: the manifest's
 * InitializationProvider. Each test starts a new application, but singletons live on in the test
 * class loader: after the test they are let go, so that the next start is a first start again.
 */
class AppRule : ExternalResource() {
    /** The app's backend on this machine. */
    var server: StubServer? = StubServer(StubServer.defaultData(), StubServer.PORT).start()

    /**
     * Runs the main thread until the app has taken in what the server sent: at least a second, and
     * then until nothing has reached the main thread for half a second and [done] holds (ten
     * seconds at most). Robolectric's clock follows the time that passes, as a phone's does.
     */
    fun settle(done: () -> Boolean = { true }) {
        val looper = shadowOf(Looper.getMainLooper())
        val start = System.currentTimeMillis()
        // quietSince marks when main-thread work last ran; last marks how far the looper's clock
        // has been advanced.
        var quietSince = start
        var last = start
        while (System.currentTimeMillis() - start < 10_000) {
            if (!looper.isIdle) {
                looper.idle()
                quietSince = System.currentTimeMillis()
            }
            val now = System.currentTimeMillis()
            // Advances the looper's clock by the real time since the previous pass, so delayed
            // posts fall due as they would on a device.
            looper.idleFor(Duration.ofMillis(now - last))
            last = now
            // For example, if work last ran at 1.3 s and done holds, the loop stops at 1.8 s. If
            // done never holds, it stops at 10 s.
            if (now - start >= 1_000 && now - quietSince >= 500 && done()) break
            // Gives other threads time to post to the main thread.
            Thread.sleep(20)
        }
        // A final pass, so nothing already posted is left when settle returns.
        looper.idle()
    }

    /** The server answers from a copy of its data, which the test may change; the copy's folder. */
    fun serveCopyOfData(): File {
        val data = Files.createTempDirectory("data").toFile()
        // The relative path resolves against the working directory.
        File("stubs/server/data").copyRecursively(data)
        // The old server is stopped first because the new one uses the same port.
        server?.stop()
        server = StubServer(data.toPath(), StubServer.PORT).start()
        return data
    }

    /** Starts the app and waits for it, then opens the bottom tab [tab] when given. */
    fun startApp(tab: Int? = null): MainActivity {
        // setup runs create, start, post-create, resume and visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        if (tab != null) {
            activity.findViewById<NavigationBarView>(R.id.bottomNavBar).selectedItemId = tab
            settle()
        }
        return activity
    }

    override fun before() {
        // The authority must match the provider's entry in the app manifest.
        Robolectric.setupContentProvider(
            InitializationProvider::class.java,
            "com.quanoria.android.apps.f1calendarandremainder.androidx-startup"
        )
    }

    override fun after() {
        server?.stop()
        val process = ProcessLifecycleOwner.get()
        // Removing the observer stops an old instance from hearing the next test's process events.
        LifecycleManagerImpl.instance?.let { process.lifecycle.removeObserver(it) }
        // Clearing this instance and the static singletons below makes the next test's startup
        // build new ones. The billing PURCHASES list is emptied in place instead.
        LifecycleManagerImpl.instance = null
        set(AppInitializer::class.java, null, "sInstance", null)
        set(androidx.work.impl.WorkManagerImpl::class.java, null, "sDefaultInstance", null)
        set(com.google.android.ump.UserMessagingPlatform::class.java, null, "consentInformation", null)
        (get(com.android.billingclient.api.BillingClient::class.java, "PURCHASES") as MutableList<*>).clear()
        // The process counts the started activities of every test so far: start again from none.
        (process.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        set(ProcessLifecycleOwner::class.java, process, "startedCounter", 0)
        set(ProcessLifecycleOwner::class.java, process, "resumedCounter", 0)
        set(ProcessLifecycleOwner::class.java, process, "pauseSent", true)
        set(ProcessLifecycleOwner::class.java, process, "stopSent", true)
    }

    /**
     * Reads a static field by name, opening private access.
     */
    private fun get(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }.get(null)

    /**
     * Writes a field by name: target is null for a static field, else the instance.
     */
    private fun set(type: Class<*>, target: Any?, name: String, value: Any?) =
        type.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
}
