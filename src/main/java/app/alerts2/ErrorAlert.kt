package app.alerts2

import android.content.Context
import app.ble.protocol.FaultCode
import com.vallerix.gencontrol.R

/**
 * The dialog for an inverter fault (InverterAlertEvaluator). The code is the same for every fault,
 * so hiding with FaultCode.NONE closes whichever fault dialog the slot shows.
 */
class ErrorAlert(private val fault: FaultCode?) : AlertType {
    override fun getTitle(ctx: Context): String = ctx.getString(R.string.sorry_error_occured) + " " + fault?.code

    override fun getIcon(): Int? = null

    override fun getMessage(ctx: Context): String? =
        if (fault?.isResettable() == true) ctx.getString(R.string.reset_error_instruction) else null

    override fun getCode(): String = "INVERTER_ERROR"

    // The fault AlertDialogFragment offers the reset screen for.
    fun getOverloadInfo() = fault ?: FaultCode.NONE
}

/** The 40 V power box's fault dialog, the name AlertDialogFragment checks it by. */
typealias PB40VAlert = ErrorAlert

/**
 * The notification for an inverter fault, one id per slot index.
 */
class NotificationAlert(private val fault: FaultCode?, slotIndex: Int) : AlarmNotificationType {
    override val id: Int = 123480 + slotIndex
    override val channelId: String = "LowFuel/Overload/Shutdown"
    override val channelName: Int = R.string.notification_channel_name_low_fuel_overload

    override fun getTitle(context: Context): String = ErrorAlert(fault).getTitle(context)
}
