/*
 * Supplies the Bluetooth side of the graph: command and notification services, the connection
 * manager, the reconnector, the scanner and the adapter-state flag. The module holds the
 * DeviceConnector given at construction and hands it out. Most bindings are @Singleton, so the
 * manager, reconnector and scanner share one state over the paired devices. Scanner errors and
 * incoming ids reach the app EventBus as CounterHolder and IdHolder objects.
 */
package app.di

import android.content.BroadcastReceiver
import android.content.Context
import android.content.SharedPreferences

import androidx.databinding.ObservableBoolean

import app.ble.generator.CharacteristicSubscriber
import app.ble.generator.ControlService
import app.ble.generator.InverterControlService
import app.ble.generator.ShortCommandService
import app.ble.model.CounterHolder
import app.ble.model.IdHolder
import app.ble.model.ObservableText
import app.ble.protocol.CommandSender
import app.checksum.PayloadChecker
import app.checksum.PayloadValidator
import app.bus.EventBus
import app.generator.InverterCommandSender
import app.generator.telemetry.CharacteristicWrite
import app.workmode.WorkModeManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.device.AutoReconnector
import app.device.BleConnectionManager
import app.device.BleScanner
import app.device.BluetoothReceiverFactory
import app.device.DeviceConnector
import app.device.DeviceRegistry
import app.device.DeviceTypeFactory
import app.device.PairedDevices
import app.device.ReconnectListener

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
internal open class BleModule internal constructor(private val bleHelper: DeviceConnector) {

    /**
     * Singleton service over the paired devices and a fixed identifier string; every
     * EchoCommandGate sends through it.
     */
    @Singleton
    @Provides
    fun createDeviceService(inverters: PairedDevices): ShortCommandService {
        return ShortCommandService(
            inverters,
            "A9DB3C4F-B6EA-5CBE-ABFE-DE385742A58C"
        )
    }

    @Singleton
    @Provides
    fun createNotificationService(inverters: PairedDevices): CharacteristicWrite {
        return CharacteristicWrite(
            inverters,
            "0000FF02-2000-1001-8000-00805F9B35FB"
        )
    }

    @Singleton
    @Provides
    fun createInverterSettingsClient(inverters: PairedDevices): InverterCommandSender {
        return InverterCommandSender(
            inverters
        )
    }

    @Singleton
    @Provides
    fun createInverterStatusClient(inverters: PairedDevices): InverterControlService {
        return InverterControlService(
            inverters
        )
    }

    @Singleton
    @Provides
    fun createInverterControlClient(inverters: PairedDevices): ControlService {
        return ControlService(
            inverters
        )
    }

    /**
     * Unscoped, unlike its neighbours: each injection gets a new CommandSender.
     */
    @Provides
    fun createFirmwareClient(inverters: PairedDevices): CommandSender {
        return CommandSender(
            inverters
        )
    }

    /**
     * Unscoped binding that still always returns the one DeviceConnector given to the constructor.
     */
    @Provides
    fun provideBleHelper(): DeviceConnector {
        return bleHelper
    }

    @Singleton
    @Provides
    fun createBleManager(
        bleHelper: DeviceConnector,
        sharedPreferences: SharedPreferences,
        workModeManager: WorkModeManager,
        inverters: PairedDevices,
        @Named("bluetoothOn") bluetoothOn: ObservableBoolean,
        @Named("dfuActive") dfuIsActive: ObservableBoolean
    ): BleConnectionManager {
        // Logging is switched on for every manager built here.
        val shouldLog = true
        // FirebaseCrashlytics.getInstance() runs once here, since a bound reference evaluates its
        // receiver when the manager is built.
        return BleConnectionManager(
            bleHelper,
            sharedPreferences,
            workModeManager,
            inverters,
            bluetoothOn,
            shouldLog,
            FirebaseCrashlytics.getInstance()::recordException,
            dfuIsActive
        )
    }

    /**
     * Singleton reconnector reading the same bluetoothOn and appInFront flags the rest of the app
     * uses, with the shared connection manager.
     */
    @Singleton
    @Provides
    fun createInverterMonitor(
        inverters: PairedDevices,
        bleManager: BleConnectionManager,
        @Named("bluetoothOn") bluetoothOn: ObservableBoolean,
        @Named("appInFront") appInFront: ObservableBoolean
    ): AutoReconnector {
        return AutoReconnector(
            inverters,
            bleManager,
            bluetoothOn,
            appInFront
        )
    }

    /**
     * BleScanner receives bound function references to the connector's scan and the manager's
     * connect. Values passed to logExceptionF are wrapped in CounterHolder and posted on the bus.
     */
    @Provides
    @Singleton
    open fun createBleRepository(
        bleHelper: DeviceConnector,
        bleManager: BleConnectionManager,
        bus: EventBus,
        preciseDeviceTypeFactory: DeviceTypeFactory,
        logModel: ObservableText
    ): ReconnectListener {
        return BleScanner(
            bleHelper::scanForDevices,
            bleManager::connectBleDevice,
            preciseDeviceTypeFactory,
            logExceptionF = { bus.post(CounterHolder(it)) },
            logModel = logModel
        )
    }

    @Provides
    @Singleton
    fun createBluetoothStateReceiver(@Named("bluetoothOn") bluetoothOn: ObservableBoolean): BroadcastReceiver {
        return BluetoothReceiverFactory.createBluetoothStateReceiver(bluetoothOn)
    }

    @Provides
    @Singleton
    @Named("bluetoothOn")
    fun createBluetoothOnObservable(
        context: Context,
        bleHelper: DeviceConnector
    ): ObservableBoolean {
        // The starting value comes from the Bluetooth adapter. The receiver above is given this
        // same instance.
        return ObservableBoolean(bleHelper.isBluetoothEnabled(context))
    }

    @Provides
    @Singleton
    open fun provideMatcher(matcher: PayloadValidator): PayloadChecker {
        return matcher
    }

    /**
     * Unscoped: each injection gets a new listener, and each update posts the received value as an
     * IdHolder on the shared bus.
     */
    @Provides
    fun createConnectionCallback(bus: EventBus) : CharacteristicSubscriber.DataListener{
        return object : CharacteristicSubscriber.DataListener {
            override fun onDataUpdated(i: Int) {
                bus.post(IdHolder(i))
            }
        }
    }

    /**
     * One log text for the app, shared by BleScanner and StopGenDialogModel.
     */
    @Provides
    @Singleton
    fun createLogModel() = app.ble.model.ObservableText()


    /**
     * Binds the DeviceRegistry as the one DeviceTypeFactory given to the scanner and the manual
     * view model.
     */
    @Provides
    @Singleton
    fun providePreciseDeviceTypeFactory(o: DeviceRegistry): DeviceTypeFactory {
        return o
    }

    /**
     * Unscoped unqualified Long of 30 000 ms, that is 30 seconds, for any plain Long injection.
     */
    @Provides
    internal open fun getTimeoutMillis() = 30_000L

}
