/*
 * A suspending task that opens the billing destination in the activity's navigation graph, with
 * arguments the billing helper builds from the source. When told to wait, it runs the navigation
 * inside withStarted, which suspends until the owner is at least STARTED, so the navigation never
 * happens while the owner is stopped.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withStarted
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Shows the premium prompt with [source], once [owner] is started when [waitForStart]. */
class ShowPremiumTask(
    private val activity: MainActivity,
    private val source: String,
    private val owner: LifecycleOwner,
    private val waitForStart: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val show = { activity.navController.navigate(R.id.navigation_billing, activity.billing.createArguments(source)) }
        if (waitForStart) owner.withStarted(show) else show()
    }
}
