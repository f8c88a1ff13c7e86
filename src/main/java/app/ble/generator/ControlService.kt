/*
 * Turns GenCommandSender callbacks into 20-byte command packets and writes them to the connection
 * of the matching slot in the DualSlotManager. Each lifecycle or setting callback picks a fixed
 * McuCommand. A command response instead picks a ShutdownTimer2 setting. buildPacket frames the
 * two chosen values after a 0x01 marker. The connection is looked up at send time, so a slot with
 * no connected device passes a null connection to sendRaw.
 */
package app.ble.generator

import app.alerts.DeviceSlot
import app.alerts.DualSlotManager
import app.device.DeviceConnection
import app.device.GenCommandSender

open class ControlService(
    private val inverters: DualSlotManager<*>
) : GenCommandSender("4743FF01-2018-0101-8010-78805F1B35FB") {
    private fun sendSetting(generator: InverterSlot, cmd: ShutdownTimer2) {
        // The mode and minutes become the two payload bytes; toByte keeps only the low 8 bits, so
        // a minutes value of 300 would go out as 44.
        val packet = buildPacket(cmd.mode.toByte(), cmd.minutes.toByte())
        val connection = inverters.getSlot(generator).connectedDevice?.connection
        sendRaw(connection, packet)
    }

    override fun onGenStateChanged(generator: InverterSlot, backlight: Boolean) {
        val command = if (backlight) McuCommand.LCD_BACKLIGHT_ON  else McuCommand.LCD_BACKLIGHT_OFF
        sendCommandToGenerator(generator, command)
    }

    override fun onGenAdded(gen: InverterSlot) {
        sendCommandToGenerator(gen, McuCommand.ENGINE_START)
    }

    override fun onGenRemoved(gen: InverterSlot) {
        sendCommandToGenerator(gen, McuCommand.MCU_OTA_MODE)
    }

    /**
     * Takes a DeviceConnection wrapper and unwraps its connection; a null wrapper sends with a
     * null connection.
     */
    fun sendCommand(connection: DeviceConnection<*>?, cmd: McuCommand) {
        val packet = buildPacket(cmd.opcode.toByte(), cmd.subCode.toByte())
        sendRaw(connection?.connection, packet)
    }

    fun sendCommandToSlot(slot: DeviceSlot, cmd: McuCommand) {
        val packet = buildPacket(cmd.opcode.toByte(), cmd.subCode.toByte())
        sendRaw(slot.connectedDevice?.connection, packet)
    }

    /**
     * Every lifecycle callback routes through here, resolving the generator's slot before building
     * the packet.
     */
    fun sendCommandToGenerator(generator: InverterSlot, cmd: McuCommand) {
        sendCommandToSlot(inverters.getSlot(generator), cmd)
    }

    /**
     * Responses that ShutdownTimer2.fromScaledValue does not recognise send nothing.
     */
    override fun onCommandResponse(response: Int, generator: InverterSlot) {
        ShutdownTimer2.fromScaledValue(response)?.let { timer ->
            sendSetting(generator, timer)
        }
    }

    override fun onGenDiscovered(generator: InverterSlot) {
        sendCommandToGenerator(generator, McuCommand.ENGINE_STOP)
    }

    override fun onGenConnected(generator: InverterSlot) {
        sendCommandToGenerator(generator, McuCommand.SHUTDOWN_TIMER_REMOVE)
    }

    override fun onGenDisconnected(generator: InverterSlot) {
        sendCommandToGenerator(generator, McuCommand.IDENTIFY)
    }

    override fun onGenUpdated(generator: InverterSlot) {
        sendCommandToGenerator(generator, McuCommand.OVERLOAD_RESET)
    }

    override fun onGenStatus(generator: InverterSlot, status: Boolean) {
        val command = if (status) McuCommand.AUTO_IDLE_ON  else McuCommand.AUTO_IDLE_OFF
        sendCommandToGenerator(generator, command)
    }

    companion object {
        private fun buildPacket(cmd: Byte, b: Byte): ByteArray {
            // Byte 0 is 0x01, bytes 1 and 2 carry the command and bytes 3 to 19 stay zero; opcode
            // 0x12 with subCode 0x03 gives 01 12 03 followed by 17 zero bytes.
            val packet = ByteArray(20) { 0 }
            packet[0] = 0x01
            packet[1] = cmd
            packet[2] = b
            return packet
        }
    }
}
