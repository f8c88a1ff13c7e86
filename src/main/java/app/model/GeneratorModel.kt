/*
 * Supplies a slot's device type name and the two tab icons. getGenName yields null when the slot's
 * connected device or its type is null, and both icon getters fall back to the pump drawable.
 */
package app.model

import app.device.PairedDevices
import app.device.TelemetryViewModel
import app.device.controlModeOf
import app.ble.generator.InverterSlot
import com.vallerix.gencontrol.R

class GeneratorModel(private val inverters: PairedDevices) {
    fun getGenName(gen: InverterSlot) = (inverters.getInverter(gen) as TelemetryViewModel).connectedDevice?.deviceType?.name

    fun getPrimaryIcon() = controlModeOf(inverters.primary)?.profile?.iconRes ?: R.drawable.ic_pump

    fun getSecondaryIcon() = controlModeOf(inverters.secondary)?.profile?.iconRes ?: R.drawable.ic_pump
}
