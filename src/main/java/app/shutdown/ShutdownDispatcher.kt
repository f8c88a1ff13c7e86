/*
 * Calls onGenDiscovered for a slot's generator info, yielding null when the paired devices hold
 * none.
 */
package app.shutdown

import app.ble.generator.InverterSlot
import app.device.PairedDevices

class ShutdownDispatcher(private val inverters: PairedDevices) {

    fun shutdownGenerator(gen: InverterSlot): Unit? =
        inverters.getGeneratorInfo(gen)?.onGenDiscovered(gen)

}
