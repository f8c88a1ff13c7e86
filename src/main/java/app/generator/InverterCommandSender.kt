/*
 * Sends generator commands as fixed 20-byte packets to whichever device is connected in the
 * generator's slot. Each generator callback from GenCommandSender answers with one CommandCode;
 * two of them pick between a pair by their Boolean. A command response becomes a shutdown-timer
 * packet when ShutdownTimer knows the minutes value.
 */
package app.generator

import app.alerts.DeviceSlot
import app.alerts.DualSlotManager as SlotManager
import app.device.GenCommandSender
import app.ble.generator.InverterSlot as Generator

class InverterCommandSender(private val inverters: SlotManager<*>) :
    GenCommandSender("4743FF01-2018-0101-8010-78805F1B35FB") {

    // 20-byte packet: 0x01, command code, subcode, the rest zero.
    private fun buildPacket(code: Byte, subcode: Byte): ByteArray {
        // For ENGINE_START this yields 01 40 01 followed by 17 zero bytes.
        val result = ByteArray(20) { 0 }
        result[0] = 0x01
        result[1] = code
        result[2] = subcode
        return result
    }

    override fun onGenDiscovered(gen: Generator) {
        sendCommand(gen, CommandCode.ENGINE_STOP)
    }

    override fun onGenConnected(gen: Generator) {
        sendCommand(gen, CommandCode.SHUTDOWN_TIMER_REMOVE)
    }

    override fun onGenDisconnected(gen: Generator) {
        sendCommand(gen, CommandCode.IDENTIFY)
    }

    override fun onGenUpdated(gen: Generator) {
        sendCommand(gen, CommandCode.OVERLOAD_RESET)
    }

    override fun onGenStatus(gen: Generator, sync: Boolean) {
        sendCommand(gen, if (sync) CommandCode.AUTO_IDLE_ON else CommandCode.AUTO_IDLE_OFF)
    }

    override fun onGenStateChanged(gen: Generator, on: Boolean) {
        sendCommand(gen, if (on) CommandCode.LCD_BACKLIGHT_ON else CommandCode.LCD_BACKLIGHT_OFF)
    }

    override fun onCommandResponse(operation: Int, gen: Generator) {
        // A minutes value with no matching ShutdownTimer sends nothing.
        ShutdownTimer.findByMinutes(operation)?.let { sendCommandCode(gen, it) }
    }

    fun sendCommandToSlot(slot: DeviceSlot, cmd: CommandCode) {
        val command = buildPacket(cmd.code, cmd.subcode)
        // With no connected device in the slot, the connection passed on is null.
        sendRaw(slot.connectedDevice?.connection, command)
    }

    fun sendCommand(generator: Generator, cmd: CommandCode) {
        sendCommandToSlot(inverters.getSlot(generator), cmd)
    }

    fun sendCommandCode(generator: Generator, cmd: ShutdownTimer) {
        // The timer's own code and its units fill the code and subcode positions.
        val command = buildPacket(cmd.getCode2(), cmd.getUnits().toByte())
        sendRaw(inverters.getSlot(generator).connectedDevice?.connection, command)
    }
}
