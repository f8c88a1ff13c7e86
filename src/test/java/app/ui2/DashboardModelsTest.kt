package app.ui2

import androidx.databinding.ObservableBoolean
import app.alerts2.AlertController
import app.alerts2.InverterAlertMonitor
import app.ble.generator.InverterSlot
import app.ble.protocol.CommandSender
import app.ble.protocol.DeviceState
import app.ble.protocol.InverterState
import app.ble.protocol.PowerBoxDevice
import app.device.DeviceFixture
import app.logging.EventLogger
import app.model.BlinkController
import app.model.GeneratorFragmentFactory
import app.model.InverterViewModel
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dashboards' models, fed by paired devices' telemetry as the app wires them. */
@RunWith(RobolectricTestRunner::class)
class DashboardModelsTest {
    private val f = DeviceFixture()
    private val reducer = GenControlApp.component.navigationReducer
    private val stopInform = ObservableBoolean(false)
    private val front = ObservableBoolean(true)
    private val sender = CommandSender(f.paired)
    private val alerts = InverterAlertMonitor(front, stopInform, ObservableBoolean(true),
        AlertController(f.paired, front, stopInform, ObservableBoolean(false), sender, f.workMode), f.paired)
    private val blink = BlinkController(front)

    private fun pairBoth(name: String) {
        f.paired.connectPrimary("AA:00:00:00:00:01", name)
        f.paired.connectSecondary("AA:00:00:00:00:02", name)
    }

    @Test
    fun the48VDashboardShowsItsUnitsTelemetry() {
        f.paired.connectPrimary("AA:00:00:00:00:01", "GenCon-RYI1000BG")
        val model = PowerBankViewModel2(f.paired, f.manager(), reducer, sender, alerts, stopInform, blink, EventLogger())
        model.initialize(InverterSlot.PRIMARY)
        model.onAttach(Any())
        val state = f.paired.primarySlot.dataObs as InverterState
        state.totalOutputPower = 1500
        state.overloaded = true
        assertEquals(1500, model.wattage.get())
        assertTrue(model.overloadFlag.get())
    }

    @Test
    fun the40VDashboardShowsItsUnitsWatts() {
        f.paired.connectPrimary("AA:00:00:00:00:01", "GenCon-RYi1802B6")
        val model = GeneratorViewModel(f.paired, f.manager(), reducer, sender, alerts, stopInform, blink, EventLogger())
        model.initGenerator(InverterSlot.PRIMARY)
        model.onAttach(object : BankSelectionListener { override fun onBankSelected(extBatStatus: app.ble.protocol.ExtendedBatteryStatus) {} })
        val state = f.paired.primarySlot.dataObs as PowerBoxDevice
        state.totalOutputPower = 900
        state.acOutputSwitchOn = true
        assertEquals(900, model.displayCurrentWatts.get())
        assertTrue(model.switchChecked.get())
    }

    @Test
    fun the48VParallelDashboardAddsBothUnits() {
        pairBoth("GenCon-RYI1000BG")
        val model = PowerBoxViewModel(blink, f.paired, reducer, stopInform, f.manager(), sender, f.workMode, alerts, EventLogger())
        model.onAttach(Any())
        (f.paired.primarySlot.dataObs as InverterState).totalOutputPower = 1700
        (f.paired.secondarySlot.dataObs as InverterState).totalOutputPower = 1700
        assertEquals("3400", model.powerText.get())
        assertTrue(model.highPowerFlag.get())
        assertEquals(InverterState.bucketMinutes(3400), model.powerLevel.get())
    }

    @Test
    fun the40VParallelDashboardAddsBothUnits() {
        pairBoth("GenCon-RYi1802B6")
        val model = PowerBankViewModel(blink, f.paired, reducer, InverterViewModel(f.paired), stopInform, f.manager(), f.workMode, alerts, EventLogger())
        model.onAttach(BankSetupCallback { _, _ -> })
        (f.paired.primarySlot.dataObs as PowerBoxDevice).totalOutputPower = 700
        (f.paired.secondarySlot.dataObs as PowerBoxDevice).totalOutputPower = 800
        assertEquals(1500, model.totalPower.get())
        assertEquals(PowerBoxDevice.computeDischargeLevelScaled(1500), model.chargeLevel.get())
    }

    @Test
    fun theRyi818bgDashboardNamesTheOverload() {
        f.paired.connectPrimary("AA:00:00:00:00:01", "GenCon-RYi818BG")
        val presenter = DashboardPresenter(f.paired, f.manager(), reducer, sender, alerts, stopInform, blink, EventLogger())
        presenter.bindGenerator(InverterSlot.PRIMARY)
        presenter.onAttach(object : DashboardView { override fun showAlarm(status: app.ble.protocol.BatteryStatus) {} })
        val state = f.paired.primarySlot.dataObs as DeviceState
        state.acColdOverload = true
        assertTrue(presenter.anyOverload.get())
        assertEquals(R.string.cold_overload, presenter.overLoadedText.get())
        assertEquals(R.string.allow_unit_to_warm_and_reset_single_line, presenter.resetScreenText.get())
    }

    @Test
    fun theRyi818bgParallelDashboardAddsBothUnits() {
        pairBoth("GenCon-RYi818BG")
        val presenter = PowerBoxPresenter(blink, f.paired, reducer, InverterViewModel(f.paired), stopInform, f.manager(), f.workMode, alerts, EventLogger())
        presenter.onAttach(object : PowerBoxView { override fun setModuleActive(slot: app.ble.protocol.BatteryStatus, active: Boolean) {} })
        (f.paired.primarySlot.dataObs as DeviceState).totalOutputPower = 1000
        (f.paired.secondarySlot.dataObs as DeviceState).totalOutputPower = 2300
        assertEquals(3300, presenter.combinedPower.get())
        assertTrue(presenter.anyFault.get())
    }

    @Test
    fun parallelModeOpensThePairedProfilesDashboard() {
        val factory = GeneratorFragmentFactory(f.paired)
        f.paired.connectPrimary("AA:00:00:00:00:01", "GenCon-RYi1802B6")
        assertTrue(factory.fragmentForDevice() is PowerBankFragment)
        f.paired.connectPrimary("AA:00:00:00:00:01", "GenCon-RYI1000BG")
        assertTrue(factory.fragmentForDevice() is PowerBankFragment2)
        f.paired.connectPrimary("AA:00:00:00:00:01", "GenCon-RYi818BG")
        assertTrue(factory.fragmentForDevice() is DashboardFragment)
    }
}
