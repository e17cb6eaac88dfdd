package reminder

/** A reminder's notification: its title and text. */
data class NotificationData(val title: String, val description: String)
