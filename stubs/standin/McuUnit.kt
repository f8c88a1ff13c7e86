/*
 * Part of the hardware stand-in (see StandInUnit.kt): family B: ControlService / InverterControlService + McuHandshake, InverterCommandSender + HandshakeManager.
 * GenControl-E340 (McuHandshake, GeneratorStatusV2), GenControl-BT352 (DeviceSession, GeneratorStatusV1) and
 * ECHO_EGi_4000 (HandshakeManager, StationStatus). FF01 carries the handshake, the commands (01, opcode, argument)
 * and the MCU update; FF02 and FF03 the status frames, sent once the unit has licensed the app.
 */
package standin

import app.ble.codec.HexCodec
import app.checksum.ChecksumCalculator
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID

class McuUnit(private val unit: StandInUnit) : UnitProtocol {

    companion object {
        val CONTROL: UUID = UUID.fromString("4743FF01-2018-0101-8010-78805F1B35FB")
        val STATUS: UUID = UUID.fromString("4743FF02-2018-0101-8010-78805F1B35FB")
        val POWER: UUID = UUID.fromString("4743FF03-2018-0101-8010-78805F1B35FB")
        /** The app names no service; the stand-in holds the three characteristics under one of its own. */
        val SERVICE: UUID = UUID.nameUUIDFromBytes("standin family B".toByteArray())

        /** The F2 event's codes (McuEventType): the MCU asks for its firmware, licensed, refused. */
        private const val EVENT_MCU_UPDATE = 0
        private const val EVENT_LICENSED = 1
        private const val EVENT_INVALID = 2
    }

    private val random = SecureRandom()
    private var link: UnitLink? = null
    /** The license reply the unit waits for after its F0 / F1 challenge. */
    private var expected: ByteArray? = null
    private var licensed = false
    /** In MCU update mode the unit collects the firmware frames it receives until the control packet. */
    private var updating = false
    private val received = ArrayList<ByteArray>()

    override val services: Map<UUID, List<UUID>> get() = mapOf(SERVICE to listOf(CONTROL, STATUS, POWER))

    override fun onConnected(link: UnitLink) {
        this.link = link
    }

    override fun onWrite(characteristic: UUID, value: ByteArray) {
        val link = link ?: return
        val done = if (characteristic != CONTROL) "on $characteristic, not the control characteristic: ignored" else handle(value)
        link.log("write ${HexCodec.encode(value)}: $done")
    }

    override fun tick() {
        if (!licensed) return
        link?.notify(STATUS, status())
        link?.notify(POWER, power())
    }

    private fun handle(v: ByteArray): String {
        val flag = if (v.size > 1) v[1].toInt() and 0xFF else -1
        return when {
            v.size == 20 && v[0] == 0x01.toByte() ->
                if (licensed) command(flag, v[2].toInt() and 0xFF) else "command before the license, ignored"
            v.size == 14 && v[0] == 0.toByte() && flag == 0xF0 -> pair()
            v.size == 14 && v[0] == 0.toByte() && flag == 0xF1 -> reconnect()
            v.size == 8 && v[0] == 0.toByte() && flag == 0xF2 -> license(v.copyOfRange(2, 8))
            v.size == 20 && v[0] == 0.toByte() && flag == 0 ->
                if (updating) { received += v; "MCU frame ${received.size}" } else "MCU frame outside the update, ignored"
            v.size == 20 && v[0] == 0.toByte() -> checkUpdate(v)
            else -> "unknown frame, ignored"
        }
    }

    /** F0: the key split in two random halves (the app XORs them back), then the challenge the license answers. */
    private fun pair(): String {
        val key = accessKey()
        val a = bytes(6)
        val challenge = bytes(6)
        expected = xor(key, challenge)
        reply(0xF0, a + xor(a, key) + challenge)
        return "pairing request, challenge sent"
    }

    /** F1: a random challenge the app answers with the key it stored at pairing. */
    private fun reconnect(): String {
        val challenge = bytes(6)
        expected = xor(accessKey(), challenge)
        reply(0xF1, bytes(12) + challenge)
        return "reconnect request, challenge sent"
    }

    private fun license(answer: ByteArray): String {
        licensed = expected?.contentEquals(answer) == true
        expected = null
        val event = when {
            !licensed -> EVENT_INVALID
            unit.flag("mcuUpdate") -> EVENT_MCU_UPDATE
            else -> EVENT_LICENSED
        }
        reply(0xF2, byteArrayOf(event.toByte()))
        return if (licensed) "license accepted (event $event)" else "license refused"
    }

    private fun command(opcode: Int, argument: Int): String = when (opcode) {
        0x30 -> { unit["overload"] = 0; "overload reset" }
        0x40 -> {
            unit["engine"] = argument != 0
            if (argument != 0) { unit["hibernate"] = 0; "start engine" } else "stop engine"
        }
        0x50 -> { unit["backlight"] = argument != 0; if (argument != 0) "backlight on" else "backlight off" }
        0x60 -> { unit["timer"] = argument * 5; if (argument == 0) "shutdown timer removed" else "shutdown timer ${argument * 5} min" }
        0x70 -> "identify"
        0x80 -> { unit["autoIdle"] = argument != 0; if (argument != 0) "auto idle on" else "auto idle off" }
        0x13 -> {
            updating = true
            received.clear()
            reply(0x13, byteArrayOf(1))
            "MCU update mode"
        }
        0xFC -> {
            val version = (unit["mcu"] ?: "1.0.0").split('.').map { it.trim().toInt().toByte() }
            reply(0xFC, version.toByteArray())
            "MCU version ${unit["mcu"] ?: "1.0.0"}"
        }
        else -> "unknown command %02X, ignored".format(opcode)
    }

    /** The control packet (reboot delay, CRC high, CRC low): 14 with the check over the frames received, then 15. */
    private fun checkUpdate(v: ByteArray): String {
        if (!updating) {
            reply(0x14, byteArrayOf(0, 1))
            return "MCU control packet outside the update: not ready"
        }
        val crc = ChecksumCalculator.calculate(received.flatMap { it.drop(2) }.toByteArray())
        val sent = ((v[2].toInt() and 0xFF) shl 8) or (v[3].toInt() and 0xFF)
        val frames = received.size
        received.clear()
        if (crc != sent) {
            // The check failed: the unit stays in update mode and asks for the frames again.
            reply(0x14, byteArrayOf(0, 2))
            reply(0x13, byteArrayOf(1))
            return "MCU update: %d frames, CRC %04X, sent %04X: corrupt, again".format(frames, crc, sent)
        }
        updating = false
        unit["mcuUpdate"] = 0
        reply(0x14, byteArrayOf(1, 0))
        reply(0x15, byteArrayOf(1))
        return "MCU update: %d frames, CRC %04X: done".format(frames, crc)
    }

    private fun reply(flag: Int, body: ByteArray) {
        val frame = ByteArray(20)
        frame[1] = flag.toByte()
        body.copyInto(frame, 2)
        link?.notify(CONTROL, frame)
    }

    /** FF02: error code, flag bytes (StatusPayloadA / B; StationStatus's StatusPacket with the outlets' watts). */
    private fun status(): ByteArray {
        val frame = ByteArray(20)
        val timer = unit.int("timer")
        frame[0] = unit.int("error").toByte()
        if (unit.name == "ECHO_EGi_4000") {
            frame[1] = bits(unit.flag("coShutdown"), timer in 1..10, timer > 0, backlight(), false, false, unit.flag("autoIdle")).toByte()
            frame[2] = bits(false, false, unit.flag("coWarning"), false, false,
                unit.flag("overload3"), unit.flag("overload2"), unit.flag("overload")).toByte()
            frame.putWord(14, if (running()) unit.int("out1", unit.int("watts")) else 0)
            frame.putWord(16, if (running()) unit.int("out2") else 0)
            frame.putWord(18, if (running()) unit.int("out3") else 0)
        } else {
            frame[1] = bits(unit.flag("coShutdown"), timer in 1..10, timer > 0, backlight(), running(),
                unit.flag("lowOil"), unit.flag("autoIdle"), unit.flag("overload")).toByte()
            frame[2] = bits(false, false, unit.flag("coWarning"), unit.flag("remoteStart")).toByte()
        }
        return frame
    }

    /** FF03: fuel, run clock, watts, total time, E340's hibernate timer or the voltage, shutdown timer, battery. */
    private fun power(): ByteArray {
        val frame = ByteArray(20)
        val runTime = unit.int("runTime")
        frame[0] = ((unit.int("fuel").coerceIn(0, 100) * 8 + 50) / 100).toByte()
        frame[1] = (runTime / 60).toByte()
        frame[2] = (runTime % 60).toByte()
        frame.putWord(3, if (running()) unit.int("watts") else 0)
        frame.putWord(5, unit.int("totalTime"))
        frame.putWord(8, if (unit.name == "GenControl-E340") unit.int("hibernateTimer") * 60 else unit.int("voltage"))
        frame.putWord(10, unit.int("timer") * 60)
        frame[12] = unit.int("battery", 100).toByte()
        return frame
    }

    private fun running() = unit.int("engine", 1) != 0 && !unit.flag("hibernate")

    private fun backlight() = unit.int("backlight", 1) != 0

    /** The unit's own key: `accessKey` (12 hex digits) or one drawn from its MAC, so a reconnect works after a restart. */
    private fun accessKey(): ByteArray = unit["accessKey"]?.chunked(2)?.map { it.toInt(16).toByte() }?.toByteArray()
        ?: MessageDigest.getInstance("SHA-256").digest("standin ${unit.mac}".toByteArray()).copyOf(6)

    private fun bytes(n: Int) = ByteArray(n).also { random.nextBytes(it) }

    private fun xor(a: ByteArray, b: ByteArray) = ByteArray(a.size) { (a[it].toInt() xor b[it].toInt()).toByte() }

    /** A flag byte: [flags] from bit 0 up. */
    private fun bits(vararg flags: Boolean): Int = flags.foldIndexed(0) { i, b, on -> if (on) b or (1 shl i) else b }

    private fun ByteArray.putWord(offset: Int, value: Int) {
        this[offset] = value.toByte()
        this[offset + 1] = (value shr 8).toByte()
    }
}
