/*
 * Keeps the selected Grand Prix, a set of polling triggers and a map of flows per Grand Prix, and
 * turns calendar, reminder and push-token work into suspend calls. setSession stores the selection
 * and invalidates four triggers so their observers re-read. getGrandPrixAsync reads a YearRows
 * from one of two triggers and returns the flow stored for it. syncSessions sends reminders to the
 * calendar service, stores them locally, then refreshes four triggers in order. The public calls
 * wrapped in runCatching return failures as Result instead of throwing.
 */
package unnamed

import com.google.firebase.messaging.FirebaseMessaging
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * sessionRepository receives the flattened reminder triples locally, while calendarRepository
 * serves the remote item fetches, reminder upload and token registration.
 */
class GrandPrixRepository(
    val sessionRepository: DelegatingAdapter,
    val calendarRepository: DelegatingAdapter,
    val preferences: CallbackHolder,
    val settings: PreferenceStore,
    val analytics: AppState
) {

    /**
     * Only setSession assigns it, so it stays null until that is first called.
     */
    private var session: YearRows? = null

    private val cache = PageLoader(
        cacheDuration = 1.hours,
        fetcher = CacheLoader(21),
        fallbackProvider = PageLoadAction(this, null),
        persistenceHandler = CacheLoader(22)
    )

    /**
     * Polled every 24 hours; getGrandPrixAsync reads it only when forceRefresh is true.
     */
    private val gpTrigger = FlowFactory.create<YearRows>(
        pollInterval = 24.hours,
        onFetch = TriggerAction(this, 0),
        observer = SeasonYearsLambda(0, null, this)
    )

    /**
     * setSession invalidates it, and getGrandPrixAsync reads it when forceRefresh is false.
     */
    private val sessionTrigger = FlowFactory.create<YearRows>(
        pollInterval = Duration.ZERO,
        observer = SessionLambda(1, null, this)
    )

    private val liveTrigger = FlowFactory.create<YearRows>(
        pollInterval = 24.hours,
        onFetch = TriggerAction(this, 1),
        observer = SeasonYearsLambda(1, null, this)
    )

    private val countdownTrigger = FlowFactory.create(
        pollInterval = 1.hours,
        observer = SuspendDispatchLambda(this, null, 19)
    )

    /**
     * syncSessions reads its id for every uploaded SeasonEntry and refreshes it last.
     */
    private val seasonTrigger = FlowFactory.create<CalendarEntry>(
        pollInterval = 0.seconds,
        observer = SeasonYearsLambda(3, null, this)
    )

    /**
     * Keyed by the YearRows value, so an equal Grand Prix reuses the flow created first; nothing
     * in this class removes entries.
     */
    private val sessionCache = mutableMapOf<YearRows, Any?>()

    private val raceTrigger = FlowFactory.create(
        pollInterval = Duration.INFINITE,
        observer = SeasonYearsLambda(4, null, this)
    )

    private val qualiTrigger = FlowFactory.create(
        pollInterval = 1.hours,
        observer = SessionLambda(2, null, this)
    )

    private val practiceTrigger = FlowFactory.create(
        pollInterval = 1.hours,
        observer = SessionLambda(0, null, this)
    )


    /**
     *
     * Explicitly sets the currently selected Grand Prix and invalidates dependent caches.
     *
     * Side effects:
     * - Invalidates sessionTrigger, countdownTrigger, qualiTrigger and practiceTrigger
     *
     * @param session The YearRows representing the active Grand Prix.
     */
    fun setSession(session: YearRows) {
        this.session = session

        // Trigger reactive updates
        sessionTrigger.invalidate()
        countdownTrigger.invalidate()
        qualiTrigger.invalidate()
        practiceTrigger.invalidate()
    }

    /**
     * Returns the cached flow for the current Grand Prix, creating it on first use.
     *
     * @param forceRefresh Reads the Grand Prix from the periodically refreshed trigger instead of the session trigger
     */
    suspend fun getGrandPrixAsync(forceRefresh: Boolean): Any? {
        // The fetched value decides both the cache key and the path key built below.
        val gp = if (forceRefresh) gpTrigger.fetch(false) else sessionTrigger.fetch(false)
        val round = gp.year
        // With flag set the key spans two years, so year 2024 joins 2023 and 2024; otherwise it
        // uses the single year.
        val trendKey = if (gp.flag) {
            StringTemplates.joinYears(round - 1, round, "grandPri", "/")
        } else {
            SessionPaths.single(round, "grandPri")
        }

        // The lambda runs only when gp has no entry, so a later call with a different trendKey for
        // an equal gp still gets the older flow.
        return sessionCache.getOrPut(gp) {
            FlowFactory.create(
                pollInterval = 1.hours,
                onFetch = CacheKeyAction(3, this, trendKey),
                observer = SessionItemsLambda(this, gp, trendKey, null)
            )
        }
    }

    /**
     * Retrieves the sessions of the given type for a round.
     */
    suspend fun getSessionsOfType(
        weekend: WeekendInfo,
        type: SessionType
    ): Result<List<SessionItem>> = runCatching {
        buildSessionItems(weekend, type)
    }

    private suspend fun buildSessionItems(
        weekend: WeekendInfo,
        type: SessionType
    ): List<SessionItem> {
        // Years come from the device's default time zone, so a session near New Year can land in a
        // different year per device. single() throws when sessions are empty or span two years,
        // which getSessionsOfType returns as a failure.
        val year = weekend.sessions.map {
            it.start.toLocalDateTime(TimeZone.currentSystemDefault()).year
        }.toSet().single()

        // mapNotNull drops every item whose results hold no single match for the requested type.
        return calendarRepository.fetchItems(weekend.id, year).mapNotNull { item ->
            // Results that fail to map are skipped
            val candidate = buildList<SessionResult> {
                // Each runCatching drops only the result whose conversion throws, so the other
                // results of the item are kept.
                item.practices?.forEach { runCatching { add(it.toSessionResult()) } }
                item.fastestLap?.let { runCatching { add(it.toSessionResult()) } }
                item.sprint?.let { runCatching { add(it.toSessionResult()) } }
                item.qualifying?.let { runCatching { add(it.toSessionResult()) } }
                item.race?.let { runCatching { add(it.toSessionResult()) } }
                item.sprintShootout?.let { runCatching { add(it.toSessionResult()) } }
            }.singleOrNull { result ->
                val resultType = when (result) {
                    is FastestLapResult -> SessionType.FastestLap
                    is PracticeResult -> when (result.number) {
                        // Any practice number besides 2 and 3, such as 1 or 0, counts as
                        // Practice1.
                        2 -> SessionType.Practice2
                        3 -> SessionType.Practice3
                        else -> SessionType.Practice1
                    }
                    is QualifyingResult -> SessionType.Qualifying
                    is RaceResult -> SessionType.Race
                    is SprintResult -> SessionType.Sprint
                    is SprintShootoutResult -> SessionType.SprintShootout
                }
                // singleOrNull yields null when two results share this type, so such an item is
                // dropped like one with no match.
                resultType == type
            }

            candidate?.let {
                val summary = item.summary
                SessionItem(
                    SessionSummary(
                        summary.id,
                        summary.name,
                        summary.location,
                        summary.round
                    ),
                    it
                )
            }
        }
    }


    /**
     * Synchronizes local session preferences with remote calendar service.
     *
     * @param sessionRecords Collection of session data to synchronize
     */
    suspend fun syncSessions(sessionRecords: List<WeekendInfo>): Result<Unit> = runCatching {
        // One triple per session: weekend id, session type and its reminder list.
        val normalized = sessionRecords.flatMap { record ->
            record.sessions.map { session ->
                Triple(record.id, session.type, session.reminders)
            }
        }

        val remote = seasonTrigger.fetch(true).id

        calendarRepository.fetchByIds(
            normalized.map { (weekendId, type, offsets) ->
                SeasonEntry(
                    remote,
                    weekendId,
                    type.apiName(),
                    offsets.map {
                        // inWholeMinutes truncates, so a 90-second reminder is sent as 1.
                        it.asDuration().inWholeMinutes
                    }
                )
            }
        )

        // Runs only after the remote upload succeeds, so a failed upload leaves local reminders
        // unchanged.
        sessionRepository.storeSessionReminders(normalized)

        // getOrThrow ends the sync at the first failed refresh and skips the rest, though
        // reminders are already stored.
        raceTrigger.fetchResult(true).getOrThrow()
        qualiTrigger.fetchResult(true).getOrThrow()
        practiceTrigger.fetchResult(true).getOrThrow()
        seasonTrigger.fetchResult(true).getOrThrow()
    }

    /**
     * Handles Firebase token registration for push notifications.
     */
    suspend fun registerFirebaseToken(): Result<CalendarEntry> = runCatching {
        // await suspends until the token task finishes; a failed task throws into runCatching.
        val token = FirebaseMessaging.getInstance().token.await()

        val currentLang = Locale.getDefault().language
        val registration = CalendarStore.read(settings.calendarKey())
        // Any true entry forces an update, for example the same token stored with language "en"
        // while the device now reports "de".
        val shouldUpdate = listOf(
            registration == null,
            registration?.token != token,
            currentLang != registration?.language
        ).contains(true)

        if (shouldUpdate) {
            // The stored token is passed when a registration exists; on first registration the new
            // token is used.
            val response = calendarRepository.requestResult(
                registration?.token ?: token,
                TokenRequest(token, currentLang)
            )

            settings.save(
                SettingsAction(
                    CalendarEntry(response.id, currentLang, token),
                    12
                )
            )
        }

        // Re-reads the store so the result reflects the save above; requireNotNull throws when
        // nothing was stored.
        val firebaseId = requireNotNull(CalendarStore.read(settings.calendarKey()))
        RegistrationLog.instance.log("halo_f1_calendar", "FirebaseId=$token")

        firebaseId
    }


    /**
     * Runs the schedule request inside a coroutine scope.
     *
     * @return Success containing the result or failure with error
     */
    suspend fun fetchSchedule(request: ScheduleRequest): Result<Any?> =
        coroutineScope(GrandPrixLambda(request, this, null))
}
