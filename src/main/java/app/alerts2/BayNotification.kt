package app.alerts2

import android.content.Context
import app.ble.model.NotificationGroup
import com.vallerix.gencontrol.R

class BayNotification(
    private val bayData: DisplayOptions,
    private val bayNumber: Int,
    override val summaryData: NotificationGroup,
    override val channelId: String = "LowFuel/Overload/Shutdown",
    override val channelName: Int = R.string.notification_channel_name_low_fuel_overload
) : NotificationType {
    /**
     * The digits are joined, not added. For example, firstValue 2002 with bay 3 gives id 20023.
     */
    override val id: Int = "${bayData.firstValue}$bayNumber".toInt()

    /**
     * isHardStop appends the bay number after the string. Otherwise the bay number is passed as the
     * format argument.
     */
    override fun getTitle(ctx: Context): String =
        if (bayData.isHardStop) "${ctx.getString(bayData.secondValue)} $bayNumber"
        else ctx.getString(bayData.thirdValue, bayNumber)

}
