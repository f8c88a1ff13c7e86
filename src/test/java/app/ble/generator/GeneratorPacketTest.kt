package app.ble.generator

import app.ble.codec.HexCodec
import app.generator.telemetry.TelemetryData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeneratorPacketTest {
    @Test
    fun statusPacketFillsTheGeneratorAndThreeEmptyReadingsRaiseLowFuel() {
        val gen = GeneratorStatus("LOW FUEL")
        // Byte 13 = 0x85: overload (bit 7), timer (bit 2), CO shutdown (bit 0); byte 12 = 17.
        gen.onDataReceived(HexCodec.decode("04020301F4002A1900000087118501"), "")
        assertEquals(50, gen.fuelLevel)
        assertEquals(500, gen.totalPower)
        assertEquals(3, gen.powerLevel)
        assertEquals("02:03", gen.runTimeString)
        assertEquals("42.4", gen.totalRunTimeString)
        assertEquals(2, gen.shutdownTimer)
        assertTrue(gen.shutdownTimerActive && gen.shutdownFailure && gen.coShutdown && gen.coWarning)
        assertFalse(gen.autoIdle || gen.backlight || gen.shutdownIn10Minutes || gen.lowFuel)
        val empty = HexCodec.decode("00000000000000000000000000000000")
        repeat(2) { gen.onDataReceived(empty, "") }
        assertFalse(gen.lowFuel)
        gen.onDataReceived(empty, "")
        assertTrue(gen.lowFuel)
        assertEquals("LOW FUEL", gen.runTimeString)
        gen.onDisconnected()
        // A new link starts a new count: one empty reading after it is not yet low fuel.
        gen.onDataReceived(empty, "")
        assertFalse(gen.lowFuel)
    }

    @Test
    fun telemetryFramesFillTheirOwnFieldsOnlyFromTheNotifyCharacteristic() {
        val data = TelemetryData()
        val uuid = "0000FF01-2000-1001-8000-00805F9B35FB"
        data.onDataReceived(HexCodec.decode("F14B0207012C1E00640000000000C8"), uuid)
        assertEquals(75, data.fuelLevel)
        assertEquals(" 2:07", data.remainTime)
        assertEquals(300, data.totalHours)
        assertEquals(200, data.totalPower)
        data.onDataReceived(HexCodec.decode("0000780078000000F00000004500B4"), uuid)
        assertEquals(120, data.voltageLine1)
        assertEquals(4.5f, data.batteryVoltageVolts, 0.0001f)
        assertEquals(180, data.countdownTimer)
        assertEquals(75, data.fuelLevel)
        data.onDataReceived(HexCodec.decode("F1000000000000000000000000000000"), uuid.lowercase())
        assertEquals(75, data.fuelLevel)
    }
}
