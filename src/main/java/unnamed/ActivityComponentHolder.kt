/*
 * Creates MainActivity's component lazily on the first request, once per holder, from the App's
 * application component; the application must be an App.
 */
package unnamed

import com.quanoria.android.apps.f1calendarandremainder.App
import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity

/** MainActivity's component manager: it creates the activity component on first use. */
class ActivityComponentHolder(private val activity: MainActivity) {
    private val component by lazy {
        ActivityComponentImpl(activity, (activity.application as App).generatedComponent())
    }

    fun generatedComponent(): Any = component
}
