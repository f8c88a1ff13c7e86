/*
 * Part of the hardware stand-in (see StandInUnit.kt): family D: MaxControlProfile, CharacteristicWrite + HandshakeResponseFactory.
 * The unit's side of the MaxControl-BM75KW generator's link: the AA 00 0D handshake and the telemetry on FF01 (17-byte
 * frames with the CRC PayloadValidator checks), the one-byte commands CharacteristicWrite writes on FF02.
 */
package standin

import app.ble.codec.HexCodec
import app.checksum.ChecksumCalculator
import standin.PowerBoxUnit.Companion.shortName
import java.security.SecureRandom
import java.util.UUID

class MaxControlUnit(private val unit: StandInUnit) : UnitProtocol {

    // The app names the characteristics only; the service's UUID is the characteristics' base with FF00.
    override val services: Map<UUID, List<UUID>> get() = mapOf(SERVICE to listOf(NOTIFY, WRITE))

    private val random = SecureRandom()
    private var link: UnitLink? = null
    /** The last AA 00 0D request the unit sent; the app's 55 00 0D reply is checked against it. */
    private var request: ByteArray? = null
    private var authorised = false
    private var ticks = 0
    private var powerFrameNext = true

    @Synchronized
    override fun onConnected(link: UnitLink) {
        this.link = link
        request = null
        authorised = false
        link.log("${unit.name} ${unit.mac}: connected, waiting for the handshake on FF02")
    }

    @Synchronized
    override fun onWrite(characteristic: UUID, value: ByteArray) {
        val link = link ?: return
        link.log("${unit.name} ${unit.mac}: write ${characteristic.shortName()} ${HexCodec.encode(value)}")
        if (characteristic != WRITE || value.size < 3) {
            link.log("  ignored: not a frame of FF02")
            return
        }
        val handshake = value[0] == 0x55.toByte() && value[1] == 0x00.toByte() && value[2] == 0x0D.toByte()
        when {
            handshake && value.size > 3 && value[3] == 0x54.toByte() -> {
                link.log("  handshake request, id ${String(value, 3, minOf(12, value.size - 3), Charsets.US_ASCII)}")
                sendRequest(link, fresh = unit["magic"] == null)
            }
            handshake -> checkReply(link, value)
            value[0] != 0x55.toByte() -> link.log("  ignored: unknown frame")
            authorised -> applyCommand(link, value[2].toInt() and 0xFF)
            else -> link.log("  refused: command before the handshake")
        }
    }

    @Synchronized
    override fun tick() {
        val link = link ?: return
        // One frame a second, power and status in turn.
        if (!authorised) return
        ticks++
        link.notify(NOTIFY, if (powerFrameNext) powerFrame() else statusFrame())
        powerFrameNext = !powerFrameNext
    }

    /** AA 00 0D, then 01 with a new random magic (4-11) and mask (12-15), or 02 with a mask only: answer with the
     *  stored magic. */
    private fun sendRequest(link: UnitLink, fresh: Boolean) {
        authorised = false
        val frame = ByteArray(17)
        frame[0] = 0xAA.toByte(); frame[2] = 0x0D
        frame[3] = if (fresh) 0x01 else 0x02
        if (fresh) ByteArray(8).also { random.nextBytes(it) }.copyInto(frame, 4)
        ByteArray(4).also { random.nextBytes(it) }.copyInto(frame, 12)
        request = frame
        link.notify(NOTIFY, frame)
    }

    private fun checkReply(link: UnitLink, reply: ByteArray) {
        val frame = request ?: return link.log("  handshake reply without a request")
        request = null
        val fresh = frame[3] == 0x01.toByte()
        val expected = if (fresh) {
            byteArrayOf(0x55, 0x00, 0x0D, 0x01) + ByteArray(8) + frame.copyOfRange(12, 16) + ByteArray(1)
        } else {
            byteArrayOf(0x55, 0x00, 0x0D, 0x00) + unhex(unit["magic"] ?: "").reversedArray() + ByteArray(5)
        }
        authorised = expected.contentEquals(reply)
        link.log("  handshake ${if (authorised) "accepted" else "rejected (expected ${HexCodec.encode(expected)})"}")
        if (authorised) {
            if (fresh) unit["magic"] = HexCodec.encode(frame.copyOfRange(4, 12))
            link.notify(NOTIFY, powerFrame())
        } else if (!fresh) {
            // The app holds another unit's magic (it keeps one for all): the unit pairs afresh.
            sendRequest(link, fresh = true)
        }
    }

    /** Instruction codes and the shutdown timer codes D0-D9 (30-300 minutes), DA (no timer). */
    private fun applyCommand(link: UnitLink, code: Int) {
        val applied = when (code) {
            0x02 -> { unit["overload"] = false; "overload reset" }
            0x03 -> { unit["ac"] = false; "AC output off" }
            0x05 -> { unit["engine"] = false; unit["timer"] = 0; "engine stop" }
            0x06 -> { unit["engine"] = true; unit["ac"] = true; "engine start" }
            0x07 -> { unit["backlight"] = true; "backlight on" }
            0x08 -> { unit["backlight"] = false; "backlight off" }
            0x09 -> { unit["autoIdle"] = false; "auto idle off" }
            0x0B -> { unit["autoIdle"] = true; "auto idle on" }
            0x0A -> "connection instruction"
            0x0C -> "identify (the unit beeps)"
            0xAA -> "ack"
            in 0xD0..0xD9 -> { unit["timer"] = (code - 0xCF) * 30; "shutdown timer set to ${(code - 0xCF) * 30} min" }
            0xDA -> { unit["timer"] = 0; "shutdown timer removed" }
            else -> null
        }
        link.log("  ${applied ?: "unknown command %02X".format(code)}")
        if (applied != null) link.notify(NOTIFY, statusFrame())
    }

    /** The AC output is on unless the unit's fields or a command switched it off. */
    private fun acOn() = unit["ac"]?.toIntOrNull()?.let { it != 0 } ?: true

    /** TelemetryPowerFrame: F1, fuel (1), remaining run time (hours 2, minutes 3), total time (hours word 4,
     *  minutes 6), the three receptacles' watts (words 7, 9, 11) and their sum (13); words high byte first. */
    private fun powerFrame(): ByteArray {
        val running = unit.flag("engine")
        val outlets = if (running && acOn()) listOf(unit.int("watts1", unit.int("watts")), unit.int("watts2"), unit.int("watts3")) else listOf(0, 0, 0)
        val remain = unit.int("remain")
        val d = ByteArray(15)
        d[0] = 0xF1.toByte(); d[1] = unit.int("fuel").toByte()
        d[2] = (remain / 60).toByte(); d[3] = (remain % 60).toByte()
        d.be16(4, unit.int("totalTime")); d[6] = unit.int("totalMinutes").toByte()
        outlets.forEachIndexed { i, w -> d.be16(7 + 2 * i, w) }
        d.be16(13, outlets.sum())
        return withCrc(d)
    }

    /** TelemetryStatusFrame: line voltages (words 1, 3), total voltage (5), frequency (7), error code (9), alarm
     *  flags (10, 11), battery volts in BCD (12), shutdown countdown minutes (13). */
    private fun statusFrame(): ByteArray {
        val running = unit.flag("engine")
        val volts = if (running && acOn()) unit.int("voltage", 120) else 0
        val timer = unit.int("timer")
        val battery = unit.int("batteryVoltage", 126)
        val d = ByteArray(15)
        d[0] = 0xF2.toByte()
        d.be16(1, volts); d.be16(3, volts); d.be16(5, 2 * volts); d.be16(7, if (running) unit.int("frequency", 60) else 0)
        d[9] = unit.int("error").toByte()
        d[10] = (bit(unit.flag("lowOil"), 7) or bit(volts == 0, 6) or bit(volts == 0, 5) or
            bit(unit.flag("backlight"), 3) or bit(unit.flag("lowVoltage"), 2) or bit(running, 0)).toByte()
        d[11] = (bit(unit.flag("propane"), 7) or bit(timer > 0, 6) or bit(timer in 1..10, 5) or
            bit(unit.int("voltageMode", 120) == 120, 4) or bit(unit.flag("autoIdle"), 3)).toByte()
        d[12] = (((battery / 10).coerceIn(0, 15) shl 4) or (battery % 10)).toByte()
        d.be16(13, timer)
        return withCrc(d)
    }

    companion object {
        private fun uuid(n: Int) = UUID.fromString("0000FF0$n-2000-1001-8000-00805F9B35FB")
        val SERVICE: UUID = uuid(0)
        /** FF01: the unit's handshake requests and telemetry. */
        val NOTIFY: UUID = uuid(1)
        /** FF02: the app's handshake replies and commands. */
        val WRITE: UUID = uuid(2)

        /** The 15 data bytes and their CRC, high byte first: PayloadValidator checks it with ChecksumCalculator. */
        private fun withCrc(d: ByteArray): ByteArray {
            val crc = ChecksumCalculator.calculate(d)
            return d + byteArrayOf((crc shr 8).toByte(), crc.toByte())
        }

        private fun bit(on: Boolean, n: Int) = if (on) 1 shl n else 0
        private fun ByteArray.be16(offset: Int, value: Int) {
            val v = value.coerceIn(0, 0xFFFF)
            this[offset] = (v shr 8).toByte()
            this[offset + 1] = (v and 0xFF).toByte()
        }
        private fun unhex(s: String) = ByteArray(s.length / 2) { s.substring(2 * it, 2 * it + 2).toIntOrNull(16)?.toByte() ?: 0 }
    }
}
