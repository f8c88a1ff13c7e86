package app.ble.protocol

import app.alerts.DualSlotManager
import app.ble.generator.InverterSlot
import app.device.GenCommandSender

/**
 * Writes the power box commands, and the handshake frames sent through sendRaw, to characteristic
 * FF01, the one the handshake answers on.
 */
class CommandSender(private val inverters: DualSlotManager<*>) :
    GenCommandSender("0000FF01-2018-0101-8010-78805F1B35FB") {

    /**
     * With no connected device in the slot, a null connection is passed on and nothing is sent.
     */
    fun sendGeneratorCommand(generator: InverterSlot, cmd: ControlCommand) {
        sendRaw(inverters.getSlot(generator).connectedDevice?.connection, buildPacket(cmd))
    }

    override fun onGenDiscovered(gen: InverterSlot) = sendGeneratorCommand(gen, ControlCommand.SHUTDOWN)

    override fun onGenConnected(gen: InverterSlot) = sendGeneratorCommand(gen, ControlCommand.SHUTDOWN_REMOVE_TIMER)

    override fun onGenDisconnected(gen: InverterSlot) = sendGeneratorCommand(gen, ControlCommand.IDENTIFY_ME)

    override fun onGenUpdated(gen: InverterSlot) = sendGeneratorCommand(gen, ControlCommand.OVERLOAD_RESET)

    /**
     * The response is a timer code in minutes: 30 sends 01 60 06, with the minutes in 5-minute
     * steps. A code with no ShutdownTimer entry sends nothing.
     */
    override fun onCommandResponse(command: Int, gen: InverterSlot) {
        val timer = ShutdownTimer.finder.findByValue(command) ?: return
        val packet = ByteArray(20)
        packet[0] = 0x01
        packet[1] = timer.code4
        packet[2] = timer.fiveMinuteSteps.toByte()
        sendRaw(inverters.getSlot(gen).connectedDevice?.connection, packet)
    }

    companion object {
        /**
         * 20 bytes: 0x01, the group, the subcommand, then zeros. AC_OUTPUT_ON gives 01 30 01 and
         * 17 zero bytes.
         */
        fun buildPacket(cmd: ControlCommand): ByteArray {
            val packet = ByteArray(20)
            packet[0] = 0x01
            packet[1] = cmd.group
            packet[2] = cmd.subcommand
            return packet
        }
    }
}
