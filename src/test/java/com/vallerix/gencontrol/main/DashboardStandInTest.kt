package com.vallerix.gencontrol.main

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.dashboard.DrawerItemAction
import app.dashboard.RefreshAction
import app.dashboard.SyncStatus
import app.device.MenuScreen
import app.ui.PermissionType
import app.ui2.GeneratorControlFragment
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import com.vallerix.gencontrol.SplashActivity
import com.vallerix.generatorble.viewutils.GeneratorSwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInUnits
import standin.UnitsFileRule
import java.time.Duration
import app.generator2.GeneratorFragment as GenControlDashboard

/** A unit of each stand-in family (gencontrol.units), connected as a paired unit is, on the dashboard its route opens. */
@RunWith(RobolectricTestRunner::class)
class DashboardStandInTest {
    companion object {
        private val units = listOf("GenControl-RY23BT" to "C0:FF:EE:00:00:0A", "GenControl-E340" to "C0:FF:EE:00:00:0B",
            "GenCon-RYI1000BG" to "C0:FF:EE:00:00:0C", "MaxControl-BM75KW" to "C0:FF:EE:00:00:0D")
        private const val RYI818BG = "C0:FF:EE:00:00:0E"

        @JvmField @ClassRule
        val unitsFile = UnitsFileRule((units + ("GenCon-RYi818BG" to RYI818BG))
            .joinToString("\n") { (name, mac) -> "$name $mac fuel=75 watts=1357 runTime=90 ac=1 engine=1" } + "\n")
    }

    @get:Rule
    val standIn = unitsFile.eachTest

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun texts(v: View): List<String> = views(v).mapNotNull { (it as? TextView)?.text?.toString() }

    private fun Fragment.shows(value: String): Boolean {
        DataBindingUtil.getBinding<ViewDataBinding>(requireView())?.executePendingBindings()
        return texts(requireView()).any { value in it }
    }

    /** Runs the main looper until [done] or 20 s have passed; true if done. */
    private fun waitFor(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // The looper's clock goes with the time slept (the switch's block after a tap ends on it).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        return done()
    }

    private val main by lazy {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PermissionType.BLE.permissions, *PermissionType.LOCATION.permissions,
            *PermissionType.NOTIFICATIONS.permissions)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_wizard_already_shown", false).commit()
        GenControlApp.component.navigationReducer.reduce(SyncStatus())
        idle()
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }
    private val bleManager by lazy { SplashActivity().also { GenControlApp.component.inject(it) }.bleManager }

    /** Pairs the unit from another screen (as pairing does), connects it and returns the dashboard its route opens. */
    private fun open(name: String, mac: String): Fragment {
        val slot = main.workModeManager.inverters.primarySlot
        main.navigationReductor.reduce(DrawerItemAction(MenuScreen.HELP))
        idle()
        main.supportFragmentManager.executePendingTransactions()
        main.workModeManager.inverters.connectPrimary(mac, name)
        bleManager.forceReconnect(slot)
        main.navigationReductor.reduce(RefreshAction())
        assertTrue(name, waitFor { slot.isConnected })
        return main.supportFragmentManager.findFragmentById(R.id.container)!!
    }

    private fun Fragment.acSwitch() = views(requireView()).filterIsInstance<GeneratorSwitchCompat>().single()

    /** A finger's tap (down, up): the switch sends a command only for a change that follows a touch. */
    private fun tap(v: View) {
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.width / 2f, v.height / 2f, 0))
        }
        idle()
    }

    @Test
    fun aUnitOfEachFamilyConnectsOnTheDashboardItsRouteOpens() {
        val routes = mapOf("GenCon-RYI1000BG" to GeneratorControlFragment::class) +
            listOf("GenControl-RY23BT", "GenControl-E340", "MaxControl-BM75KW").associateWith { GenControlDashboard::class }
        for ((name, mac) in units) {
            val dashboard = open(name, mac)
            assertEquals(name, routes[name], dashboard::class)
            if (name == "GenCon-RYI1000BG") assertTrue(waitFor { dashboard.shows("1357W") })
        }
    }

    /** Off hides the 40 V dashboard's shutdown timer panel only: the switch stays, and turns the output on again. */
    @Test
    fun theRyi1000bgAcSwitchGoesOffAndOnAgain() {
        val mac = "C0:FF:EE:00:00:0C"
        val switch = open("GenCon-RYI1000BG", mac).acSwitch()
        for (on in listOf(false, true)) {
            assertTrue("shown, ${!on}", waitFor { switch.isShown && switch.isEnabled && switch.isChecked == !on })
            tap(switch)
            assertTrue("sent $on", waitFor { StandInUnits.unit(mac).flag("ac") == on })
        }
    }

    /** The RYi818BG's watts show, and its switch stays enabled while the dashboard blinks (every 500 ms) and takes a tap. */
    @Test
    fun theRyi818bgShowsItsWattsAndItsSwitchTakesATap() {
        val dashboard = open("GenCon-RYi818BG", RYI818BG)
        val switch = dashboard.acSwitch()
        assertTrue(waitFor { views(dashboard.requireView()).any { it.isShown && (it as? TextView)?.text == "1357W" } })
        val deadline = System.currentTimeMillis() + 1_500
        while (System.currentTimeMillis() < deadline) {
            idle()
            assertTrue(switch.isShown && switch.isEnabled && switch.isChecked)
            Thread.sleep(50)
        }
        tap(switch)
        assertTrue(waitFor { !StandInUnits.unit(RYI818BG).flag("ac") })
    }
}
