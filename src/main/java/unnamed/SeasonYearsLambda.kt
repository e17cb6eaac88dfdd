/*
 * Runs one of five suspending repository jobs, chosen by id. Ids 0 and 1 try the session
 * repository first and fall back to config values. Id 2 refreshes two sources, id 3 returns the
 * Grand Prix data, and any other id reads cached settings.
 */
package unnamed

class SeasonYearsLambda(
    private val id: Int,
    private val repository: GrandPrixRepository,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        when (id) {
            0 -> return runCatching {
                val season = repository.sessionRepository.fetchSessionYear()
                SeasonInfo(season.year, season.midSeason)
            }.getOrElse {
                // Falls back to the configured values when the season can't be fetched.
                SeasonInfo(
                    repository.config.element("year")?.let { v62.f(v62.h(it)) } ?: 2026,
                    repository.config.element("midSeason")?.let { v62.e(v62.h(it)) } ?: false,
                )
            }
            // Falls back in order: first the fetched years, then the config "years" array, then a
            // fixed built-in list.
            1 -> return runCatching { t90.S0(repository.sessionRepository.fetchYears()) }.getOrElse {
                val years = repository.config.element("years")
                if (years != null) {
                    // An element that is not already an f62 goes through v62.d with the expected
                    // type name.
                    val array = years as? f62 ?: v62.d(years, "JsonArray")
                    t90.S0(array.map { v62.f(v62.h(it)) })
                } else {
                    jj.O0(arrayOf(2019, 2020, 2021, 2022, 2023, 2024, 2025, 2026))
                }
            }
            2 -> {
                // The refreshes run one after the other without forcing, and their results are
                // discarded.
                repository.primarySource.refresh(false)
                repository.secondarySource.refresh(false)
                return Unit
            }
            // Unlike ids 0 and 1, this id has no fallback: getOrThrow passes any failure on to the
            // caller.
            3 -> return repository.getGrandPrixAsync().getOrThrow()
            else -> return repository.preferences.readCachedSettings()
        }
    }
}
