/*
 * Contract for posting one reminder notification from NotificationData.
 */
package scheduling

import reminder.NotificationData

/** Posts reminders' notifications. */
interface NotificationCreator {
    fun showNotification(data: NotificationData)
}
