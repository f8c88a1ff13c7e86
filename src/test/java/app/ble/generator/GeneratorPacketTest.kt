package app.ble.generator

import app.ble.codec.HexCodec
import app.generator.telemetry.TelemetryFrame
import app.generator.telemetry.TelemetryPowerFrame
import app.generator.telemetry.TelemetryStatusFrame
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
class GeneratorPacketTest {
    @Test
    fun statusPacketReadsBigEndianWordsAndTheStatusBits() {
        val p = StatusPacket(HexCodec.decode("04020301F4002A1900000087118501"))
        assertEquals(4, p.voltage)
        assertEquals(50, p.percent)
        assertEquals(500, p.frequency)
        assertEquals(42, p.fuel)
        assertEquals(135, p.hours)
        assertTrue(p.engineState.isSeventeen())
        // Byte 13 = 0x85: overload (bit 7), timer (bit 2), CO shutdown (bit 0).
        assertTrue(p.statusFlags.isOverloaded() && p.statusFlags.isShutdownTimerActive() && p.statusFlags.isCoShutdown())
        assertFalse(p.statusFlags.isAutoIdle() || p.statusFlags.isBacklightOn() || p.statusFlags.isShutdownIn10Minutes())
        assertTrue(p.flagsByte.isCoWarning())
    }

    @Test
    fun telemetryFrameTypeFollowsTheFirstByte() {
        val power = TelemetryFrame.parse(HexCodec.decode("F14B0207012C1E00640000000000C8")) as TelemetryPowerFrame
        assertEquals(75, power.fuelLevel)
        assertEquals(300, power.totalHours)
        assertEquals(100, power.receptacle1power)
        assertEquals(200, power.totalPower)
        val status = TelemetryFrame.parse(HexCodec.decode("0000780078000000F00000004500B4")) as TelemetryStatusFrame
        assertEquals(120, status.voltageLine1)
        assertEquals(240, status.frequency)
        assertEquals(4.5f, status.batteryVoltageVolts, 0.0001f)
        assertEquals(180, status.countdownTimer)
    }
}
