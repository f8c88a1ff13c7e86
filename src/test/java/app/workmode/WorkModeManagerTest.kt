package app.workmode

import app.device.ControlMode
import app.device.DeviceFixture
import app.device.controlModeOf
import app.device.slotsDiffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkModeManagerTest {
    private val f = DeviceFixture()
    private val workMode = WorkModeManager(f.prefs, f.paired)
    private val resolver = DualModeResolver(workMode)

    @Test
    fun modeFollowsThePairedDevicesAndTheStoredParallelChoice() {
        assertEquals(ConnectionMode.NONE, resolver.resolveMode())
        f.paired.connectPrimary("AA:00:00:00:00:01", "GenControl-RY23BT")
        workMode.setWorkMode(WorkMode.PARALLEL)
        // A missing second unit wins over the parallel flag; a single unit may fall back to SINGLE.
        assertEquals(ConnectionMode.SINGLE, resolver.resolveMode())
        assertTrue(workMode.canDispatch())

        f.paired.connectSecondary("AA:00:00:00:00:02", "GenControl-BTA333")
        assertEquals(ConnectionMode.PARALLEL, resolver.resolveMode())
        assertFalse(workMode.canDispatch())
        assertFalse(workMode.isParallelReady())
        // The choice is stored: a manager built afresh reads it back.
        assertTrue(WorkModeManager(f.prefs, f.paired).parallelFlag.get())

        workMode.dispatch()
        assertEquals(ConnectionMode.DOUBLE, resolver.resolveMode())
        assertTrue(workMode.isParallelReady())
        assertFalse(WorkModeManager(f.prefs, f.paired).parallelFlag.get())
    }

    @Test
    fun onlyLikeUnitsPairUpPerComponentType() {
        val p = f.paired
        // Two gen-control units of different models still go together.
        p.connectPrimary("AA:00:00:00:00:01", "GenControl-RY23BT")
        p.connectSecondary("AA:00:00:00:00:02", "GenControl-BT352")
        assertFalse(slotsDiffer(p.primarySlot, p.secondarySlot))
        assertTrue(p.hasUnpairedReadyDevice())
        // Power banks only with the same model.
        p.connectPrimary("AA:00:00:00:00:01", "GenCon-RYi818BG")
        p.connectSecondary("AA:00:00:00:00:02", "GenCon-RYi1802B6")
        assertEquals(ControlMode.POWER_BANK, controlModeOf(p.primarySlot))
        assertTrue(slotsDiffer(p.primarySlot, p.secondarySlot))
        assertFalse(p.hasUnpairedReadyDevice())
        p.connectSecondary("AA:00:00:00:00:03", "GenCon-RYi818BG")
        assertFalse(slotsDiffer(p.primarySlot, p.secondarySlot))
        // A paired engine unit counts as a non-battery device; two power banks do not.
        assertFalse(p.hasNonBatteryDevice())
        p.connectSecondary("AA:00:00:00:00:04", "ECHO_EGi_4000")
        assertTrue(p.hasNonBatteryDevice())
        assertFalse(p.hasUnpairedReadyDevice())
    }
}
