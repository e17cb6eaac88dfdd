package unnamed

/** A typed key of a PreferencesStore. */
data class PreferenceKey<T>(@JvmField val name: String)
