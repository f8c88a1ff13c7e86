package app.alerts2

import android.app.NotificationManager
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.test.core.app.ApplicationProvider
import app.ble.generator.GeneratorStatus
import app.ble.generator.InverterSlot
import app.ble.protocol.CommandSender
import app.device.DeviceFixture
import com.polidea.rxandroidble2.RxBleConnection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** A generator's telemetry raises the app's alerts through AlertController and InverterAlertMonitor. */
@RunWith(RobolectricTestRunner::class)
class AlertControllerTest {
    private val f = DeviceFixture()
    private val appInFront = ObservableBoolean(true)
    private val dialogs = mutableSetOf<Pair<AlertType, InverterSlot?>>()
    private val host = object : DialogHost {
        override fun showDialog(type: AlertType, slot: InverterSlot?) { dialogs += type to slot }
        override fun dismissDialogByTag(tag: String, slot: InverterSlot?) { dialogs.removeAll { it.first.getCode() == tag && it.second == slot } }
        override fun dismissAllDialogs(dialogTags: List<String>) { dialogs.removeAll { it.first.getCode() in dialogTags } }
    }
    private val alerts = AlertController(f.paired, appInFront, ObservableBoolean(false), ObservableBoolean(false), CommandSender(f.paired), f.workMode)

    private fun generator(): GeneratorStatus {
        f.paired.connectPrimary("AA:00:00:00:00:01", "GenControl-RY23BT")
        alerts.setListener(host)
        return f.paired.primarySlot.telemetryData as GeneratorStatus
    }

    @Test
    fun overloadShowsItsSlotsDialogInFrontAndANotificationBehind() {
        val gen = generator()
        gen.overloaded = true
        assertEquals(setOf(AlertKind.OVERLOAD to InverterSlot.PRIMARY), dialogs)
        gen.overloaded = false
        assertEquals(emptySet<Any>(), dialogs)

        appInFront.set(false)
        gen.overloaded = true
        val posted = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, posted.size)
        assertEquals(emptySet<Any>(), dialogs)
    }

    @Test
    fun lowFuelShowsItsDialogUntilRefuelled() {
        val gen = generator()
        gen.lowFuel = true
        assertEquals(setOf(AlertKind.LOW_FUEL to null), dialogs)
        gen.lowFuel = false
        assertEquals(emptySet<Any>(), dialogs)
    }

    @Test
    fun coWarningClosesOtherDialogsAndTheShutdownFollowsWhenItClears() {
        val gen = generator()
        gen.lowFuel = true
        gen.coWarning = true
        assertEquals(setOf(AlertKind.CO_WARNING to null), dialogs)
        gen.lowFuel = false
        gen.coWarning = false
        assertEquals(setOf(AlertKind.CO_SHUTDOWN to null), dialogs)
    }

    @Test
    fun lostConnectionShowsItsDialogAndReconnectingClosesIt() {
        generator()
        val monitor = InverterAlertMonitor(appInFront, ObservableBoolean(false), ObservableBoolean(true), alerts, f.paired)
        monitor.setListener(host)
        val device = f.paired.primarySlot.connectedDevice!!
        val link = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RxBleConnection::class.java)) { p, m, a ->
            when (m.name) { "equals" -> p === a[0]; "hashCode" -> 1; "toString" -> "RxBleConnection"; else -> null }
        } as RxBleConnection
        device.setConnection(link)
        device.sendData(ByteArray(20), "0000FF02-2018-0101-8010-78805F1B35FB")
        dialogs.clear()

        device.clearConnection()
        assertEquals(setOf(AlertKind.LOST_CONNECTION to null), dialogs)
        device.setConnection(link)
        device.sendData(ByteArray(20), "0000FF02-2018-0101-8010-78805F1B35FB")
        assertEquals(setOf(AlertKind.RECONNECTED to null), dialogs)
    }
}
