package unnamed

import android.content.Context

/** The features unlocked by watching rewarded ads, kept in preferences. */
class FeatureUnlockStore(context: Context) {
    private val preferences = context.getSharedPreferences("ads-lib-android-unlocks", Context.MODE_PRIVATE)

    fun isUnlocked(key: String?): Boolean = preferences.getBoolean(key.toString(), false)

    fun unlock(key: String?) = preferences.edit().putBoolean(key.toString(), true).apply()
}
