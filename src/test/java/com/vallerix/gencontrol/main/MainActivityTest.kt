package com.vallerix.gencontrol.main

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import app.alerts2.AlertController
import app.alerts2.AlertDialogFragment
import app.alerts2.AlertKind
import app.alerts2.InverterAlertMonitor
import app.ble.generator.ControlService
import app.ble.generator.GeneratorStatusV2
import app.ble.generator.InverterSlot
import app.ble.generator.McuCommand
import app.ble.generator.ShortCommandService
import app.ble.protocol.CommandSender
import app.bus.AppEventBus
import app.dashboard.RemoteUrlStatus
import app.dashboard.SyncStatus
import app.databinding.LayoutGenControlHibernateBinding
import app.device.BleConnectionManager
import app.device.MenuScreen
import app.device.NoConnector
import app.generator2.GeneratorModel
import app.logging.EventLogger
import app.model.BlinkController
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
        // Off the power-bank dashboard the main screen opens on, which reads no engine unit's telemetry.
        main.onNavigationItemSelected(main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigationView)!!
            .menu.findItem(MenuScreen.HELP.screenId))
        idle()
        val paired = main.model.getInverters()
        paired.connectPrimary("AA:00:00:00:00:01", "GenControl-E340")
        paired.primarySlot.connectedDevice!!.setConnection(link)
        (paired.primarySlot.telemetryData as GeneratorStatusV2).remoteStart = true

        // The engine unit's idle panel, bound to its model as the gen-control dashboard binds it.
        val front = ObservableBoolean(true)
        val stop = ObservableBoolean(false)
        val sender = CommandSender(paired)
        val alerts = InverterAlertMonitor(front, stop, ObservableBoolean(true),
            AlertController(paired, front, stop, ObservableBoolean(false), sender, main.workModeManager), paired)
        val manager = BleConnectionManager(NoConnector, PreferenceManager.getDefaultSharedPreferences(main), main.workModeManager,
            paired, ObservableBoolean(true), true, {}, ObservableBoolean(false))
        val model = GeneratorModel(AppEventBus(), PreferenceManager.getDefaultSharedPreferences(main), paired, BlinkController(front),
            manager, stop, alerts, main.navigationReductor, ControlService(paired), ShortCommandService(paired, "A9DB3C4F-B6EA-5CBE-ABFE-DE385742A58C"), EventLogger())
        model.bindGenerator(InverterSlot.PRIMARY)
        model.onAttach(Any())
        val panel = DataBindingUtil.inflate<LayoutGenControlHibernateBinding>(LayoutInflater.from(main), R.layout.layout_gen_control_hibernate, null, false)
        panel.setViewModel(model)
        panel.executePendingBindings()
        assertEquals(View.VISIBLE, panel.actionTextView.visibility)
        panel.actionTextView.performClick()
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
