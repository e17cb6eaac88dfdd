/*
 * Posts a reminder: it checks the permission, makes sure the channel exists, then builds a
 * notification that opens MainActivity and clears itself when tapped.
 */
package scheduling

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity
import reminder.NotificationData

/** Posts a reminder on the reminders channel; a tap opens the app. */
class NotificationCreatorImpl(private val context: Context) : NotificationCreator {
    override fun showNotification(data: NotificationData) {
        // From Android 13 on, posting needs POST_NOTIFICATIONS at runtime; without it the reminder
        // is dropped silently, while older versions always post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return
        val manager = NotificationManagerCompat.from(context)
        // Channels exist from Android 8; creating one whose id already exists adds no second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, context.getString(R.string.remindersChannel), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // Request code 0 and the same intent make every reminder share one PendingIntent;
        // FLAG_IMMUTABLE is required from Android 12.
        val open = PendingIntent.getActivity(
            context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(data.title)
            .setContentText(data.description)
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        // The id is the data class hash, so a reminder with the same title and text replaces the
        // one shown instead of adding another.
        manager.notify(data.hashCode(), notification)
    }

    private companion object {
        const val CHANNEL = "reminders"
    }
}
