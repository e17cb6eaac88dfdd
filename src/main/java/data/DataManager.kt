package data

import android.content.Context
import com.quanoria.android.apps.f1calendarandremainder.R
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import model.RaceEntry
import model.RaceStatus
import model.SessionEntry
import org.json.JSONArray
import org.json.JSONObject
import unnamed.SessionKey

/**
 * The app's data: fetched from the server at R.string.apiBaseUrl for the selected season, kept
 * until a forced load or another season.
 */
class DataManager(private val context: Context) {
    interface Listener {
        fun onDataChanged()
    }

    private val listeners = CopyOnWriteArraySet<Listener>()

    var session = SessionKey(Calendar.getInstance().get(Calendar.YEAR), false)
        private set

    private var races: List<RaceEntry>? = null

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** Shows another season: its data is loaded anew by every listener. */
    fun setSession(key: SessionKey) {
        session = key
        races = null
        listeners.forEach { it.onDataChanged() }
    }

    suspend fun loadSeasons(): Result<List<Int>> = runCatching {
        fetch("api/seasons").getJSONArray("seasons").let { seasons -> List(seasons.length()) { seasons.getInt(it) } }
    }

    suspend fun loadRaces(force: Boolean): Result<List<RaceEntry>> = runCatching {
        val season = session
        races.takeUnless { force } ?: fetch("api/races?season=${season.year}").getJSONArray("races").map { race ->
            RaceEntry(
                id = race.getInt("id"),
                round = race.getInt("round"),
                name = race.getString("name"),
                location = race.getString("location"),
                status = if (race.getString("status") == "cancelled") RaceStatus.Cancelled else RaceStatus.Active,
                sessions = race.getJSONArray("sessions").map {
                    SessionEntry(it.getString("id"), it.getString("name"), Instant.parse(it.getString("start")))
                },
            )
        }.also { if (season == session) races = it }
    }

    private suspend fun fetch(path: String): JSONObject = withContext(Dispatchers.IO) {
        val connection = URL(context.getString(R.string.apiBaseUrl) + path).openConnection() as HttpURLConnection
        try {
            val ok = connection.responseCode == HttpURLConnection.HTTP_OK
            val body = (if (ok) connection.inputStream else connection.errorStream).bufferedReader().use { it.readText() }
            JSONObject(body).also { if (!ok) error(it.optString("error", "HTTP ${connection.responseCode}")) }
        } finally {
            connection.disconnect()
        }
    }

    private fun <T> JSONArray.map(transform: (JSONObject) -> T): List<T> = List(length()) { transform(getJSONObject(it)) }
}
