package scheduling

/** Keeps the alarm of the next reminder armed. */
interface RaceChecker {
    /** Arms again after the grand prix' times changed. */
    suspend fun updateNotifications()
}
