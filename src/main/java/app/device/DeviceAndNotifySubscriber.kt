/*
 * Groups a BLE device with its connection notifier and reconnect call, all with one telemetry
 * type.
 */
package app.device

import app.alerts.BleDataCallback

data class DeviceAndNotifySubscriber<TELEMETRY_OBS: BleDataCallback>(
    val device: BleDevice<TELEMETRY_OBS>,
    val notifySubscriber: ConnectionNotifier,
    val reconnectCall: ReconnectCall<TELEMETRY_OBS>,
)
