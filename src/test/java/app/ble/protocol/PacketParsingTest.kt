package app.ble.protocol

import app.ble.codec.HexCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PacketParsingTest {
    private val ff03 = "0000ff03-2018-0101-8010-78805f1b35fb"
    private val ff04 = "0000FF04-2018-0101-8010-78805F1B35FB"

    @Test
    fun powerBoxStatusPacketFillsTheTelemetry() {
        val box = PowerBoxDevice()
        box.onDataReceived(HexCodec.decode("03810402011E2C010A001E000000000000F60000"), ff04)
        assertTrue(box.hibernateMode && box.shutdownTimerActive)
        // Byte 1 = 0x81: task light on (bit 0) and red blink (bit 7); LCD bits 3 and 4 clear.
        assertEquals(LedMode.RED_BLINK, box.workLight)
        assertEquals(LedMode.OFF, box.lcdBacklight)
        // Byte 2 = 0x04: bits 1..4 give code 2, an overload.
        assertEquals(FaultCode.INVERTER_OVERLOAD_RESET, box.inverterError)
        assertTrue(box.overloaded)
        assertEquals("258.5", box.totalRunTimeString)
        assertEquals(300, box.sessionTimeSec)
        assertEquals(10, box.autoOffMin)
        assertEquals(30, box.shutdownTimer)
        assertEquals(-10, box.inverterTemp)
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
