/*
 * Builds and posts alarm-style notifications and cancels them by id. showNotification turns a
 * NotificationData into a Notification through buildNotification, posts it under
 * data.notificationId, and can also post a group summary. buildNotification calls
 * createNotificationChannel before every build, so the channel is registered each time a
 * notification is shown. cancelNotification removes a notification posted with the same id.
 * Posting and cancelling both go through the application context.
 */
package app.ble.model

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.log.Logger

object NotificationHelper {

/**
 * On Android O and later the channel uses default importance with lights enabled; re-creating an
 * existing id does not change the importance a channel already has.
 */
@TargetApi(Build.VERSION_CODES.O)
@SuppressLint("WrongConstant", "NewApi")
fun createNotificationChannel(context: Context, channelId: String, channelName: String) {
    // Channels exist only from O on
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Logger.broadcaster.verbose("buildChannel")
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableLights(true)
        nm.createNotificationChannel(channel)

        // Deleting old channel if exist
        nm.deleteNotificationChannel("Generator")
    }
}

/**
 * The title is the app name, the text is data.title, and the ticker joins them, so app name Foo
 * and title Bar give the ticker "Foo Bar".
 */
private fun Context.buildNotification(data: NotificationData): Notification {
    val notificationTime = System.currentTimeMillis()

    createNotificationChannel(this, data.channelId, data.channelName)
    val builder = NotificationCompat.Builder(this, data.channelId)
    val appName = getString(data.appNameRes)

    builder.setContentTitle(appName)
    builder.setContentText(data.title)
    builder.setTicker("$appName ${data.title}")
    builder.setWhen(notificationTime)
    builder.color = ContextCompat.getColor(this, data.colorRes)
    builder.setLargeIcon(BitmapFactory.decodeResource(resources, data.largeIconRes))
    // The small icon is always the platform error icon, whatever data holds.
    builder.setSmallIcon(android.R.drawable.stat_notify_error)

    val intent = Intent(this, data.targetActivityClass)
    // The opened activity receives the notification id under the extra key alarm_id_arg.
    intent.putExtra("alarm_id_arg", data.notificationId)
    // The request code is the notification id, so each notification gets its own PendingIntent.
    // FLAG_UPDATE_CURRENT makes the latest extras apply to a re-posted id.
    val mPendingIntent = PendingIntent.getActivity(
            this,
            data.notificationId,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
    builder.setContentIntent(mPendingIntent)

    // Alarm sound, max priority and vibration affect the builder; on O and later the channel's
    // importance decides how the notification alerts.
    val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
    builder.priority = NotificationCompat.PRIORITY_MAX
    builder.setSound(soundUri)
    // Tapping the notification dismisses it.
    builder.setAutoCancel(true)
    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

    builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
    builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)

    // Group key, if given.
    data.optionalSubText?.let { builder.setGroup(it) }

    return builder.build()
}

/**
 * Pass the same id that was given to showNotification in data.notificationId.
 */
fun cancelNotification(context: Context, notificationId: Int) {
    with(NotificationManagerCompat.from(context.applicationContext)) {
        cancel(notificationId)
    }
}

/**
 * Posting again with the same notificationId replaces the shown notification.
 */
fun showNotification(context: Context, data: NotificationData, notificationGroup: NotificationGroup?) {
    val notification = context.applicationContext.buildNotification(data)
    NotificationManagerCompat.from(context.applicationContext).notify(data.notificationId, notification)

    // Optional summary notification in given group.
    if (notificationGroup != null) {
        // The summary has only a small icon and the group key. A child joins this group only if
        // its optionalSubText equals groupKey.
        val summaryNotification = NotificationCompat.Builder(context.applicationContext, data.channelId)
                .setSmallIcon(android.R.drawable.stat_notify_error)
                .setGroup(notificationGroup.groupKey)
                .setGroupSummary(true)
                .build()
        // The summary id must differ from data.notificationId; otherwise this notify replaces the
        // child just posted.
        NotificationManagerCompat.from(context.applicationContext).notify(notificationGroup.notificationId, summaryNotification)
    }
}
}
