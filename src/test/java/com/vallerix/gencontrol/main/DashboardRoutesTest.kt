package com.vallerix.gencontrol.main

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ble.generator.GeneratorStatus
import app.ble.generator.GeneratorStatusV2
import app.ble.generator.McuCommand
import app.ble.protocol.DeviceState
import app.ble.protocol.GeneratorState
import app.ble.protocol.InverterState
import app.ble.protocol.PowerBoxDevice
import app.dashboard.DrawerItemAction
import app.dashboard.RefreshAction
import app.device.MenuScreen
import app.generator2.GeneratorDashboardFragment
import app.model.GeneratorTabsFragment
import app.shutdown.ShutdownTimerDialog
import app.shutdown.timer.WorkMode
import app.ui2.DashboardFragment
import app.ui2.GeneratorControlFragment
import app.ui2.PairedGeneratorFragment
import app.ui2.PowerBankFragment
import app.ui2.PowerBankFragment2
import com.polidea.rxandroidble2.RxBleConnection
import com.vallerix.gencontrol.R
import com.vallerix.gencontrol.alerts.OnlyOneWorkingAlertActivity
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import app.generator2.GeneratorFragment as GenControlDashboard

/** A unit's connection that records what the app writes to it. */
internal fun recordingLink(written: MutableList<ByteArray>) =
    Proxy.newProxyInstance(RxBleConnection::class.java.classLoader, arrayOf(RxBleConnection::class.java)) { proxy, m, args ->
        when (m.name) {
            "getCharacteristic" -> Single.just(BluetoothGattCharacteristic(args[0] as java.util.UUID, 0, 0))
            "writeCharacteristic" -> Single.just((args[1] as ByteArray).also { written += it })
            "toString" -> "link"
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args[0]
            else -> throw IllegalStateException(m.name)
        }
    } as RxBleConnection

/** Each profile's units on the main screen: the dashboard MainActivity.navigate opens from the reducer's state. */
@RunWith(RobolectricTestRunner::class)
class DashboardRoutesTest {
    private lateinit var main: MainActivity
    private val paired get() = main.workModeManager.inverters

    private val engines = listOf("GenControl-RY23BT", "GenControl-BTA333", "MaxControl-BM75KW", "ECHO_EGi_2300",
        "ECHO_EGi_4000", "GenControl-E340", "GenControl-BT352")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Before
    fun openMainScreen() {
        main = openMainActivity()
    }

    /**
     * Leaves the dashboard for another screen (as pairing does), pairs the named units (primary, then secondary), sets
     * the work mode and opens the reducer's state.
     */
    private fun open(vararg names: String, parallel: Boolean = false): Fragment {
        main.navigationReductor.reduce(DrawerItemAction(MenuScreen.HELP))
        idle()
        main.supportFragmentManager.executePendingTransactions()
        paired.connectPrimary("AA:00:00:00:00:01", names[0])
        names.getOrNull(1)?.let { paired.connectSecondary("AA:00:00:00:00:02", it) }
        main.workModeManager.parallelFlag.set(parallel)
        main.navigationReductor.reduce(RefreshAction())
        idle()
        return main.supportFragmentManager.findFragmentById(R.id.container)!!
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /** True when a text of the fragment's bound views shows [value] within 2 s (the app's own threads run meanwhile). */
    private fun Fragment.shows(value: String): Boolean {
        val deadline = System.currentTimeMillis() + 2_000
        do {
            idle()
            DataBindingUtil.getBinding<ViewDataBinding>(requireView())?.executePendingBindings()
            if (texts(requireView()).any { value in it }) return true
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)
        return false
    }

    @Test
    fun everyProfileOpensTheSingleDashboardItsRouteGives() {
        val routes = mapOf("GenCon-RYI1000BG" to GeneratorControlFragment::class, "GenCon-RYi1802B6" to GeneratorControlFragment::class,
            "GenCon-RYi818BG" to PairedGeneratorFragment::class) + engines.associateWith { GenControlDashboard::class }
        for ((name, dashboard) in routes) assertEquals(name, dashboard, open(name)::class)
    }

    @Test
    fun aGenConDeviceShowsItsWattsOnThe40VDashboard() {
        val dashboard = open("GenCon-RYI1000BG")
        (paired.primarySlot.dataObs as InverterState).totalOutputPower = 1234
        assertTrue(dashboard.shows("1234"))
    }

    @Test
    fun anRyi818bgShowsItsWattsOnItsDashboard() {
        val dashboard = open("GenCon-RYi818BG")
        (paired.primarySlot.dataObs as DeviceState).totalOutputPower = 1234
        assertTrue(dashboard.shows("1234"))
    }

    @Test
    fun anRyi818bgsShutDownButtonOpensTheShutdownDialogForItsUnit() {
        val dashboard = open("GenCon-RYi818BG")
        paired.primarySlot.connected = true
        assertTrue(dashboard.shows("Shut down"))
        val button = ArrayList<View>().also { dashboard.requireView().findViewsWithText(it, "Shut down", View.FIND_VIEWS_WITH_TEXT) }.single()
        assertTrue(button.isEnabled && button.performClick())
        idle()
        val dialog = main.supportFragmentManager.findFragmentByTag("DialogFragmentEngineShutdown") as ShutdownTimerDialog
        assertEquals(WorkMode.FIRST, dialog.model.mode)
    }

    @Test
    fun anEngineUnitsStartOpensTheStartDialogWhoseHoldSendsTheStartCommand() {
        val written = mutableListOf<ByteArray>()
        val link = recordingLink(written)
        val dashboard = open("GenControl-E340").requireView()
        paired.primarySlot.connectedDevice!!.setConnection(link)
        // A report from the unit: the slot stays connected whenever the app's own reconnect thread
        // recomputes the state.
        paired.primarySlot.connectedDevice!!.sendData(ByteArray(20), "4743FF02-2018-0101-8010-78805F1B35FB")
        // The engine's idle panel shows Start while the unit reports remote start.
        (paired.primarySlot.telemetryData as GeneratorStatusV2).apply { engineOn = false; hibernateMode = true; remoteStart = true }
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
    fun anE340StartedFromItsIdlePanelShowsItsRunTimeWattsAndTimer() {
        val dashboard = open("GenControl-E340").requireView()
        paired.primarySlot.connectedDevice!!.apply { setConnection(recordingLink(mutableListOf())); sendData(ByteArray(20), "4743FF02-2018-0101-8010-78805F1B35FB") }
        val status = (paired.primarySlot.telemetryData as GeneratorStatusV2).apply {
            engineOn = false; hibernateMode = true; runTimeString = "01:15"; totalPower = 1500
        }
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(dashboard)!!.apply { invalidateAll(); executePendingBindings() }
        status.apply { engineOn = true; hibernateMode = false; shutdownTimer = 165; shutdownTimerActive = true }
        binding.executePendingBindings()
        for (value in listOf("On", "01:15", "1500W", "02:45")) {
            val views = ArrayList<View>().also { dashboard.findViewsWithText(it, value, View.FIND_VIEWS_WITH_TEXT) }
            assertTrue(value, views.any { (it as TextView).text == value && it.isShown })
        }
    }

    @Test
    fun twoUnitsOpenATabEachAndAPowerBoxTabShowsItsWatts() {
        for (name in engines + listOf("GenCon-RYI1000BG", "GenCon-RYi818BG")) {
            assertTrue(name, open("GenCon-RYi1802B6", name) is GeneratorTabsFragment)
        }
        val tabs = open("GenCon-RYi1802B6", "GenCon-RYi818BG").childFragmentManager.fragments
        assertEquals(listOf(GeneratorControlFragment::class, PairedGeneratorFragment::class), tabs.map { it::class })
        (paired.primarySlot.dataObs as PowerBoxDevice).totalOutputPower = 1234
        assertTrue(tabs[0].shows("1234"))
        assertEquals(GeneratorControlFragment::class, open("GenCon-RYI1000BG", "GenCon-RYi818BG").childFragmentManager.fragments[0]::class)
    }

    @Test
    fun twoEngineUnitsShowTheirWattsInTheGenControlTabs() {
        val tabs = open("GenControl-E340", "GenControl-BT352").childFragmentManager.fragments
        assertEquals(listOf(GenControlDashboard::class, GenControlDashboard::class), tabs.map { it::class })
        (paired.secondarySlot.telemetryData as GeneratorStatus).totalPower = 1234
        assertTrue(tabs[1].shows("1234"))
    }

    @Test
    fun aPairOfEachProfileOpensItsParallelDashboard() {
        val routes = mapOf("GenCon-RYI1000BG" to PowerBankFragment2::class, "GenCon-RYi1802B6" to PowerBankFragment::class,
            "GenCon-RYi818BG" to DashboardFragment::class) + engines.associateWith { GeneratorDashboardFragment::class }
        for ((name, dashboard) in routes) assertEquals(name, dashboard, open(name, name, parallel = true)::class)
        // A mixed pair opens its primary's dashboard, whose model skips the other family's data.
        assertEquals(PowerBankFragment2::class, open("GenCon-RYI1000BG", "GenCon-RYi1802B6", parallel = true)::class)
        assertEquals(PowerBankFragment::class, open("GenCon-RYi1802B6", "GenCon-RYI1000BG", parallel = true)::class)
    }

    @Test
    fun aPairOfPowerBanksShowsTheirWattsOnItsParallelDashboard() {
        for (name in listOf("GenCon-RYi818BG", "GenCon-RYi1802B6", "GenCon-RYI1000BG")) {
            val dashboard = open(name, name, parallel = true)
            paired.primarySlot.connected = true
            (paired.primarySlot.dataObs as GeneratorState).totalOutputPower = 1000
            (paired.secondarySlot.dataObs as GeneratorState).totalOutputPower = 234
            assertTrue(name, dashboard.shows("1234W"))
            val views = ArrayList<View>().also { dashboard.requireView().findViewsWithText(it, "1234W", View.FIND_VIEWS_WITH_TEXT) }
            assertTrue(name, views.any { it.isShown })
        }
    }

    @Test
    fun aRyi1802b6PairInParallelShowsItsShutdownPanelWhileATimerRunsAndItsTapShutsDownBoth() {
        val dashboard = open("GenCon-RYi1802B6", "GenCon-RYi1802B6", parallel = true)
        paired.primarySlot.connected = true
        (paired.secondarySlot.dataObs as PowerBoxDevice).shutdownTimerActive = true
        assertTrue(dashboard.shows("Power shutdown"))
        val label = ArrayList<View>().also { dashboard.requireView().findViewsWithText(it, "Power shutdown", View.FIND_VIEWS_WITH_TEXT) }.single()
        assertTrue(label.isShown)
        generateSequence(label) { it.parent as? View }.first { it.isClickable }.performClick()
        idle()
        val dialog = main.supportFragmentManager.findFragmentByTag("DialogFragmentEngineShutdown") as ShutdownTimerDialog
        assertEquals(WorkMode.BOTH, dialog.model.mode)
    }

    @Test
    fun blinkOnAnEnginePairInParallelIdentifiesTheUnitChosen() {
        val dashboard = open("GenControl-E340", "GenControl-BT352", parallel = true)
        val written = mutableListOf<ByteArray>()
        paired.secondarySlot.connectedDevice!!.setConnection(recordingLink(written))
        assertTrue(dashboard.onOptionsItemSelected(RoboMenuItem(R.id.nav_identify_gen)))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.run { performItemClick(null, 1, getItemIdAtPosition(1)) }
        idle()
        assertArrayEquals(byteArrayOf(1, McuCommand.IDENTIFY.opcode, McuCommand.IDENTIFY.subCode) + ByteArray(17), written.single())
    }

    @Test
    fun anEnginePairInParallelShowsBothUnitsWattsAndTellsWhenOnlyOneWorks() {
        val dashboard = open("GenControl-E340", "GenControl-BT352", parallel = true)
        (paired.primarySlot.telemetryData as GeneratorStatus).totalPower = 1000
        (paired.secondarySlot.telemetryData as GeneratorStatus).totalPower = 234
        assertTrue(dashboard.shows("1234"))
        paired.primarySlot.connected = true
        paired.secondarySlot.connected = true
        paired.secondarySlot.connected = false
        idle()
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), OnlyOneWorkingAlertActivity::class.java.name in started)
    }
}
