/*
 * A reminder dialog for one session. It opens with the radio button that matches the race's
 * current reminder offset already checked. On a button press it builds its result bundle from the
 * chosen offset and the apply-to-all box. The content view is kept so the result can read these
 * choices; before the view exists, the arguments are returned unchanged.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RadioGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import com.quanoria.android.apps.f1calendarandremainder.R
import model.Race

/**
 * Asks when to remind of a session (argument "race") and whether for every grand prix; OK answers
 * with "race" (its reminder set) and "applyToAll".
 */
class NotificationDialog : BaseDialog() {
    /**
     * This stays null until createContentView runs, and getArgumentsBundle falls back to the plain
     * arguments while it is null.
     */
    private var content: View? = null

    override val config: DialogConfig
        get() = DialogConfig(
            title = race().name,
            positiveButton = getString(android.R.string.ok),
            negativeButton = getString(android.R.string.cancel),
            layoutRes = R.layout.dialog_notification,
        )

    /**
     * This throws if the "race" argument is missing, since both the title and the preselected
     * button depend on it.
     */
    private fun race() = BundleCompat.getParcelable(requireArguments(), "race", Race::class.java)!!

    override fun createContentView(activity: FragmentActivity): View? = super.createContentView(activity)?.also { view ->
        content = view
        val offsets = resources.getIntArray(R.array.reminderOffsets)
        val group = view.findViewById<RadioGroup>(R.id.reminderOffsets)
        val current = race().notifications
        // Button i stands for reminderOffsets[i]. No reminder selects the first button, and an
        // offset missing from the array also falls back to the first, because indexOf's -1 is
        // raised to 0.
        group.check(group.getChildAt(if (current == null) 0 else offsets.indexOf(current).coerceAtLeast(0)).id)
    }

    override fun getArgumentsBundle(action: DialogAction): Bundle {
        val view = content ?: return requireArguments()
        val group = view.findViewById<RadioGroup>(R.id.reminderOffsets)
        val index = group.indexOfChild(group.findViewById(group.checkedRadioButtonId))
        // The checked button's position in the group indexes the offsets array.
        val offset = resources.getIntArray(R.array.reminderOffsets)[index]
        return requireArguments().apply {
            // Any negative entry stores null, meaning no reminder; a zero or positive entry is
            // kept as the new offset.
            putParcelable("race", race().copy(notifications = offset.takeIf { it >= 0 }))
            putBoolean("applyToAll", view.findViewById<CheckBox>(R.id.applyToAll).isChecked)
        }
    }
}
