package unnamed

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity

/** Injects the activity once it has a context, before onCreate, as Hilt's generated base does. */
class ContextAvailableCallback(private val activity: MainActivity, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            (activity.generatedComponent() as ActivityComponentImpl).inject(activity)
        }
    }
}
