/*
 * Keeps a list of recommended apps from a remote catalog in a preferences store and fetches it
 * again only after CACHE_DURATION has passed. At construction, appsInfo is filled from the cached
 * JSON. When the list is missing or stale, loadApps fetches it and then updates appsInfo, the
 * cached JSON and the load date. RecommendationLib.instance must be set before construction, or
 * checkNotNull throws.
 */
package unnamed

import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.recommendation.lib.android.more.AppInfo
import java.net.URL
import java.util.ArrayList
import java.util.Locale
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@OptIn(ExperimentalTime::class)
class RecommendationRepository {
    private val store: PreferencesStore =
        PreferenceFactory.create(checkNotNull(RecommendationLib.instance).context(), "recommendation-lib-android")
    private val appId: String = checkNotNull(RecommendationLib.instance).appId()
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Cached JSON that cannot be decoded gives null, and entries whose toAppInfo fails are
     * dropped.
     */
    var appsInfo: ArrayList<AppInfo>? = (store.snapshot().get(CACHED_APPS_INFO_KEY) as String?)
        ?.let { cached ->
            runCatching { json.decodeFromString(ListSerializer(AppInfoResponse.serializer()), cached) }.getOrNull()
        }
        ?.mapNotNullTo(ArrayList()) { it.toAppInfo().getOrNull() }

    suspend fun fetchRecommendations(): Result<List<AppInfoResponse>> = runCatching {
        val catalog = checkNotNull(RecommendationLib.instance).context().getString(R.string.catalogBaseUrl)
        val url = "${catalog}api/recommend/android/$appId?language=${Locale.getDefault().language}&format=json"
        withContext(Dispatchers.IO) {
            json.decodeFromString(ListSerializer(AppInfoResponse.serializer()), URL(url).readText())
        }
    }

    suspend fun loadApps(): Result<Boolean> {
        val start = Clock.System.now()
        return runCatching {
            // With no cached list there is always a fetch. A missing date counts as epoch 0 and is
            // therefore stale. A list loaded 3 days ago is within 7 days, so the result is false
            // and nothing is fetched.
            if (appsInfo != null) {
                val loadDate = store.snapshot().get(LOAD_DATE_KEY) as Long?
                if (Clock.System.now() - Instant.fromEpochMilliseconds(loadDate ?: 0L) < CACHE_DURATION) {
                    return@runCatching false
                }
            }
            val response = fetchRecommendations().getOrThrow()
            val apps = response.mapNotNullTo(ArrayList()) { it.toAppInfo().getOrNull() }
                .takeIf { it.isNotEmpty() }

            // An empty response, or one where no entry converts, fails the Result and leaves the
            // previous list and cache in place.
            requireNotNull(apps) { "Apps info is empty" }
            appsInfo = apps
            // The raw response is cached, not the filtered list, and it is filtered again on the
            // next construction.
            store.edit { prefs ->
                prefs.set(CACHED_APPS_INFO_KEY, json.encodeToString(ListSerializer(AppInfoResponse.serializer()), response))
            }
            val now = Clock.System.now()
            store.edit { prefs -> prefs.set(LOAD_DATE_KEY, now.toEpochMilliseconds()) }

            true
        }.onSuccess { loaded ->
            if (loaded) {
                IssueLogger.instance.logInfo("halo_recommendation", "Loaded new recommendation in ${Clock.System.now() - start}")
            }
        }.onFailure {
            IssueLogger.instance.logError("halo_recommendation", "Failed to load recommendation $it in ${Clock.System.now() - start}")
        }
    }

    companion object {
        val CACHE_DURATION: Duration = 7.days
        val LOAD_DATE_KEY = PreferenceKey<Long>("loadDate")
        val CACHED_APPS_INFO_KEY = PreferenceKey<String>("cachedAppsInfoV3")
    }
}
