package app.alerts2

import app.ble.generator.InverterSlot
import app.ble.model.NotificationGroup
import app.ble.protocol.DeviceState
import app.ble.protocol.InverterState
import app.device.DeviceFixture
import com.polidea.rxandroidble2.RxBleConnection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The RYi818BG's alerts: its telemetry reaches InverterWarnings through the slot it is paired in. */
@RunWith(RobolectricTestRunner::class)
class InverterWarningsTest {
    private val f = DeviceFixture()
    private val shown = mutableMapOf<Pair<AlertType, InverterSlot?>, Boolean>()
    private val bays = mutableMapOf<Int, List<Boolean>>()
    private val warnings = WorkModeChecker(object : AlertDisplay {
        override val inverters = f.paired
        override fun showHideAlert(show: Boolean, type: AlertType, notificationType: NotificationType, slot: InverterSlot?) {
            shown[type to slot] = show
        }
        override fun checkHeatOverload() {}
        override fun checkBayAlerts(alertsList: List<Boolean>, bayData: DisplayOptions, summaryData: NotificationGroup) {
            bays[summaryData.notificationId] = alertsList
        }
        override fun updatePbObservations(inverters: List<InverterState>) {}
    }, f.workMode)

    // A paired RYi818BG on a live link (no call reaches the radio) that has sent one page.
    private fun unit(page: ByteArray, uuid: String): DeviceState {
        f.paired.connectPrimary("AA:00:00:00:00:01", "GenCon-RYi818BG")
        val device = f.paired.primarySlot.connectedDevice!!
        device.setConnection(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RxBleConnection::class.java)) { p, m, a ->
            when (m.name) { "equals" -> p === a[0]; "hashCode" -> 1; "toString" -> "RxBleConnection"; else -> null }
        } as RxBleConnection)
        device.sendData(page, uuid)
        return device.dataObs as DeviceState
    }

    @Test
    fun coldOverloadRaisesTheAlertOfItsSlot() {
        val state = unit(ByteArray(20).also { it[7] = 0x01 }, "0000FF02-2018-0101-8010-78805F1B35FB")
        warnings.dispatchAlert(1)
        assertEquals(true, shown[AlertKind.COLD_OVERLOAD to InverterSlot.PRIMARY])
        assertEquals(false, shown[AlertKind.COLD_OVERLOAD to InverterSlot.SECONDARY])

        state.onDataReceived(ByteArray(20), "0000FF02-2018-0101-8010-78805F1B35FB")
        warnings.dispatchAlert(1)
        assertEquals(false, shown[AlertKind.COLD_OVERLOAD to InverterSlot.PRIMARY])
    }

    @Test
    fun batteryPortAlarmRaisesTheAlertOfItsBay() {
        val state = unit(ByteArray(20), "0000FF03-2018-0101-8010-78805F1B35FB")
        warnings.onTelemetry(state)
        // Port 2's alarm byte (FF03 page 0, byte 11) reports low temperature.
        state.onDataReceived(ByteArray(20).also { it[11] = 0x02 }, "0000FF03-2018-0101-8010-78805F1B35FB")
        assertEquals(List(8) { it == 1 }, bays[3003])
    }

    @Test
    fun aPortAlarmReportedBeforeTheTelemetryIsWatchedIsShownAtOnce() {
        val state = unit(ByteArray(20).also { it[11] = 0x02 }, "0000FF03-2018-0101-8010-78805F1B35FB")
        warnings.onTelemetry(state)
        assertEquals(List(8) { it == 1 }, bays[3003])
    }
}
