package app.alerts2

import app.ble.generator.InverterSlot
import app.ble.model.NotificationGroup
import app.ble.protocol.InverterState
import app.device.DeviceFixture
import app.device.PairedDevices
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertDispatcherTest {
    private val f = DeviceFixture()
    private val shown = mutableMapOf<AlertType, Boolean>()
    private val dispatcher = AlertDispatcher(object : AlertDisplay {
        override val inverters: PairedDevices = f.paired
        override fun showHideAlert(show: Boolean, type: AlertType, notificationType: NotificationType, slot: InverterSlot?) {
            shown[type] = show
        }
        override fun checkHeatOverload() {}
        override fun checkBayAlerts(alertsList: List<Boolean>, bayData: DisplayOptions, summaryData: NotificationGroup) {}
        override fun updatePbObservations(inverters: List<InverterState>) {}
    })

    @Test
    fun inverterTelemetryRaisesAndClearsItsAlerts() {
        dispatcher.dispatchAlert(0)
        assertEquals(emptyMap<AlertType, Boolean>(), shown)

        f.paired.connectPrimary("AA:00:00:00:00:01", "GenCon-RYI1000BG")
        f.paired.connectSecondary("AA:00:00:00:00:02", "GenCon-RYI1000BG")
        val second = f.paired.secondarySlot.telemetryData as InverterState
        second.highTempAlarm = true
        second.lowBattery = true
        dispatcher.dispatchAlert(0)
        assertEquals(true, shown[AlertKind.TEMP_TO_HIGH])
        assertEquals(true, shown[AlertKind.LOW_BATTERY])
        assertEquals(false, shown[AlertKind.TEMP_TO_LOW])
        assertEquals(false, shown[AlertKind.BATTERY_FAULT])

        // A single-property code refreshes its own alert only.
        second.highTempAlarm = false
        second.lowBattery = false
        dispatcher.dispatchAlert(63)
        assertEquals(false, shown[AlertKind.TEMP_TO_HIGH])
        assertEquals(true, shown[AlertKind.LOW_BATTERY])
    }
}
