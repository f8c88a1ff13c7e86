package app.shutdown.timer

import android.bluetooth.BluetoothGattCharacteristic
import android.view.LayoutInflater
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import app.ble.generator.GeneratorStatus
import app.dashboard.DashboardViewModel
import app.databinding.TimerPanelBinding
import app.dashboard.ModeStateResolver
import app.device.DeviceFixture
import app.model.BlinkController
import app.model.InverterViewModel
import app.workmode.DualModeResolver
import com.polidea.rxandroidble2.RxBleConnection
import com.vallerix.gencontrol.R
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.util.UUID

/**
 * The shutdown timer screen's model on a paired unit (GenControl-BTA333, ShortCommandService) whose
 * link records what is written, joined as AppModule joins it.
 */
@RunWith(RobolectricTestRunner::class)
class ShutdownTimerViewModelTest {
    private val f = DeviceFixture()
    private val written = mutableListOf<ByteArray>()
    private val connection = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RxBleConnection::class.java)) { proxy, m, args ->
        when (m.name) {
            "toString" -> "RxBleConnection"
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args[0]
            "getCharacteristic" -> Single.just(BluetoothGattCharacteristic(args[0] as UUID, 0, 0))
            "writeCharacteristic" -> Single.just((args[1] as ByteArray).also { written += it })
            else -> throw IllegalStateException(m.name)
        }
    } as RxBleConnection
    private val shown = mutableListOf<SummaryItemModel>()

    private fun attachedModel(mode: WorkMode = WorkMode.FIRST): ShutdownTimerViewModel {
        f.paired.connectPrimary("AA:00:00:00:00:01", "GenControl-BTA333")
        f.paired.primarySlot.connectedDevice!!.setConnection(connection)
        val reducer = DashboardViewModel(f.paired, ModeStateResolver(f.paired, DualModeResolver(f.workMode))) { false }
        return ShutdownTimerViewModel(f.paired, f.workMode, ShutdownEngineController(InverterViewModel(f.paired), f.paired),
            ObservableBoolean(), reducer, BlinkController(ObservableBoolean())).apply {
            setMode(mode)
            onAttach(object : TimerItemsView { override fun showTimerItems(items: List<SummaryItemModel>) { shown += items } })
        }
    }

    @After
    fun stop() = f.paired.primarySlot.connectedDevice?.stopRefreshTimer() ?: Unit

    @Test
    fun startOnTheTimerPanelSendsTheChosenDurationToTheUnit() {
        val model = attachedModel()
        // The unit's ten durations, 0:30 to 5:00; the middle one is preselected.
        assertEquals(10, shown.size)
        assertEquals("3:00", shown[model.selectedTimerItem.get()].label)
        val panel = TimerPanelBinding(object : DataBindingComponent {},
            LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_shut_down_gen, null))
        panel.setModel(model)
        panel.executePendingBindings()
        assertEquals("Start", panel.secondaryButton.text.toString())
        panel.secondaryButton.performClick()
        // 180 minutes goes out as 0xD5, the command byte after the 0x55 header and the sequence.
        assertEquals(0xD5.toByte(), written.last()[2])
    }

    @Test
    fun aTimerTheUnitReportsShowsItsTimeLeftAndStartCancelsIt() {
        val model = attachedModel()
        (f.paired.primarySlot.telemetryData as GeneratorStatus).apply { shutdownTimer = 165; shutdownTimerActive = true }
        assertEquals("02:45", model.timer.get())
        assertEquals(R.string.cancel_timer, model.startButtonText.get())
        model.startTimer()
        assertEquals(0xDA.toByte(), written.last()[2])
    }

    @Test(expected = AssertionError::class)
    fun oneTimerForBothUnitsNeedsOneFamily() {
        f.paired.connectSecondary("AA:00:00:00:00:02", "ECHO_EGi_2300")
        attachedModel(WorkMode.BOTH)
    }
}
