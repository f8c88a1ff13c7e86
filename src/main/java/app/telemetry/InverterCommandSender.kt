/*
 * Asks each listed slot's paired generator info to process an update; slots with no info are
 * skipped.
 */
package app.telemetry

import app.ble.generator.InverterSlot
import app.device.PairedDevices
import javax.inject.Inject

class InverterCommandSender @Inject constructor(
    private val inverters: PairedDevices
) {
    fun sendToGenerators(list: List<InverterSlot>) {
        list.forEach { gen ->
            inverters.getGeneratorInfo(gen)?.onGenUpdated(gen)
        }
    }
}
