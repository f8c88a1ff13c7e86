package com.vallerix.gencontrol.main

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.alerts2.AlertDialogFragment
import app.alerts2.AlertKind
import app.ble.generator.GeneratorStatusV2
import app.ble.generator.InverterSlot
import app.ble.generator.McuCommand
import app.dashboard.RefreshAction
import app.dashboard.RemoteUrlStatus
import app.dashboard.SyncStatus
import app.device.MenuScreen
import app.shutdown.ShutdownTimerDialog
import app.ui2.GeneratorControlFragment
import app.web.WebFragment
import com.polidea.rxandroidble2.RxBleConnection
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.HelpFragment
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** The main screen after the wizard: its drawer and its alert dialogs. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var main: MainActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun openMainScreen() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("pref_wizard_already_shown", false).commit()
        GenControlApp.component.navigationReducer.reduce(SyncStatus())
        idle()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun aDrawerItemOpensItsScreen() {
        val navigation = main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigationView)!!
        main.onNavigationItemSelected(navigation.menu.findItem(MenuScreen.HELP.screenId))
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is HelpFragment)
    }

    @Test
    fun theDrawersMainItemOpensTheDashboard() {
        val navigation = main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigationView)!!
        main.onNavigationItemSelected(navigation.menu.findItem(MenuScreen.HELP.screenId))
        idle()
        assertEquals(1, (0 until navigation.menu.size()).count { navigation.menu.getItem(it).title == main.getString(R.string.generator) })
        main.onNavigationItemSelected(navigation.menu.findItem(R.id.nav_device_info))
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is GeneratorControlFragment)
    }

    @Test
    fun aPdfManualIsHandedToAViewerOnce() {
        val url = "https://localhost/manuals/e340.pdf"
        GenControlApp.component.navigationReducer.reduce(RemoteUrlStatus(url))
        idle()
        val viewer = shadowOf(main).nextStartedActivity
        assertEquals("application/pdf", viewer.type)
        assertEquals(url, viewer.data.toString())
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(main.supportFragmentManager.findFragmentById(R.id.container) is WebFragment)
    }

    @Test
    fun theStartActionOpensTheStartDialogWhoseHoldSendsTheStartCommand() {
        val written = mutableListOf<ByteArray>()
        val link = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RxBleConnection::class.java)) { proxy, m, args ->
            when (m.name) {
                "getCharacteristic" -> Single.just(BluetoothGattCharacteristic(args[0] as java.util.UUID, 0, 0))
                "writeCharacteristic" -> Single.just((args[1] as ByteArray).also { written += it })
                "toString" -> "link"
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                else -> throw IllegalStateException(m.name)
            }
        } as RxBleConnection
        // Off the dashboard, as pairing leaves it.
        main.onNavigationItemSelected(main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigationView)!!
            .menu.findItem(MenuScreen.HELP.screenId))
        idle()
        val paired = main.model.getInverters()
        paired.connectPrimary("AA:00:00:00:00:01", "GenControl-E340")
        paired.primarySlot.connectedDevice!!.setConnection(link)
        paired.primarySlot.connected = true
        (paired.primarySlot.telemetryData as GeneratorStatusV2).apply { engineOn = false; hibernateMode = true; remoteStart = true }
        // The engine unit's dashboard, as the reducer's state routes it; its idle panel shows Start.
        main.navigationReductor.reduce(RefreshAction())
        idle()
        val dashboard = main.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        DataBindingUtil.getBinding<ViewDataBinding>(dashboard)!!.executePendingBindings()
        val texts = ArrayList<View>().also { dashboard.findViewsWithText(it, "Start", View.FIND_VIEWS_WITH_TEXT) }
        texts.single { (it as TextView).text == "Start" && it.isShown }.performClick()
        idle()

        val dialog = main.supportFragmentManager.findFragmentByTag("DialogFragmentEngineShutdown") as ShutdownTimerDialog
        val ticks = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        val now = SystemClock.uptimeMillis()
        dialog.binding.statusTextView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // The presenter times the hold by the wall clock.
        Thread.sleep(3000)
        ticks.advanceTimeBy(3, TimeUnit.SECONDS)
        idle()
        assertArrayEquals(byteArrayOf(1, McuCommand.ENGINE_START.opcode, McuCommand.ENGINE_START.subCode) + ByteArray(17), written.last())
    }

    @Test
    fun anAlertShowsItsDialogPerSlotUntilItIsDismissed() {
        main.showDialog(AlertKind.LOW_FUEL, InverterSlot.SECONDARY)
        idle()
        val tag = AlertKind.LOW_FUEL.getCode() + InverterSlot.SECONDARY
        assertTrue(main.supportFragmentManager.findFragmentByTag(tag) is AlertDialogFragment)
        main.dismissDialogByTag(AlertKind.LOW_FUEL.getCode(), InverterSlot.SECONDARY)
        idle()
        assertNull(main.supportFragmentManager.findFragmentByTag(tag))
    }
}
