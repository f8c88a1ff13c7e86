package app.ble.protocol

import android.bluetooth.BluetoothGattCharacteristic
import android.content.SharedPreferences
import androidx.databinding.ObservableBoolean
import app.alerts.DeviceSlot
import app.alerts.DualSlotManager
import app.ble.codec.HexCodec
import app.ble.generator.CharacteristicSubscriber
import app.ble.generator.ControlService
import app.ble.generator.InverterSlot
import app.ble.model.ObservableText
import app.device.ConnectionAction
import app.device.DeviceConnection
import app.device.DeviceConnector
import app.device.DeviceProfile
import app.device.DeviceTypeFactory
import app.device.Egi4000DeviceType
import app.device.GenConDevice
import app.device.GenConDevice2
import app.device.GenControlDevice
import app.device.ReconnectCall
import app.device.ReconnectSettings
import app.generator.InverterCommandSender
import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * An inverter (GenConDevice) on a fake link: the handshake, a telemetry notification and a command
 * go through HandshakeManager2, InverterState and CommandSender as the app joins them.
 */
@RunWith(RobolectricTestRunner::class)
class InverterLinkTest {
    private fun hex(s: String) = HexCodec.decode(s)
    private fun uuid(n: Int) = UUID.fromString("0000FF0$n-2018-0101-8010-78805F1B35FB")

    private val written = mutableListOf<ByteArray>()
    private val notifications = mutableMapOf<UUID, PublishSubject<ByteArray>>()
    private val connection: RxBleConnection = fake { name, args ->
        when (name) {
            "getCharacteristic" -> Single.just(BluetoothGattCharacteristic(args[0] as UUID, 0, 0))
            "writeCharacteristic" -> Single.just((args[1] as ByteArray).also { written += it })
            "setupNotification" -> Observable.just<Observable<ByteArray>>(notifications.getOrPut(args[0] as UUID) { PublishSubject.create() })
            else -> throw IllegalStateException(name)
        }
    }
    private val bleHelper: DeviceConnector = fake { name, _ -> throw IllegalStateException(name) }

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { proxy, m, args ->
            when (m.name) {
                "toString" -> T::class.java.simpleName
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                else -> answer(m.name, args ?: emptyArray())
            }
        } as T

    private val scheduler = TestScheduler()
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("link", 0)
    private val inverters = object : DualSlotManager<DeviceSlot>(DeviceSlot(0), DeviceSlot(1), object : dagger.Lazy<DeviceTypeFactory> { override fun get(): DeviceTypeFactory = throw IllegalStateException() }) {
        override fun loadPreferences(prefs: SharedPreferences) {}
    }
    private val sender = CommandSender(inverters)
    private val updatedSlots = mutableListOf<Int>()
    private val listener = object : CharacteristicSubscriber.DataListener {
        override fun onDataUpdated(slot: Int) { updatedSlots += slot }
    }
    private val profile = GenConDevice(inverters, sender, prefs, listener, ObservableText(), ObservableBoolean())
    private val device = DeviceConnection(InverterState(), profile, "AA:BB:CC:DD:EE:FF")

    @Before
    fun connect() {
        RxJavaPlugins.setIoSchedulerHandler { scheduler }
        inverters.primarySlot.setDevice(device)
        device.setConnection(connection)
    }

    @After
    fun reset() {
        device.stopRefreshTimer()
        RxJavaPlugins.reset()
    }

    private fun handshake(reconnecting: Boolean) {
        profile.createDevice(device).onConnected(connection, ReconnectCall(device, ReconnectSettings(ConnectionAction.RECONNECT, 0L)) {}, bleHelper, reconnecting)
        scheduler.advanceTimeBy(500, TimeUnit.MILLISECONDS)
    }

    @Test
    fun newDeviceGetsTheLicenceAndItsAccessCodeIsStored() {
        handshake(reconnecting = false)
        assertArrayEquals(hex("00F05454495F50424F585F563031"), written.last())
        // F0 challenge: A = 010203040506, B = 102030405060, C = FF00FF00FF00.
        notifications.getValue(uuid(1)).onNext(hex("00F0010203040506102030405060FF00FF00FF00"))
        assertArrayEquals(hex("00F2EE22CC44AA66"), written.last())
        assertEquals("112233445566", prefs.getString("access_key_AA:BB:CC:DD:EE:FF", null))
    }

    @Test
    fun knownDeviceAnswersTheReconnectChallengeWithItsStoredCode() {
        prefs.edit().putString("access_key_AA:BB:CC:DD:EE:FF", "112233445566").commit()
        handshake(reconnecting = true)
        assertArrayEquals(hex("00F15454495F50424F585F563031"), written.last())
        notifications.getValue(uuid(1)).onNext(hex("00F10000000000000000000000000F0F0F0F0F0F"))
        assertArrayEquals(hex("00F21E2D3C4B5A69"), written.last())
    }

    @Test
    fun powerPageUpdatesTheInverterAndCommandsGoOutAsTwentyBytes() {
        handshake(reconnecting = false)
        // Battery 12.5 V (word 0), 100 W at word 8, 400 W at word 13.
        notifications.getValue(uuid(4)).onNext(hex("7D000000000000006400000000900100"))
        val state = device.dataObs
        assertEquals(12.5f, state.batteryVoltage, 0.0001f)
        assertEquals(500, state.totalOutputPower)
        assertEquals(3, state.powerLevel)
        assertEquals(listOf(0), updatedSlots)
        sender.sendGeneratorCommand(InverterSlot.PRIMARY, ControlCommand.AC_OUTPUT_ON)
        assertArrayEquals(hex("013001" + "00".repeat(17)), written.last())
    }

    @Test
    fun dataArrivingAfterTheConnectionIsClearedNoLongerReachesTheDevice() {
        val log = ObservableText()
        // Each family's link and one of its data characteristics.
        listOf(
            Egi4000DeviceType(inverters, InverterCommandSender(inverters), prefs, listener, log) to "4743FF02",
            profile to "0000FF02",
            GenConDevice2(inverters, sender, prefs, listener, log) to "0000FF02",
            GenControlDevice(inverters, ControlService(inverters), prefs, listener, log, "Low fuel") to "4743FF02",
        ).forEach { (family, characteristic) ->
            notifications.clear()
            updatedSlots.clear()
            @Suppress("UNCHECKED_CAST")
            family as DeviceProfile<Any?>
            val unit = family.createDevice("AA:BB:CC:DD:EE:01")
            inverters.primarySlot.setDevice(unit)
            unit.setConnection(connection)
            family.createDevice(unit).onConnected(connection, ReconnectCall(unit, ReconnectSettings(ConnectionAction.RECONNECT, 0L)) {}, bleHelper, false)
            val data = notifications.getValue(UUID.fromString("$characteristic-2018-0101-8010-78805F1B35FB"))
            data.onNext(ByteArray(20))
            assertEquals(family.name, listOf(0), updatedSlots)
            unit.clearConnection()
            data.onNext(ByteArray(20))
            assertEquals(family.name, listOf(0), updatedSlots)
            unit.stopRefreshTimer()
        }
    }
}
