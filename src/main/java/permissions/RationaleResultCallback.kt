/*
 * Maps a dialog action to a Boolean: only PositiveAction gives true, and every other action gives
 * false.
 */
package permissions

import unnamed.DialogAction
import unnamed.PositiveAction

/** Turns the rationale dialog's closing action into accepted (OK) or not. */
class RationaleResultCallback(private val onResult: (Boolean) -> Unit) : (DialogAction) -> Unit {
    override fun invoke(action: DialogAction) = onResult(action == PositiveAction)
}
