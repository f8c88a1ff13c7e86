package app.databinding

import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import app.alerts2.AlertController
import app.alerts2.InverterAlertMonitor
import app.ble.generator.InverterSlot
import app.ble.protocol.CommandSender
import app.ble.protocol.ControlCommand
import app.ble.protocol.InverterState
import app.ble.protocol.LedMode
import app.device.DeviceFixture
import app.device.MenuScreen
import app.lightsettings.LightSettingsFragment
import app.logging.EventLogger
import app.model.BlinkController
import app.ui2.PowerBankViewModel2
import com.google.android.material.navigation.NavigationView
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import com.vallerix.gencontrol.main.openMainActivity
import com.vallerix.gencontrol.main.recordingLink
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardBindingTest {

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun theInflatedDashboardShowsItsModelsWatts() {
        val f = DeviceFixture()
        f.paired.connectPrimary("AA:00:00:00:00:01", "GenCon-RYI1000BG")
        val front = ObservableBoolean(true)
        val stop = ObservableBoolean(false)
        val sender = CommandSender(f.paired)
        val alerts = InverterAlertMonitor(front, stop, ObservableBoolean(true),
            AlertController(f.paired, front, stop, ObservableBoolean(false), sender, f.workMode), f.paired)
        val model = PowerBankViewModel2(f.paired, f.manager(), GenControlApp.component.navigationReducer, sender, alerts, stop,
            BlinkController(front), EventLogger())
        model.initialize(InverterSlot.PRIMARY)
        model.onAttach(Any())

        // Through DataBindingUtil: androidx's merged mapper finds the app's mapper, which builds the binding.
        val binding = DataBindingUtil.inflate<PowerBank48vDashboardBinding>(
            LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.fragment_power_bank_48v_single_dashboard, null, false)
        binding.runningLayout.setViewModel(model)
        (f.paired.primarySlot.dataObs as InverterState).totalOutputPower = 1500
        binding.executePendingBindings()
        assertTrue(texts(binding.root).toString(), "1500W" in texts(binding.root))
    }

    @Test
    fun theLightScreensFirstSwitchShowsThePrimaryUnitsLightAndATapOffSendsOff() {
        val main = openMainActivity()
        val paired = main.workModeManager.inverters
        paired.connectPrimary("AA:00:00:00:00:01", "GenCon-RYI1000BG")
        val written = mutableListOf<ByteArray>()
        paired.primarySlot.connectedDevice!!.setConnection(recordingLink(written))
        paired.primarySlot.connected = true
        (paired.primarySlot.dataObs as InverterState).workLight = LedMode.LOW
        // As a user opens it: the drawer's Settings, then that list's Task light.
        val navigation = main.findViewById<NavigationView>(R.id.navigationView)!!
        main.onNavigationItemSelected(navigation.menu.findItem(MenuScreen.SETTINGS.screenId))
        shadowOf(Looper.getMainLooper()).idle()
        val items = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "Task light", View.FIND_VIEWS_WITH_TEXT) }
        items.single { (it as TextView).text == "Task light" && it.isShown }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = main.supportFragmentManager.findFragmentById(R.id.container) as LightSettingsFragment
        screen.binding.executePendingBindings()
        val switch = screen.binding.firstSwitch
        assertTrue(switch.isChecked)
        assertEquals(View.VISIBLE, screen.binding.firstGrid.visibility)

        switch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        switch.performClick()
        assertArrayEquals(CommandSender.buildPacket(ControlCommand.TASK_LIGHT_AND_RED_OFF), written.last())
        paired.primarySlot.connectedDevice!!.stopRefreshTimer()
    }
}
