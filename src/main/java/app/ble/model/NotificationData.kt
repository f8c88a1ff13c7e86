package app.ble.model

import android.app.Activity

/**
 * The *Res fields are resource ids resolved when the notification is built. notificationId is also
 * passed to targetActivityClass as the "alarm_id_arg" extra.
 */
class NotificationData(
        /** Icon displayed in notification. */
        val largeIconRes: Int,
        /** Color for whole notification. */
        val colorRes: Int,
        /** Name in notification header. */
        val appNameRes: Int,
        /** Main phrase displayed. */
        val title: String,
        /** Channel the notification is posted in. */
        val channelId: String,
        /** If alert needs to be canceled it needs to be unique. */
        val notificationId: Int,
        /** Can be read by user in Android system notification settings.*/
        val channelName: String,
        /** Activity that will be started when notification is clicked. */
        val targetActivityClass: Class<out Activity>,
        /** Group key of the notification, if any. */
        val optionalSubText: String?

)
