/*
 * Part of the hardware stand-in (see StandInUnit.kt): family A: ShortCommandService + PayloadValidator.
 * GenControl-RY23BT, GenControl-BTA333 (CharacteristicSubscriber) and ECHO_EGi_2300 (GattConnectionHandler): no
 * handshake; the unit sends a 17-byte status frame (the layout app.ble.generator.StatusPacket reads, bytes 15-16 the
 * CRC PayloadValidator checks) on the notify characteristic and takes the 17-byte commands CommandBuilder builds
 * (55, sequence, command) on the write characteristic.
 */
package standin

import app.ble.codec.HexCodec
import app.checksum.ChecksumCalculator
import java.util.UUID

class ShortCommandUnit(private val unit: StandInUnit) : UnitProtocol {

    companion object {
        val WRITE: UUID = UUID.fromString("A9DB3C4F-B6EA-5CBE-ABFE-DE385742A58C")
        val NOTIFY: UUID = UUID.fromString("BF3239AC-6573-6398-9717-BF4357083AB3")
        /** The app names no service; the stand-in holds both characteristics under one of its own. */
        val SERVICE: UUID = UUID.nameUUIDFromBytes("standin family A".toByteArray())

        /** The shutdown timer's command bytes D0..D9 (30..300 minutes) and DA (remove), as ShutdownTimer has them. */
        private const val TIMER_FIRST = 0xD0
        private const val TIMER_REMOVE = 0xDA
    }

    private var link: UnitLink? = null

    override val services: Map<UUID, List<UUID>> get() = mapOf(SERVICE to listOf(WRITE, NOTIFY))

    override fun onConnected(link: UnitLink) {
        this.link = link
    }

    override fun onWrite(characteristic: UUID, value: ByteArray) {
        val link = link ?: return
        if (characteristic != WRITE || value.size != 17 || value[0] != 0x55.toByte()) {
            link.log("write $characteristic ${HexCodec.encode(value)}: not a command, ignored")
            return
        }
        val command = value[2].toInt() and 0xFF
        link.log("write ${HexCodec.encode(value)}: ${apply(command)}")
    }

    /** Applies one command byte to the unit's state; returns what it did. */
    private fun apply(command: Int): String = when (command) {
        0x02 -> { unit["overload"] = 0; "overload reset" }
        0x03 -> { unit["ac"] = 0; "AC off" }
        0x05 -> { unit["engine"] = 0; unit.switchOff(); "stop engine, the unit switches off" }
        0x06 -> { unit["engine"] = 1; unit["hibernate"] = 0; "start engine" }
        0x07, 0x08 -> { unit["backlight"] = command == 0x07; if (command == 0x07) "backlight on" else "backlight off" }
        0x09, 0x0B -> { unit["autoIdle"] = command == 0x0B; if (command == 0x0B) "auto idle on" else "auto idle off" }
        0x0A -> "connection"
        0x0C -> "identify"
        0xAA -> "ack"
        in TIMER_FIRST until TIMER_REMOVE -> {
            unit["timer"] = (command - TIMER_FIRST + 1) * 30; "shutdown timer ${unit.int("timer")} min"
        }
        TIMER_REMOVE -> { unit["timer"] = 0; "shutdown timer removed" }
        else -> "unknown command %02X, ignored".format(command)
    }

    override fun tick() {
        link?.notify(NOTIFY, frame())
    }

    /** The status frame: the fields at the offsets StatusPacket reads (words big-endian), then the CRC, high byte first. */
    private fun frame(): ByteArray {
        val running = unit.int("engine", 1) != 0
        val runTime = unit.int("runTime")
        val timer = unit.int("timer")
        val frame = ByteArray(17)
        frame[0] = eighths(unit.int("fuel")).toByte()
        frame[1] = (runTime / 60).toByte()
        frame[2] = (runTime % 60).toByte()
        frame.putWord(3, if (running) unit.int("watts") else 0)
        frame.putWord(5, unit.int("totalTime"))
        frame.putWord(10, timer * 60)
        frame[12] = unit.int("error").toByte()
        frame[13] = bits(
            unit.flag("coShutdown"), timer in 1..10, timer > 0, unit.int("backlight", 1) != 0,
            false, false, unit.flag("autoIdle"), unit.flag("overload")
        ).toByte()
        frame[14] = bits(unit.flag("coWarning")).toByte()
        val crc = ChecksumCalculator.calculate(frame.copyOfRange(0, 15))
        frame[15] = (crc shr 8).toByte()
        frame[16] = crc.toByte()
        return frame
    }

    private fun ByteArray.putWord(offset: Int, value: Int) {
        this[offset] = (value shr 8).toByte()
        this[offset + 1] = value.toByte()
    }

    /** Fuel in percent as the eighths the frame carries. */
    private fun eighths(percent: Int): Int = (percent.coerceIn(0, 100) * 8 + 50) / 100

    /** A flag byte: [flags] from bit 0 up. */
    private fun bits(vararg flags: Boolean): Int = flags.foldIndexed(0) { i, b, on -> if (on) b or (1 shl i) else b }
}
