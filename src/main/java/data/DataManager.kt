/*
 * Fetches the app's data as JSON over HttpURLConnection and turns it into model objects. Every
 * call is wrapped in a Result except loadNews, which throws. Races and teams are cached per
 * season, and a load keeps its result only if the selected season hasn't changed meanwhile.
 * Reminders are rows in the alarm store keyed by grand prix and session. updateGrandPrix rewrites
 * them, has RaceChecker re-arm notifications, then tells every listener.
 */
package data

import android.content.Context
import com.quanoria.android.apps.f1calendarandremainder.R
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Provider
import kotlinx.datetime.Instant
import model.DriverResult
import model.GrandPrix
import model.Race
import model.RaceEntry
import model.RaceResult
import model.RaceStatus
import model.SessionEntry
import org.json.JSONArray
import org.json.JSONObject
import scheduling.RaceChecker
import unnamed.Alarm
import unnamed.AlarmDao
import unnamed.NewsItem
import unnamed.NewsPage
import unnamed.SessionKey
import unnamed.Team
import model.Driver

/**
 * The app's data: fetched from the server at R.string.apiBaseUrl for the selected season, kept
 * until a forced load or another season; the reminders set on its sessions, in [alarmDao].
 */
@OptIn(kotlin.time.ExperimentalTime::class)
class DataManager(
    private val context: Context,
    private val alarmDao: AlarmDao,
    private val raceChecker: Provider<RaceChecker>,
) {
    /**
     * onDataChanged runs after a season change or a reminder update. By default it forwards to
     * reloadData, which does nothing unless overridden.
     */
    interface Listener {
        fun onDataChanged() = reloadData()

        fun reloadData() {}
    }

    /**
     * Iteration works on a snapshot, so a listener may add or remove listeners inside
     * onDataChanged. Adding one twice keeps a single entry.
     */
    private val listeners = CopyOnWriteArraySet<Listener>()

    /**
     * Starts on the device's current calendar year; only setSession changes it.
     */
    var session = SessionKey(Calendar.getInstance().get(Calendar.YEAR), false)
        private set

    /**
     * Null means not loaded for the current season.
     */
    private var races: List<RaceEntry>? = null
    private var teams: List<Team>? = null

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** Shows another season: its data is loaded anew by every listener. */
    fun setSession(key: SessionKey) {
        session = key
        // The caches are cleared before the listeners run, so their reloads fetch the new season
        // instead of getting the old lists.
        races = null
        teams = null
        listeners.forEach { it.onDataChanged() }
    }

    suspend fun loadSeasons(): Result<List<Int>> = runCatching {
        // Every entry of seasons must be an int; a missing key or another type ends in a failed
        // Result.
        fetch("api/seasons").getJSONArray("seasons").let { seasons -> List(seasons.length()) { seasons.getInt(it) } }
    }

    suspend fun loadRaces(force: Boolean): Result<List<RaceEntry>> = runCatching {
        // The season is captured before the suspending fetch. If setSession runs meanwhile, the
        // list is still returned but not cached, leaving the new season's cache empty.
        val season = session
        // Without force, a cached list is returned with no request; force always refetches.
        races.takeUnless { force } ?: loadCalendar(season.year).getOrThrow().also { if (season == session) races = it }
    }

    /** A season's grand prix, from the server. */
    suspend fun loadCalendar(year: Int): Result<List<RaceEntry>> = runCatching {
        // Each race needs id, round, name, location, status and sessions; any status other than
        // cancelled counts as active.
        fetch("api/races?season=$year").getJSONArray("races").map { race ->
            RaceEntry(
                id = race.getInt("id"),
                round = race.getInt("round"),
                name = race.getString("name"),
                location = race.getString("location"),
                status = if (race.getString("status") == "cancelled") RaceStatus.Cancelled else RaceStatus.Active,
                sessions = race.getJSONArray("sessions").map {
                    // start must be an ISO-8601 instant; one bad session fails the whole calendar.
                    SessionEntry(it.getString("id"), it.getString("name"), Instant.parse(it.getString("start")))
                },
            )
        }
    }

    /** The selected season's grand prix, each session with the reminder set on it. */
    suspend fun getGrandPrixList(force: Boolean): Result<List<GrandPrix>> = runCatching {
        val races = loadRaces(force).getOrThrow()
        // Keyed by grand prix id and session id, so each session finds its own reminder. A session
        // without one gets null notifications.
        val alarms = withContext(Dispatchers.IO) { alarmDao.getAll() }.associateBy { it.grandPriId to it.raceType }
        races.map { race ->
            val id = race.id.toLong()
            GrandPrix(id, race.name, race.location, race.sessions.map {
                Race(it.id, it.name, it.start.toEpochMilliseconds(), alarms[id to it.id]?.notifications)
            })
        }
    }

    /** Stores the reminders of these grand prix' sessions and arms the next one. */
    suspend fun updateGrandPrix(grandPrix: List<GrandPrix>): Result<Unit> = runCatching {
        val kinds = context.resources.getStringArray(R.array.sessionIds).toList()
        // Packs the grand prix and the session kind into one id. Grand prix 7's session at index 2
        // of sessionIds gets 7*100+2+1 = 703, and a session id missing from the array gets 700.
        val alarmId = { grandPri: GrandPrix, race: Race -> grandPri.id * 100 + kinds.indexOf(race.id) + 1 }
        withContext(Dispatchers.IO) {
            // Deletes the alarm of every session of these grand prix first. A session whose
            // notifications are now null thus loses its stored reminder, and the rest are written
            // anew.
            alarmDao.delete(grandPrix.flatMap { gp -> gp.races.map { alarmId(gp, it) } }.toSet())
            alarmDao.insert(grandPrix.flatMap { gp ->
                gp.races.mapNotNull { race -> race.notifications?.let { Alarm(alarmId(gp, race), gp.id, it, race.id) } }
            })
        }
        // Runs after the store is written, so RaceChecker arms from the new reminders. It is taken
        // from its Provider only here.
        raceChecker.get().updateNotifications()
        listeners.forEach { it.onDataChanged() }
    }

    /** The session [raceId] of [grandPri] with its results. */
    suspend fun loadRaceDetails(grandPri: GrandPrix, raceId: String): Result<List<Race>> = runCatching {
        // first throws NoSuchElementException when no session has raceId, which ends in a failed
        // Result.
        val race = grandPri.races.first { it.id == raceId }
        // Uses the selected season's year, not one taken from the grand prix.
        val results = fetch("api/results?season=${session.year}&grandPrix=${grandPri.id}&session=$raceId").getJSONArray("results")
        listOf(race.copy(results = results.map {
            // Result entries carry no standings points, so each driver gets 0.0.
            val driver = Driver(it.getLong("driverId"), it.getString("driverName"), it.getInt("driverNumber"), 0.0)
            RaceResult(it.getInt("position"), driver, it.getString("teamName"), it.getInt("points"))
        }))
    }

    /** The selected season's teams in standings order, with their drivers. */
    suspend fun fetchTeams(force: Boolean): Result<List<Team>> = runCatching {
        val season = session
        // Cached the same way as loadRaces: kept only if the season captured above is still
        // selected.
        teams.takeUnless { force }
            ?: fetch("api/teams?season=${season.year}").getJSONArray("teams").map { team(it, season.year) }
                .also { if (season == session) teams = it }
    }

    /** The team as the server has it now. */
    suspend fun fetchTeamDetails(team: Team): Result<Team> = runCatching {
        // Uses the team's own year rather than the selected season, so the details stay in the
        // team's season.
        team(fetch("api/teams/details?season=${team.year}&team=${team.teamId}").getJSONObject("team"), team.year)
    }

    /** The driver's results in the selected season. */
    suspend fun fetchDriverResults(driver: Driver): Result<List<DriverResult>> = runCatching {
        fetch("api/drivers/details?season=${session.year}&driver=${driver.id}").getJSONObject("driver").getJSONArray("results").map {
            DriverResult(it.getLong("grandPrixId"), it.getString("grandPrixName"), it.getString("session"), it.getString("sessionName"), it.getInt("position"), it.getInt("points"))
        }
    }

    /** A page of news, newest first. */
    suspend fun loadNews(page: Int): NewsPage {
        // Not wrapped in runCatching, so network, HTTP and JSON failures reach the caller as
        // exceptions. lastPage is required.
        val json = fetch("api/news?page=$page")
        return NewsPage(json.getJSONArray("articles").map {
            // One bit a field that the entry has; NewsItem requires all six.
            val seen = listOf("id", "link", "title", "date", "sourceUrl", "thumbnailUrl")
                .foldIndexed(0) { bit, mask, field -> if (it.has(field)) mask or (1 shl bit) else mask }
            // Bits follow the list order, id first: an entry with id, title and date gives 1+4+8 =
            // 13, and all six give 63. Missing values fall back to 0, an empty string and the
            // epoch.
            NewsItem(
                seen,
                it.optLong("id"),
                it.optString("link"),
                it.optString("title"),
                kotlin.time.Instant.parse(it.optString("date", "1970-01-01T00:00:00Z")),
                it.optString("sourceUrl"),
                it.optString("thumbnailUrl"),
            )
        }, json.getBoolean("lastPage"))
    }

    /**
     * The year comes from the caller, not from the JSON.
     */
    private fun team(json: JSONObject, year: Int) = Team(
        json.getLong("id"),
        json.getString("name"),
        json.getDouble("points"),
        year,
        json.getJSONArray("drivers").map { Driver(it.getLong("id"), it.getString("name"), it.getInt("number"), it.getDouble("points")) },
    )

    /**
     * Runs on the IO dispatcher. The path is appended to apiBaseUrl as it stands, so it carries
     * its own query string.
     */
    private suspend fun fetch(path: String): JSONObject = withContext(Dispatchers.IO) {
        val connection = URL(context.getString(R.string.apiBaseUrl) + path).openConnection() as HttpURLConnection
        try {
            // Any status but 200 reads the error body and throws with its error field, or with
            // HTTP and the code when that field is absent. A body that isn't a JSON object throws
            // JSONException in either case.
            val ok = connection.responseCode == HttpURLConnection.HTTP_OK
            val body = (if (ok) connection.inputStream else connection.errorStream).bufferedReader().use { it.readText() }
            JSONObject(body).also { if (!ok) error(it.optString("error", "HTTP ${connection.responseCode}")) }
        } finally {
            // Runs after success and failure alike.
            connection.disconnect()
        }
    }

    /**
     * Every element must be an object; getJSONObject throws on anything else and fails the call.
     */
    private fun <T> JSONArray.map(transform: (JSONObject) -> T): List<T> = List(length()) { transform(getJSONObject(it)) }
}
