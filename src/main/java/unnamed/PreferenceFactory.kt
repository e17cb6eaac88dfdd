/*
 * Typed reads and writes over SharedPreferences, keyed by PreferenceKey. A Snapshot holds every
 * value read at one moment and casts on read. An Editor picks the put call that matches each
 * value's type, and edit applies the whole batch at the end. Change listeners are wrapped so they
 * receive this store and the changed key.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** A small typed store over the SharedPreferences file [name]. */
class PreferenceStore(private val preferences: SharedPreferences) {
    class Snapshot(private val values: Map<String, *>) {
        @Suppress("UNCHECKED_CAST")
        operator fun <T> get(key: PreferenceKey<T>): T? = values[key.name] as T?
    }

    class Editor(private val editor: SharedPreferences.Editor) {
        operator fun <T> set(key: PreferenceKey<T>, value: T?) {
            when (value) {
                // Setting null removes the key instead of storing a null value.
                null -> editor.remove(key.name)
                is Int -> editor.putInt(key.name, value)
                is Long -> editor.putLong(key.name, value)
                is Boolean -> editor.putBoolean(key.name, value)
                is String -> editor.putString(key.name, value)
                is Set<*> -> editor.putStringSet(key.name, value.mapTo(mutableSetOf()) { it.toString() })
                else -> throw IllegalArgumentException("Unsupported value $value for ${key.name}")
            }
        }
    }

    /**
     * This reads every value the file holds at the moment of the call.
     */
    fun snapshot() = Snapshot(preferences.all)

    fun current() = snapshot()

    /**
     * SharedPreferences holds its listeners weakly, so the wrappers are kept in this list to keep
     * them alive.
     */
    private val changeListeners = mutableListOf<SharedPreferences.OnSharedPreferenceChangeListener>()

    /** [listener] is told of each key changed in the file. */
    fun register(listener: PreferenceChangeListener) {
        // The wrapper passes this store rather than the raw SharedPreferences; the key may be
        // null.
        val change = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> listener.onPreferenceChanged(this, key) }
        changeListeners += change
        preferences.registerOnSharedPreferenceChangeListener(change)
    }

    fun edit(block: (Editor) -> Unit) {
        val editor = preferences.edit()
        block(Editor(editor))
        // apply writes to memory at once and to disk in the background, and reports no failure.
        editor.apply()
    }
}

object PreferenceFactory {
    fun create(context: Context, name: String) = PreferenceStore(context.getSharedPreferences(name, Context.MODE_PRIVATE))
}

typealias PreferencesStore = PreferenceStore

fun interface PreferenceChangeListener {
    fun onPreferenceChanged(store: PreferenceStore, key: String?)
}
