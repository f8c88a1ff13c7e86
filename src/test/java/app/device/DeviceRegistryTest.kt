package app.device

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceRegistryTest {
    private val f = DeviceFixture()

    @Test
    fun scannedNamePicksItsProfileAndControlMode() {
        val expected = mapOf(
            "GenControl-RY23BT" to ControlMode.GEN_CONTROL,
            "GenControl-BT352" to ControlMode.GEN_CONTROL,
            "GenCon-RYi818BG" to ControlMode.POWER_BANK,
            "GenCon-RYi1802B6" to ControlMode.POWER_BANK,
            "MaxControl-BM75KW" to ControlMode.BLACK_MAX,
            "ECHO_EGi_4000" to ControlMode.ECHO,
        )
        for ((name, mode) in expected) {
            val profile = f.registry.createDeviceType(name)!!
            assertEquals(name, profile.name)
            assertEquals(name, mode, profile.toDeviceType())
            assertTrue(f.registry.getDeviceTypesFor(mode).contains(profile))
        }
        // Exact match only: case and unknown names find nothing.
        assertNull(f.registry.createDeviceType("gencon-ryi818bg"))
        assertNull(f.registry.createDeviceType("Unknown"))
    }

    @Test
    fun pairingFillsTheSlotWithTheNamedProfile() {
        f.paired.connectPrimary("AA:BB:CC:DD:EE:01", "ECHO_EGi_2300")
        assertTrue(f.paired.primarySlot.deviceSpec is Egi2300DeviceType)
        assertEquals(ControlMode.ECHO, controlModeOf(f.paired.primarySlot))
        assertEquals("AA:BB:CC:DD:EE:01", f.paired.findByMac("AA:BB:CC:DD:EE:01")?.connectedDevice?.macAddress)
        try {
            f.paired.connectSecondary("AA:BB:CC:DD:EE:02", "Unknown")
            throw AssertionError("an unknown name must not pair")
        } catch (expected: IllegalArgumentException) {
        }
        assertTrue(f.paired.secondarySlot.device is NoDevice)
    }
}
