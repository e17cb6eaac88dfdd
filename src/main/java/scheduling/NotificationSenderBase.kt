/*
 * A receiver base that injects its NotificationSender subclass from the App's component once per
 * instance.
 */
package scheduling

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quanoria.android.apps.f1calendarandremainder.App
import com.quanoria.android.apps.f1calendarandremainder.model.service.NotificationSender

/** Injects NotificationSender on its first broadcast, as Hilt's generated base does. */
abstract class NotificationSenderBase : BroadcastReceiver() {
    private var injected = false

    override fun onReceive(context: Context, intent: Intent?) {
        // Only the first onReceive injects; it needs the application context to be App and this
        // receiver to be a NotificationSender.
        if (!injected) {
            injected = true
            (context.applicationContext as App).generatedComponent().inject(this as NotificationSender)
        }
    }
}
