/*
 * Hand-written binding for the calendar settings screen: it resolves the buttons, dropdown and
 * session check boxes once, and setting viewModel copies the model's choices into them. Setting
 * lifecycleOwner only stores it, and nothing here observes the model, so later model changes reach
 * the views only when viewModel is set again.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.quanoria.android.apps.f1calendarandremainder.R

/** The device calendar screen's views (layout fragment_calendar), which open with the stored choices. */
class FragmentCalendarBinding private constructor(val root: View) {
    val disableNotificationsButton: MaterialButton = root.findViewById(R.id.disableNotificationsButton)
    val enableNotificationsButton: MaterialButton = root.findViewById(R.id.enableNotificationsButton)
    val requestNotificationsPermissionButton: MaterialButton = root.findViewById(R.id.requestNotificationsPermissionButton)
    val lookAheadDaysDropdown: MaterialAutoCompleteTextView = root.findViewById(R.id.lookAheadDaysDropdown)
    val practice1CheckBox: MaterialCheckBox = root.findViewById(R.id.practice1CheckBox)
    val practice2CheckBox: MaterialCheckBox = root.findViewById(R.id.practice2CheckBox)
    val practice3CheckBox: MaterialCheckBox = root.findViewById(R.id.practice3CheckBox)
    val qualifyingCheckBox: MaterialCheckBox = root.findViewById(R.id.qualifyingCheckBox)
    val sprintCheckBox: MaterialCheckBox = root.findViewById(R.id.sprintCheckBox)
    val sprintShootoutCheckBox: MaterialCheckBox = root.findViewById(R.id.sprintShootoutCheckBox)
    val raceCheckBox: MaterialCheckBox = root.findViewById(R.id.raceCheckBox)

    /**
     * Setting null only clears the field and leaves the views as they were.
     */
    var viewModel: CalendarViewModel? = null
        set(model) {
            field = model
            model ?: return
            // The two lists pair up by position, Practice1 with the first box through Race with
            // the last, so both must keep the same order.
            val boxes = listOf(practice1CheckBox, practice2CheckBox, practice3CheckBox, qualifyingCheckBox, sprintCheckBox, sprintShootoutCheckBox, raceCheckBox)
            val types = listOf(SessionType.Practice1, SessionType.Practice2, SessionType.Practice3, SessionType.Qualifying, SessionType.Sprint, SessionType.SprintShootout, SessionType.Race)
            // A box is checked exactly when its session type is in selectedIds.
            boxes.zip(types).forEach { (box, type) -> box.isChecked = type in model.selectedIds }
            val days = root.resources.getStringArray(R.array.lookAheadDays)
            lookAheadDaysDropdown.setAdapter(ArrayAdapter(root.context, android.R.layout.simple_list_item_1, days))
            // lookAheadDays indexes the lookAheadDays string array, e.g. 2 shows the third entry,
            // and an out-of-range value throws; false keeps setText from filtering and opening the
            // list.
            lookAheadDaysDropdown.setText(days[model.lookAheadDays], false)
        }

    var lifecycleOwner: LifecycleOwner? = null

    companion object {
        /**
         * Every view is resolved at construction, so the layout must contain all the ids or
         * assigning null to a non-null property throws.
         */
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            FragmentCalendarBinding(inflater.inflate(R.layout.fragment_calendar, container, attachToParent))
    }
}
