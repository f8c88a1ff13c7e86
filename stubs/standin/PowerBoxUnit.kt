/*
 * Part of the hardware stand-in (see StandInUnit.kt): family C: CommandSender + HandshakeManager2 / BleHandshake.
 * The unit's side of the power banks' link (GenCon-RYI1000BG, GenCon-RYi1802B6, GenCon-RYi818BG): the F0/F1/F2
 * handshake on FF01, the commands CommandSender writes there, and the telemetry on FF02-FF04 (PowerBoxFrames.kt).
 */
package standin

import app.ble.codec.HexCodec
import java.security.SecureRandom
import java.util.UUID

class PowerBoxUnit(private val unit: StandInUnit) : UnitProtocol {

    // The app names the characteristics only; the service's UUID is the characteristics' base with FF00.
    override val services: Map<UUID, List<UUID>> get() = mapOf(SERVICE to listOf(CONTROL, FF02, FF03, FF04))

    private val random = SecureRandom()
    private var link: UnitLink? = null
    /** The last F0 or F1 frame the unit sent; the app's F2 reply is checked against it. */
    private var challenge: ByteArray? = null
    private var authorised = false
    private var ticks = 0

    @Synchronized
    override fun onConnected(link: UnitLink) {
        this.link = link
        challenge = null
        authorised = false
        link.log("${unit.name} ${unit.mac}: connected, waiting for the handshake on FF01")
    }

    @Synchronized
    override fun onWrite(characteristic: UUID, value: ByteArray) {
        val link = link ?: return
        link.log("${unit.name} ${unit.mac}: write ${characteristic.shortName()} ${HexCodec.encode(value)}")
        if (characteristic != CONTROL || value.size < 3) {
            link.log("  ignored: not a frame of FF01")
            return
        }
        when {
            value[0] == 0x00.toByte() && value[1] == 0xF0.toByte() -> sendChallenge(link, reconnect = false, value)
            value[0] == 0x00.toByte() && value[1] == 0xF1.toByte() -> sendChallenge(link, reconnect = true, value)
            value[0] == 0x00.toByte() && value[1] == 0xF2.toByte() -> checkReply(link, value)
            value[0] == 0x01.toByte() && authorised -> applyCommand(link, value[1].toInt() and 0xFF, value[2].toInt() and 0xFF)
            value[0] == 0x01.toByte() -> link.log("  refused: command before the handshake")
            else -> link.log("  ignored: unknown frame")
        }
    }

    @Synchronized
    override fun tick() {
        val link = link ?: return
        // A full round every 2 s keeps the app's 9 s watch well fed.
        if (authorised && ++ticks % 2 == 0) sendTelemetry(link)
    }

    /** F0: three random 6-byte keys A, B, C; the app answers A^B^C and keeps A^B. F1: a random code R at 14-19. */
    private fun sendChallenge(link: UnitLink, reconnect: Boolean, request: ByteArray) {
        authorised = false
        link.log("  handshake ${if (reconnect) "reconnect" else "new licence"} request, id ${String(request, 2, request.size - 2, Charsets.US_ASCII)}")
        val frame = ByteArray(20)
        frame[1] = if (reconnect) 0xF1.toByte() else 0xF0.toByte()
        val keys = ByteArray(if (reconnect) 6 else 18).also { random.nextBytes(it) }
        keys.copyInto(frame, 20 - keys.size)
        challenge = frame
        link.notify(CONTROL, frame)
    }

    private fun checkReply(link: UnitLink, reply: ByteArray) {
        val frame = challenge ?: return link.log("  F2 reply without a challenge")
        challenge = null
        val answer = reply.copyOfRange(2, minOf(reply.size, 8))
        val expected: ByteArray?
        var accessKey: ByteArray? = null
        if (frame[1] == 0xF0.toByte()) {
            accessKey = xor(frame.copyOfRange(2, 8), frame.copyOfRange(8, 14))
            expected = xor(accessKey, frame.copyOfRange(14, 20))
        } else {
            expected = unit["accessKey"]?.let(::unhex)?.takeIf { it.size == 6 }?.let { xor(it, frame.copyOfRange(14, 20)) }
        }
        authorised = expected != null && expected.contentEquals(answer)
        link.log("  handshake ${if (authorised) "accepted" else "rejected (expected ${expected?.let(HexCodec::encode) ?: "a stored access key"})"}")
        if (authorised && accessKey != null) unit["accessKey"] = HexCodec.encode(accessKey)
        // The F2 event: 1 = BINGO, 2 = INVALID (McuEventType).
        link.notify(CONTROL, ByteArray(20).also { it[1] = 0xF2.toByte(); it[2] = if (authorised) 1 else 2 })
        if (authorised) sendTelemetry(link)
    }

    /** ControlCommand (group, subcommand) and the timer frame 01 60 n (n 5-minute steps). */
    private fun applyCommand(link: UnitLink, group: Int, sub: Int) {
        val applied = when (group) {
            0x20 -> when (sub) {
                0 -> { unit["timer"] = 0; "shutdown timer removed" }
                1 -> { unit["hibernate"] = false; "hibernate exit" }
                2 -> { unit["hibernate"] = true; "hibernate entered" }
                else -> null
            }
            0x30 -> when (sub) {
                0 -> { unit["ac"] = false; "AC output off" }
                1 -> { unit["ac"] = true; unit["hibernate"] = false; "AC output on" }
                2 -> { unit["overload"] = false; unit["fault"] = 0; "overload reset" }
                else -> null
            }
            0x40 -> if (sub in 1..5) { unit["workLight"] = sub % 5; "task light ${LIGHTS[sub % 5]}" } else null
            0x50 -> if (sub in 0..2) { unit["backlight"] = sub; "LCD backlight ${LIGHTS[sub]}" } else null
            0x60 -> if (sub == 0) {
                unit["ac"] = false; unit["engine"] = false; unit["timer"] = 0; unit.switchOff(); "shutdown: output off, the unit switches off"
            } else {
                unit["timer"] = sub * 5; "shutdown timer set to ${sub * 5} min"
            }
            0x70 -> "identify (the unit beeps)"
            0xFA -> "chip MAC address asked"
            else -> null
        }
        link.log("  ${applied ?: "unknown command %02X %02X".format(group, sub)}")
        if (applied != null) sendTelemetry(link)
    }

    private fun sendTelemetry(link: UnitLink) {
        PowerBoxFrames.framesFor(unit).forEach { (characteristic, frame) -> link.notify(characteristic, frame) }
    }

    companion object {
        private fun uuid(n: Int) = UUID.fromString("0000FF0$n-2018-0101-8010-78805F1B35FB")
        val SERVICE: UUID = uuid(0)
        /** FF01: the app writes handshake frames and commands, the unit answers the handshake. */
        val CONTROL: UUID = uuid(1)
        val FF02: UUID = uuid(2)
        val FF03: UUID = uuid(3)
        val FF04: UUID = uuid(4)
        private val LIGHTS = listOf("off", "low", "high", "red", "red blink")

        private fun xor(a: ByteArray, b: ByteArray) = ByteArray(a.size) { (a[it].toInt() xor b[it].toInt()).toByte() }
        private fun unhex(s: String) = ByteArray(s.length / 2) { s.substring(2 * it, 2 * it + 2).toIntOrNull(16)?.toByte() ?: 0 }
        internal fun UUID.shortName() = toString().substring(4, 8).uppercase()
    }
}
