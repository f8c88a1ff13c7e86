/*
 * Sends single integer values rather than framed packets over the characteristic UUID that the
 * caller supplies. Each GenCommandSender callback maps to an Instruction code or to a
 * ShutdownTimer command code. Every send resolves the generator's connection through the
 * DualSlotManager, and passes a null connection when the slot has no connected device.
 */
package app.ble.generator

import app.alerts.DualSlotManager
import app.device.GenCommandSender

open class ShortCommandService(private val inverters: DualSlotManager<*>, charUuid: String) : GenCommandSender(charUuid) {
    override fun onGenStateChanged(generator: InverterSlot, backlight: Boolean) {
        val command = if (backlight) Instruction.BACKLIGHT_ON  else Instruction.BACKLIGHT_OFF
        sendGcCommand(generator, command)
    }

    fun sendRawValue(generator: InverterSlot, value: Int) {
        val connection = inverters.getSlot(generator).connectedDevice?.connection
        sendCommand(connection, value)
    }

    fun sendGcCommand(generator: InverterSlot, gcCmd: Instruction) {
        val connection = inverters.getSlot(generator).connectedDevice?.connection
        sendCommand(connection, gcCmd.code)
    }

    /**
     * Sends the timer's command code, not its minutes, so SHUTDOWN_AFTER_60_MIN sends 0xD1.
     */
    fun sendShutdownTimer(generator: InverterSlot, command: ShutdownTimer) {
        sendRawValue(generator, command.code3)
    }

    /**
     * The response is matched against timer minutes: 90 finds SHUTDOWN_AFTER_90_MIN and sends
     * 0xD2, while 45 matches nothing and nothing is sent.
     */
    override fun onCommandResponse(response: Int, generator: InverterSlot) {
        ShutdownTimer.findByMinutes(response)?.let { timer ->
            sendShutdownTimer(generator, timer)
        }
    }

    override fun onGenDiscovered(generator: InverterSlot) {
        sendGcCommand(generator, Instruction.ENGINE_STOP)
    }

    override fun onGenConnected(generator: InverterSlot) {
        // Connecting sends 0xDA to remove any shutdown timer.
        sendShutdownTimer(generator, ShutdownTimer.SHUTDOWN_REMOVE_TIMER)
    }

    override fun onGenDisconnected(generator: InverterSlot) {
        sendGcCommand(generator, Instruction.IDENTIFY)
    }

    override fun onGenUpdated(generator: InverterSlot) {
        sendGcCommand(generator, Instruction.OVERLOAD_RESET)
    }

    override fun onGenStatus(generator: InverterSlot, status: Boolean) {
        val command = if (status) Instruction.AUTO_IDLE_ON  else Instruction.AUTO_IDLE_OFF
        sendGcCommand(generator, command)
    }
}
