package app.alerts2

import android.content.Context
import app.logging.EventLogger
import app.ble.generator.InverterSlot
import app.ble.model.NotificationData
import app.ble.model.NotificationHelper
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import com.vallerix.gencontrol.main.MainActivity

/**
 * The notification id is the type id plus a hash of the slot's string form, so each slot gets its own notification,
 * and a null slot uses the bare type id. Hiding must pass the same slot that was used when
 * showing, or the cancel targets a different id.
 */
fun AlarmNotificationType.notificationId(slot: InverterSlot?): Int =
    id + (slot?.toString()?.hashCode() ?: 0)

fun hideAlarmNotification(
    alarmNotificationType: AlarmNotificationType,
    slot: InverterSlot? = null,
    context: Context = GenControlApp.holder.appContext()
) {
    val nid = alarmNotificationType.notificationId(slot)
    NotificationHelper.cancelNotification(context, nid)
}

fun showAlarmNotification(
    alarmNotificationType: AlarmNotificationType,
    slot: InverterSlot? = null,
    context: Context = GenControlApp.holder.appContext(),
    eventLogger: EventLogger = GenControlApp.holder.appComponent().eventLogger()
) {
    val title = alarmNotificationType.getTitle(context)
    val channelId = alarmNotificationType.channelId
    val nid = alarmNotificationType.notificationId(slot)

    NotificationHelper.showNotification(
        context,
        NotificationData(
            R.mipmap.ic_launcher,
            R.color.colorAccent,
            R.string.app_name,
            title,
            channelId,
            nid,
            context.getString(alarmNotificationType.channelName),
            MainActivity::class.java,
            alarmNotificationType.summaryData?.groupKey
        ),
        alarmNotificationType.summaryData
    )

    // Every time an alarm is shown, an event is logged with the type id as its name.
    eventLogger.log(alarmNotificationType.id.toString(), title, "alertView", "errorEvent")
}
