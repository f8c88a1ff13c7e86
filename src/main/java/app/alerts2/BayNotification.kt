package app.alerts2

import android.content.Context
import app.ble.model.NotificationGroup
import com.vallerix.gencontrol.R

class BayNotification(
    private val bayData: DisplayOptions,
    private val bayNumber: Int,
    override val summaryData: NotificationGroup,
    private val channelId: String = "LowFuel/Overload/Shutdown",
    private val priority: Int = R.string.notification_channel_name_low_fuel_overload
) : NotificationType {
    /**
     * The digits are joined, not added. For example, firstValue 2002 with bay 3 gives id 20023.
     */
    override val id: Int = "${bayData.firstValue}$bayNumber".toInt()

    /**
     * isFlagA appends the bay number after the string. Otherwise the bay number is passed as the
     * format argument.
     */
    override fun getTitle(ctx: Context): String =
        if (bayData.isFlagA) "${ctx.getString(bayData.secondValue)} $bayNumber"
        else ctx.getString(bayData.thirdValue, bayNumber)

    override val channelName: String get() = channelId

    override val channelNameRes: Int get() = priority
}
