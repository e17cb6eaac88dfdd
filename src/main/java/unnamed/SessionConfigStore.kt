/*
 * Keeps one SessionConfig in an atomic cache. A ConfigLoadTask is launched at construction, and
 * getConfig falls back to a blocking ConfigLoadTask when the cache is still empty. Reads go
 * through getConfig, which shouldRefresh also relies on. Writes go to the backing PreferenceStore.
 */
package unnamed

import android.util.Log
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

class SessionConfigStore(
    context: CoroutineContextHandle,
    @JvmField val clock: SessionClock,
    @JvmField val dataStore: PreferenceStore
) {

    // Cached config values in memory.
    @JvmField val cachedConfig: AtomicReference<Any?> = AtomicReference<Any?>()

    init {
        CoroutineBuilders.launch(
            Scopes.scopeOf(context),
            null,
            null,
            ConfigLoadTask(this, null, 0),
            3
        )
    }

    fun getConfig(): SessionConfig {
        if (cachedConfig.get() == null) {
            val deferredValue =
                CoroutineBuilders.runBlocking(
                    EmptyContext.INSTANCE,
                    ConfigLoadTask(this, null, 1)
                )
            // The loop exits once this thread installs its value or once another thread already
            // has, so the first stored config wins and later loads are discarded.
            while (!cachedConfig.compareAndSet(null, deferredValue) && cachedConfig.get() == null) {}
        }

        return cachedConfig.get()!! as SessionConfig
    }

    /**
     * Returns true unless the configs were fetched less than their cache duration ago.
     */
    fun shouldRefresh(): Boolean {
        val lastFetchTime = getConfig().fetchTime
        val ttl = getConfig().cacheDuration

        if (lastFetchTime != null && ttl != null) {
            val currTime = SessionClock.currentTime().timestamp
            // For example, with fetchTime 1000, cacheDuration 3600 and a current time of 4000, the
            // elapsed 3000 is below 3600, so no refresh is needed.
            return (currTime - lastFetchTime) >= ttl
        }

        return true
    }

    /**
     * Update config values in datastore.
     */
    suspend fun updateConfigValues(config: SessionConfig) {
        // Only IOException is logged and swallowed; other exceptions propagate to the caller.
        try {
            dataStore.updateData(StoreLambdas(config, null, 4))
        } catch (ex: IOException) {
            Log.w("FirebaseSessions", "Failed to update config values: $ex")
        }
    }
}
