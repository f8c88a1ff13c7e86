package app.ble.model

/**
 * Used to group multiple notification. A summary notification with
 * [notificationId] is shown for the group.
 */
class NotificationGroup(
        /** If alert needs to be canceled it needs to be unique. */
        val notificationId: Int,
        /** Same group keep notification together. */
        val groupKey: String
)
