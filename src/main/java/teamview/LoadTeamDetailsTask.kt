/*
 * A suspend function object that, run in any scope, calls the view model's errorReloadData and
 * returns when that call returns.
 */
package teamview

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The first load of the Teams tab, and its retry. */
class LoadTeamDetailsTask(private val viewModel: TeamBaseViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.errorReloadData()
}
