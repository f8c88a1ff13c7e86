package app.alerts2

import android.content.Context
import androidx.annotation.StringRes
import com.vallerix.gencontrol.R

/**
 * The alerts shown as dialogs. The code is the name, which is also the dialog's tag, so hiding an
 * alert finds the dialog that showing it opened.
 */
enum class AlertKind(@StringRes private val titleRes: Int, @StringRes private val messageRes: Int? = null) : AlertType {
    OVERLOAD(R.string.overload_alarm),
    LOW_FUEL(R.string.low_fuel_alarm),
    SHUTDOWN_IN_10_MIN(R.string.engine_shut_down_in_10_min),
    OUTLET_OVERLOAD(R.string.outlet_overload),
    CO_WARNING(R.string.co_warning_title, R.string.co_warning_dizziness),
    CO_SHUTDOWN(R.string.co_warning_title, R.string.co_warning_death),
    LOST_CONNECTION(R.string.lost_connection_title),
    BLUETOOTH_OFF(R.string.bluetooth_dialog_title, R.string.bluetooth_dialog_msg),
    RECONNECTED(R.string.reconnected_title),
    TEMP_TO_HIGH(R.string.high_temperature, R.string.temp_to_high_msg),
    TEMP_TO_LOW(R.string.low_temperature, R.string.temp_to_low_msg),
    BATTERY_FAULT(R.string.battery_fault, R.string.battery_fault_second_msg),
    BATTERY_FULLY_CHARGED(R.string.full_battery),
    LOW_BATTERY(R.string.low_battery),
    HEAT_OVERLOAD(R.string.heat_overload),
    COLD_OVERLOAD(R.string.cold_overload),
    HIBERNATE_MODE(R.string.hibernate_mode_alert_title),
    LOW_BATTERIES(R.string.low_batteries_alert_title),
    UNPAIR_GENERATOR(R.string.unpair_generator_title);

    override fun getTitle(ctx: Context): String = ctx.getString(titleRes)

    override fun getIcon(): Int? = null

    override fun getMessage(ctx: Context): String? = messageRes?.let { ctx.getString(it) }

    override fun getCode(): String = name
}
