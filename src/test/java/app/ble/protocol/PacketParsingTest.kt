package app.ble.protocol

import app.ble.codec.HexCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// GenControlApp is not in the build yet: a plain Application hosts these tests.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PacketParsingTest {
    private val ff02 = "0000FF02-2018-0101-8010-78805F1B35FB"
    private val ff03 = "0000ff03-2018-0101-8010-78805f1b35fb"
    private val ff04 = "0000FF04-2018-0101-8010-78805F1B35FB"

    @Test
    fun powerBoxStatusPacketReadsFlagsFaultCodeAndLittleEndianWords() {
        val p = TelemetryPacket.create(HexCodec.decode("03810B0201C82C010A001E000000000000F60000"), ff04) as StatusPacket
        assertTrue(p.state.isFlag0 && p.state.isFlag1 && p.state.isFlag3 && p.state.isFlag10)
        assertFalse(p.state.isFlag4)
        // Byte 2 = 0x0B: bits 1..4 give 5.
        assertEquals(FaultCode.BBMS_UVP_SHUTDOWN_RESET, p.state.faultCode)
        assertEquals(258, p.inputVoltage)
        assertEquals(200, p.outputCurrent)
        assertEquals(300, p.temperature)
        assertEquals(10, p.loadPower)
        assertEquals(30, p.chargeLevel)
        assertEquals(-10, p.statusByte)
    }

    @Test
    fun inverterPagesByCharacteristic() {
        val power = ResponsePacket.create(HexCodec.decode("7D000000000000000000FF0000000000"), ff04) as PowerPage
        assertEquals(12.5f, power.batteryVoltage, 0.0001f)
        assertEquals(-1, power.batteryTemp)
        val config = ResponsePacket.create(HexCodec.decode("0200050A0014001E00"), ff03) as ConfigPacket2
        assertEquals(2, config.mode)
        assertEquals(5, config.current)
        assertEquals(30, config.timerValue)
        assertTrue(ResponsePacket.create(ByteArray(11), ff02) is InfoPage)
    }

    @Test
    fun batteryStationPagesBySelectorByte() {
        val counter = Packet.parse(HexCodec.decode("033412"), ff03) as CounterPacket
        assertEquals(4660, counter.value)
        val ports = Packet.parse(HexCodec.decode("0000000000000000400000000000000000000081"), ff03) as PortsAPacket
        assertTrue(ports.port8Status().flag6)
        assertTrue(ports.port6V1().bit0 && ports.port6V1().bit7)
        val failure = runCatching { Packet.parse(byteArrayOf(4), ff03) }.exceptionOrNull()
        assertTrue(failure is IllegalStateException)
    }
}
