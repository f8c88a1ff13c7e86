package app.device

import android.content.Context
import android.content.SharedPreferences
import androidx.databinding.ObservableBoolean
import androidx.test.core.app.ApplicationProvider
import app.ble.generator.CharacteristicSubscriber
import app.ble.generator.ControlService
import app.ble.generator.InverterControlService
import app.ble.generator.ShortCommandService
import app.ble.model.ObservableText
import app.ble.protocol.CommandSender
import app.checksum.PayloadValidator
import app.generator.InverterCommandSender
import app.generator.telemetry.CharacteristicWrite
import app.workmode.WorkModeManager
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice

/** The device layer wired as BleModule wires it: every profile of the registry on one PairedDevices. */
class DeviceFixture {
    val prefs: SharedPreferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("device_test", Context.MODE_PRIVATE).also { it.edit().clear().commit() }
    val reconnectLock = ObservableBoolean(false)
    lateinit var registry: DeviceRegistry
    val paired = PairedDevices { registry }

    val workMode by lazy { WorkModeManager(prefs, paired) }

    /** A connection manager whose Bluetooth is on and whose radio is never reached. */
    fun manager(hasSecondary: Boolean = true) =
        BleConnectionManager(NoConnector, prefs, workMode, paired, ObservableBoolean(true), hasSecondary, {}, reconnectLock)

    init {
        val listener = object : CharacteristicSubscriber.DataListener { override fun onDataUpdated(slot: Int) {} }
        val log = ObservableText()
        val crc = PayloadValidator()
        val short = ShortCommandService(paired, "A9DB3C4F-B6EA-5CBE-ABFE-DE385742A58C")
        registry = DeviceRegistry(
            GenControlDevice2(crc, paired, "Low fuel", listener, log, short),
            GenControlBta333Device(crc, paired, "Low fuel", listener, log, short),
            GenConDevice(paired, CommandSender(paired), prefs, listener, log, reconnectLock),
            GenConDevice2(paired, CommandSender(paired), prefs, listener, log),
            InverterDeviceSpec(paired, CommandSender(paired), prefs, listener, log, reconnectLock),
            MaxControlProfile(crc, paired, CharacteristicWrite(paired, "0000FF02-2000-1001-8000-00805F9B35FB"), prefs),
            Egi2300DeviceType(crc, paired, "Low fuel", listener, log, short),
            Egi4000DeviceType(paired, InverterCommandSender(paired), prefs, listener, log),
            GenControlDevice(paired, ControlService(paired), prefs, listener, log, "Low fuel"),
            GenControlBta352Device(paired, InverterControlService(paired), prefs, listener, log, "Low fuel"),
        )
    }
}

object NoConnector : DeviceConnector {
    override fun hasBleFeature(context: Context) = true
    override fun isBluetoothEnabled(context: Context) = true
    override fun isLocationEnabled(context: Context) = true
    override fun getCharacteristics(connection: RxBleConnection) = throw UnsupportedOperationException()
    override fun connectDevice(scannedDevice: RxBleDevice, autoConnect: Boolean) = throw UnsupportedOperationException()
    override fun bleDeviceFor(deviceName: String) = throw UnsupportedOperationException()
    override fun scanForDevices(devices: List<Device<*>>, allowedNames: List<String>?) = throw UnsupportedOperationException()
}
