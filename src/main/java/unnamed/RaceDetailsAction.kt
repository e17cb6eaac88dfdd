/*
 * A single function type serves two roles chosen by kind, so the same class can be used as the
 * adapter's tap listener and as the dialog's result handler.
 */
package unnamed

import androidx.core.os.bundleOf
import model.Race

/**
 * A grand prix page's handlers. Kind 0, a tapped session: its reminder (true) opens the
 * NotificationDialog, the session itself its results. Kind 1, the dialog's answer: the reminder is
 * set, for every grand prix when asked (true).
 */
class RaceDetailsAction(private val fragment: RaceDetailsItemFragment, private val kind: Int) : (Race, Boolean) -> Unit {
    override fun invoke(race: Race, flag: Boolean) {
        when {
            // For kind 1, the flag carries the apply-to-all answer, which is passed on to
            // updateRace.
            kind == 1 -> fragment.viewModel.updateRace(race, flag)
            // The dialog is shown under the tag "NotificationDialog", and its answer comes back
            // through the result listener that RaceDetailsItemFragment registers for that key.
            flag -> NotificationDialog().apply { arguments = bundleOf("race" to race) }
                .showDialog(fragment.parentFragmentManager, fragment, "NotificationDialog")
            else -> fragment.viewModel.openRace(race)
        }
    }
}
