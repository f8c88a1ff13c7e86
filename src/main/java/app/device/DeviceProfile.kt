/*
 * Describes one device type: its advertised name, bonding, manufacturer id, features, password,
 * characteristic codes, command sender, manual link and Bluetooth retry cap. Subclasses supply the
 * telemetry object, the notifier and a RetryPolicy, and the base class assembles them.
 * createDeviceHandle creates a fresh DeviceConnection for a MAC address, while createActiveContext
 * reuses an existing one. Both pair the connection with its notifier and with a ReconnectCall
 * whose connect step comes from the BleConnectionManager for that slot.
 */
package app.device

import app.alerts.BleDataCallback
import app.alerts.DeviceSlot

sealed class DeviceProfile<TELEMETRY_OBS : BleDataCallback>(
    val name: String,
    val bonding: Boolean,
    val manufacturerId: String? = "504149",
    val supportedFeatures: Set<FirmwareFormat>? = emptySet(),
    val inverterSet: Set<HelpItem>? = emptySet(),
    val password: String = "",
    val characteristics: Array<out CodeProvider>? = null,
    val protocol: GenCommandSender,
    val manualUrl: String,
    val maxBluetoothRetries: Int = 20
) {
    companion object Defaults

    abstract fun createDeviceData(): TELEMETRY_OBS

    /**
     * This abstract overload builds the notifier for an existing connection, while the overload
     * below builds the connection itself from a MAC address.
     */
    abstract fun createDevice(device: DeviceConnection<TELEMETRY_OBS>): ConnectionNotifier

    fun createDevice(macAddress: String): DeviceConnection<TELEMETRY_OBS> {
        return DeviceConnection(createDeviceData(), this, macAddress)
    }

    fun createConnectCall(
        device: DeviceConnection<TELEMETRY_OBS>,
        reconnectSettings: ReconnectSettings,
        bleManager: BleConnectionManager,
        deviceSlot: DeviceSlot
    ): ReconnectCall<TELEMETRY_OBS> {
        // Whatever strategy the caller passed, the copy forces RECONNECT and keeps every other
        // field of the settings.
        return ReconnectCall(
            device,
            reconnectSettings.copy(strategy = ReconnectStrategy.RECONNECT),
            bleManager.createConnectCall(deviceSlot)
        )
    }

    fun createDeviceHandle(
        macAddress: String,
        reconnectSettings: ReconnectSettings,
        deviceSlot: DeviceSlot,
        bleManager: BleConnectionManager
    ): DeviceAndNotifySubscriber<TELEMETRY_OBS> {
        // The connection is built first because both the notifier and the ReconnectCall are
        // created around this same instance.
        val device = createDevice(macAddress)
        return DeviceAndNotifySubscriber(
            device,
            createDevice(device),
            createConnectCall(device, reconnectSettings, bleManager, deviceSlot)
        )
    }

    fun createActiveContext(
        device: DeviceConnection<*>,
        reconnectSettings: ReconnectSettings,
        deviceSlot: DeviceSlot,
        bleManager: BleConnectionManager
    ): DeviceAndNotifySubscriber<TELEMETRY_OBS> {
        // The caller must pass a connection that carries this profile's telemetry type; the
        // generic cast is unchecked, so a mismatch is not caught at this point.
        return DeviceAndNotifySubscriber(
            device as DeviceConnection<TELEMETRY_OBS>,
            createDevice(device as DeviceConnection<TELEMETRY_OBS>),
            createConnectCall(
                device,
                reconnectSettings,
                bleManager,
                deviceSlot
            )
        )
    }

    abstract val config: RetryPolicy

    /**
     * True whenever the cap equals 20, whether it was left at the default or passed explicitly.
     */
    val isMaxRetryDefault: Boolean
        get() = maxBluetoothRetries == 20

}

typealias Device<T> = DeviceProfile<T>
typealias PreciseDeviceType<T> = DeviceProfile<T>
