/*
 * Shows a reward dialog with localized title and button, and its message comes from the "message"
 * argument cast to String.
 */
package unnamed

import com.quanoria.android.apps.f1calendarandremainder.R

class RewardDialogFragment : BaseDialog() {
    override val config: DialogConfig get() {
        return DialogConfig(
            title = localizedString(R.string.reward),
            message = requireArguments().get("message") as String,
            positiveButton = localizedString(R.string.ok)
        )
    }
}
