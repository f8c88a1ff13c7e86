package com.vallerix.gencontrol.main

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.preference.PreferenceManager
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.UnitsFileRule
import app.generator2.GeneratorFragment as GenControlDashboard

/** A unit of each stand-in family (gencontrol.units), connected as a paired unit is, on the dashboard its route opens. */
@RunWith(RobolectricTestRunner::class)
class DashboardStandInTest {
    companion object {
        private val units = listOf("GenControl-RY23BT" to "C0:FF:EE:00:00:0A", "GenControl-E340" to "C0:FF:EE:00:00:0B",
            "GenCon-RYI1000BG" to "C0:FF:EE:00:00:0C", "MaxControl-BM75KW" to "C0:FF:EE:00:00:0D")

        @JvmField @ClassRule
        val unitsFile = UnitsFileRule(units.joinToString("\n") { (name, mac) -> "$name $mac fuel=75 watts=1234 runTime=90 ac=1 engine=1" } + "\n")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    private fun Fragment.shows(value: String): Boolean {
        DataBindingUtil.getBinding<ViewDataBinding>(requireView())?.executePendingBindings()
        return texts(requireView()).any { value in it }
    }

    /** Runs the main looper until [done] or 20 s have passed; true if done. */
    private fun waitFor(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(50)
        }
        return done()
    }

    @Test
    fun aUnitOfEachFamilyConnectsOnTheDashboardItsRouteOpens() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PermissionType.BLE.permissions, *PermissionType.LOCATION.permissions,
            *PermissionType.NOTIFICATIONS.permissions)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_wizard_already_shown", false).commit()
        GenControlApp.component.navigationReducer.reduce(SyncStatus())
        idle()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bleManager = SplashActivity().also { GenControlApp.component.inject(it) }.bleManager
        val slot = main.workModeManager.inverters.primarySlot

        val routes = mapOf("GenCon-RYI1000BG" to GeneratorControlFragment::class) +
            listOf("GenControl-RY23BT", "GenControl-E340", "MaxControl-BM75KW").associateWith { GenControlDashboard::class }
        for ((name, mac) in units) {
            main.navigationReductor.reduce(DrawerItemAction(MenuScreen.HELP))
            idle()
            main.workModeManager.inverters.connectPrimary(mac, name)
            bleManager.forceReconnect(slot)
            main.navigationReductor.reduce(RefreshAction())
            assertTrue(name, waitFor { slot.isConnected })
            val dashboard = main.supportFragmentManager.findFragmentById(R.id.container)!!
            assertEquals(name, routes[name], dashboard::class)
            if (name == "GenCon-RYI1000BG") assertTrue(waitFor { dashboard.shows("1234W") })
        }
    }
}
