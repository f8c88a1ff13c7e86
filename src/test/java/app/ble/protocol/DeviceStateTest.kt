package app.ble.protocol

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceStateTest {

    private fun page(size: Int, vararg bytes: Pair<Int, Int>) =
        ByteArray(size).also { d -> bytes.forEach { (i, v) -> d[i] = v.toByte() } }

    @Test
    fun configPagesPublishTheirFlagsAndTheHibernateAlert() {
        val state = DeviceState()
        val changed = mutableSetOf<Int>()
        state.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) { changed += propertyId }
        })
        // FF02 page 0: modes (hibernate, hibernate timer), lights (work light high, backlight low),
        // shutdown failure and charger, cold overload and low batteries, AC on and overloaded, run time 12 h 30 min.
        state.onDataReceived(
            page(20, 2 to 0x05, 3 to 0x0B, 4 to 0x12, 7 to 0x05, 9 to 0x03, 16 to 12, 18 to 30),
            "0000FF02-2018-0101-8010-78805F1B35FB"
        )
        assertTrue(state.shutdownFailure && state.acOutputSwitchOn && state.overloaded && state.acColdOverload)
        assertFalse(state.acHeatOverloaded)
        assertTrue(state.hibernateMode && state.hibernateTimerOn && state.chargerConnected && state.lowBatteriesAlarm)
        assertFalse(state.shutdownTimerActive)
        assertEquals(LedMode.HIGH, state.workLight)
        assertEquals(LedMode.LOW, state.lcdBacklight)
        assertEquals("12.5", state.totalRunTimeString)
        assertTrue(changed.isNotEmpty())
        // Until FF04 page 0 gives the auto-off minutes, no hibernate alert.
        assertFalse(state.hibernateModeAlert)

        state.onDataReceived(page(17, 1 to 90, 2 to 20, 3 to 4), "0000FF04-2018-0101-8010-78805F1B35FB")
        assertEquals(90, state.sessionTimeSec)
        assertEquals(20, state.shutdownTimer)
        assertTrue(state.hibernateModeAlert)

        state.onDisconnected()
        assertFalse(state.hibernateModeAlert || state.acColdOverload)
    }
}
