/*
 * Enumerates the inverter alarms as notification types, each with a title string resource and a
 * fixed base id. Most entries keep the default shared channel. Only DISCONNECT replaces it, with a
 * separate connection channel and name. No entry overrides summaryData, so none of these
 * notifications are grouped.
 */
package app.alerts2

import android.content.Context
import androidx.annotation.StringRes
import com.vallerix.gencontrol.R

/**
 * When shown, the base id is offset by a hash of the slot, so these ids must stay distinct to keep
 * each alarm's notifications apart.
 */
internal enum class InverterAlarm(
    @param:StringRes private val titleId: Int,
    override val id: Int,
    override val channelId: String = "LowFuel/Overload/Shutdown",
    @StringRes override val channelName: Int = R.string.notification_channel_name_low_fuel_overload
) : AlarmNotificationType {
    LOW_FUEL(R.string.low_fuel_alarm, 123455),
    OVERLOAD(R.string.overload_alarm, 123456),
    SHUTDOWN(R.string.shutdown_alarm, 123458),
    SHUTDOWN_IN_10_MIN(
        R.string.engine_shut_down_in_10_min,
        123459
    ),
    DISCONNECT(
        R.string.lost_connection_title, 123457,
        channelId = "Connection", channelName = R.string.notification_channel_name_connection
    ),
    HIGH_TEMP(R.string.high_temperature, 123461),
    LOW_TEMP(R.string.low_temperature, 123462),
    BATTERY_FAULT(R.string.battery_fault, 123463),
    HEAT_OVERLOAD(R.string.heat_overload, 123464),
    COLD_OVERLOAD(R.string.cold_overload, 123473),
    OUTLET_OVERLOAD(R.string.outlet_overload, 123468),
    FULLY_CHARGED(R.string.full_battery, 123465),
    LOW_BATTERY(R.string.low_battery, 123466),
    /**
     * The channel arguments repeat the defaults, so this entry posts on the same shared channel as
     * the others.
     */
    CANCEL_TIMER(
        R.string.canceled_timer, 123467,
        channelId = "LowFuel/Overload/Shutdown",
        channelName = R.string.notification_channel_name_low_fuel_overload
    ),
    /**
     * Both CO entries show the same title but carry different ids, so each posts and cancels its
     * own notification.
     */
    CO_WARNING(R.string.co_warning_title, 123469), CO_SHUTDOWN(R.string.co_warning_title, 123470),
    HIBERNATE_MODE(R.string.hibernate_mode_alert_title, 123471),
    LOW_BATTERIES(R.string.low_batteries_alert_title, 123472);

    override fun getTitle(ctx: Context): String {
        return ctx.getString(titleId)
    }
}

internal typealias NotificationKind = InverterAlarm
