/*
 * Callbacks keyed by InverterSlot for generator discovery, updates, connection changes and command
 * responses.
 */
package app.device

import app.ble.generator.InverterSlot

interface GenEventListener {
    fun onGenDiscovered(gen: InverterSlot)

    fun onGenUpdated(gen: InverterSlot)

    fun onGenConnected(gen: InverterSlot)

    fun onGenDisconnected(gen: InverterSlot)

    fun onCommandResponse(command: Int, gen: InverterSlot)
}
