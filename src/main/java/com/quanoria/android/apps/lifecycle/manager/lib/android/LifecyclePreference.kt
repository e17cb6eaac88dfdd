/*
 * Reads and writes a nullable duration in SharedPreferences, converting it with one unit both
 * ways, and may cache it. unit and cached are declared before init, so the init block's write goes
 * through the setter with both ready. With keepInMemory that write also fills the cache.
 */
package com.quanoria.android.apps.lifecycle.manager.lib.android

import android.content.SharedPreferences
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A duration kept in the lifecycle library's preferences under [key], stored as a whole number of
 * the unit whose ordinal is [createAs] (milliseconds when null). [initialValue] is written when the
 * key is absent; [defaultValue] is read while it is still absent. With [keepInMemory] the value is
 * read from the preferences only once.
 */
class LifecyclePreference(
    private val preferences: SharedPreferences,
    private val key: String,
    initialValue: Duration?,
    createAs: Int?,
    private val defaultValue: Duration?,
    private val keepInMemory: Boolean,
) {
    /**
     * An ordinal outside DurationUnit.entries throws at construction; for example, 3 selects
     * SECONDS.
     */
    private val unit = createAs?.let { DurationUnit.entries[it] } ?: DurationUnit.MILLISECONDS
    private var cached: Duration? = null

    /**
     * The value is stored as a whole count of unit, truncated. With SECONDS, writing 1.5 s stores
     * 1 and reads back as 1 s. A null cache is read again each time, so a null result is never
     * kept.
     */
    var value: Duration?
        get() = cached ?: (if (preferences.contains(key)) preferences.getLong(key, 0).toDuration(unit) else defaultValue)
            .also { if (keepInMemory) cached = it }
        set(value) {
            // Removing the key makes later reads return defaultValue again.
            if (value == null) preferences.edit().remove(key).apply()
            else preferences.edit().putLong(key, value.toLong(unit)).apply()
            // Without keepInMemory the cache is cleared, so every read goes to the preferences.
            cached = if (keepInMemory) value else null
        }

    init {
        // Runs only while the key is absent, so a stored value is never overwritten at start.
        if (initialValue != null && !preferences.contains(key)) value = initialValue
    }
}
