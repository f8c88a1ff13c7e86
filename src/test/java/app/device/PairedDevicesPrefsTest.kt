package app.device

import app.ble.generator.InverterSlot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PairedDevicesPrefsTest {
    private val f = DeviceFixture()
    private fun manager(hasSecondary: Boolean) = f.manager(hasSecondary)

    private fun savePair() = f.prefs.edit()
        .putString("primary_paired_generator_id", "AA:00:00:00:00:01")
        .putString("primary_paired_generator_name_id", "GenCon-RYi818BG")
        .putString("secondary_paired_generator_id", "AA:00:00:00:00:02")
        .putString("secondary_paired_generator_name_id", "GenCon-RYi1802B6")
        .putString("secondary_paired_generator_version_id", "1.2")
        .commit()

    @Test
    fun restoresPrimaryAndOnlyWithASecondaryGeneratorTheSecondary() {
        savePair()
        manager(hasSecondary = false).restorePairedGenerators()
        assertEquals("AA:00:00:00:00:01", f.paired.primarySlot.connectedDevice?.macAddress)
        assertTrue(f.paired.primarySlot.deviceSpec is InverterDeviceSpec)
        assertFalse(f.paired.secondarySlot.hasRealDevice)

        manager(hasSecondary = true).restorePairedGenerators()
        assertTrue(f.paired.secondarySlot.deviceSpec is GenConDevice2)
        assertTrue(f.paired.isBothPaired)
        assertTrue(f.workMode.isParallelReady())
    }

    @Test
    fun unpairingThePrimaryOfTwoMovesTheSecondaryUp() {
        savePair()
        val m = manager(hasSecondary = true)
        m.restorePairedGenerators()
        m.unpairGenerator(InverterSlot.PRIMARY)
        assertEquals("AA:00:00:00:00:02", f.paired.primarySlot.connectedDevice?.macAddress)
        assertFalse(f.paired.secondarySlot.hasRealDevice)
        assertEquals("AA:00:00:00:00:02", f.prefs.getString("primary_paired_generator_id", null))
        assertEquals("GenCon-RYi1802B6", f.prefs.getString("primary_paired_generator_name_id", null))
        assertEquals("1.2", f.prefs.getString("primary_paired_generator_version_id", null))
        assertNull(f.prefs.getString("secondary_paired_generator_id", null))
    }

    @Test
    fun unpairingTheSecondaryOrTheOnlyDeviceClearsItsKeys() {
        savePair()
        val m = manager(hasSecondary = true)
        m.restorePairedGenerators()
        m.unpairGenerator(InverterSlot.SECONDARY)
        assertFalse(f.paired.secondarySlot.hasRealDevice)
        assertNull(f.prefs.getString("secondary_paired_generator_id", null))
        assertEquals("AA:00:00:00:00:01", f.prefs.getString("primary_paired_generator_id", null))

        m.unpairGenerator(InverterSlot.PRIMARY)
        assertFalse(f.paired.primarySlot.hasRealDevice)
        assertNull(f.prefs.getString("primary_paired_generator_id", null))
    }
}
