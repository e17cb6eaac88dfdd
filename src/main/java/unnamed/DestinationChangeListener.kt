package unnamed

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/** Logs each screen that the main navigation shows. */
class DestinationChangeListener : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        Logger.instance.value.log("halo_f1_calendar", "Navigated to ${destination.label ?: destination.id}")
    }
}
