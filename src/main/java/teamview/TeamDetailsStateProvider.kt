/*
 * No load yet gives empty teams and no error; a failed load gives empty teams with its exception.
 */
package teamview

import unnamed.Team

/** The standings from the last load, nothing before it. */
class TeamDetailsStateProvider(private val viewModel: TeamBaseViewModel) : (Result<List<Team>>?) -> TeamBaseViewModel.TeamsState {
    override fun invoke(result: Result<List<Team>>?) =
        TeamBaseViewModel.TeamsState(result?.getOrNull().orEmpty(), result?.exceptionOrNull())
}
