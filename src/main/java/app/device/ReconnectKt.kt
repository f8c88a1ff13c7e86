/*
 * Builds the data-binding callbacks used by auto-reconnection and the delayed reconnect they
 * trigger. When a slot's state becomes SIGNAL_LOST with Bluetooth on, autoReconnect starts a
 * thread that waits 15 seconds and then checks the conditions again. If they still hold, it calls
 * tryReconnect with a deadline 30 seconds ahead. Two further callbacks follow Bluetooth turning
 * on, and a boolean that starts or stops the slots' refresh timers.
 */
package app.device

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.alerts.DeviceSlot
import app.alerts.DualSlotManager
import app.alerts.findSlot
import app.alerts.toDeviceList
import app.ble.model.ConnectionState
import app.binding.createBooleanCallback
import app.binding.createEntityCallback
import app.log.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/**
 * getReconnectDelayMs reads the clock through this top-level source.
 */
val timeProvider: () -> Long = CurrentTimeMillis()

// Returns the point in time until which reconnect attempts run: now plus 30 seconds.
fun getReconnectDelayMs(): Long {
    return timeProvider() + 30000L
}

fun autoReconnect(
    slot: DeviceSlot,
    inverters: DualSlotManager<*>,
    appInFront: ObservableBoolean,
    bluetoothOn: ObservableBoolean,
    bleManager: BleConnectionManager,
    shouldRunReconnectCall: AtomicBoolean
) {
    // If the slot has no device, nothing is scheduled.
    val device = slot.connectedDevice ?: return
    // The MAC address is captured before the wait so that a different device placed in the slot
    // meanwhile can be detected and skipped.
    val macAddressBefore = device.macAddress
    Logger.v("Before Attempting automatic reconnect devIdx: ${slot.slotIndex} $macAddressBefore")

    // Each call starts its own thread, and the 15-second sleep blocks only that thread; the
    // reconnect, when it happens, runs on this background thread.
    thread {
        Thread.sleep(15000L)
        val macAddress = device.macAddress
        // The slot is looked up again after the wait and is null if the device no longer sits in
        // any slot.
        val slotValue = inverters.findSlot(device)

        // Any one of these conditions cancels the attempt: the device left its slot, the MAC
        // changed, a connection is already in progress, the app is in the background,
        // auto-reconnect was unregistered, or Bluetooth is off.
        if (slotValue == null || macAddressBefore != macAddress || device.isConnecting
            || !appInFront.get() || !shouldRunReconnectCall.get() || !bluetoothOn.get()
        ) {
            Logger.v(
                "Automatic reconnect skipped: devIsNull:${slotValue == null}, " +
                    "macAddress: $macAddress, connecting: ${device.isConnecting} " +
                    "appInFront: ${appInFront.get()} shouldRunReconnect: ${shouldRunReconnectCall.get()}, " +
                    "bluetoothOn: ${bluetoothOn.get()}"
            )
            return@thread
        }

        Logger.v("Attempting automatic reconnect devIdx: ${slotValue.slotIndex}, macAddress: $macAddress")
        val settings = ReconnectSettings(
            strategy = ReconnectStrategy.RECONNECT,
            timeoutTimestamp = getReconnectDelayMs()
        )
        bleManager.tryReconnect(settings, slotValue)
    }
}


fun createInvertersCallback(inverters: DualSlotManager<*>): Observable.OnPropertyChangedCallback {
    // On true, every slot's refresh timer starts; on false, they all stop, and null entries in the
    // device list are skipped.
    return createBooleanCallback { v ->
        if (v) {
            inverters.toDeviceList().forEach { it?.startRefreshTimer() }
        } else {
            inverters.toDeviceList().forEach { it?.stopRefreshTimer() }
        }
    }
}

fun createBleAdapterCallback(bleManager: BleConnectionManager): Observable.OnPropertyChangedCallback {
    // Only a switch to true acts, and a false value is ignored.
    return createBooleanCallback { v ->
        if (v) {
            Logger.v("Reconnect after BLE adapter turned ON")
            bleManager.reconnectDisconnected()
        }
    }
}


fun createDeviceStateCallback(
    slot: DeviceSlot,
    inverters: DualSlotManager<*>,
    bleManager: BleConnectionManager,
    appInFront: ObservableBoolean,
    bluetoothOn: ObservableBoolean,
    shouldRunReconnectCall: AtomicBoolean
): Observable.OnPropertyChangedCallback {
    // Every state change is logged, but only SIGNAL_LOST triggers a reconnect.
    return createEntityCallback { deviceState: ConnectionState ->
        Logger.w(
            "Automatic ReConnector: currentState: $deviceState, " +
                "bluetoothOn: ${bluetoothOn.get()}, appInFront: ${appInFront.get()}"
        )
        // Bluetooth is checked here and again after the 15-second wait, because it may turn off in
        // between.
        if (deviceState == ConnectionState.SIGNAL_LOST && bluetoothOn.get()) {
            autoReconnect(
                slot,
                inverters,
                appInFront,
                bluetoothOn,
                bleManager,
                shouldRunReconnectCall
            )
        }
    }
}
