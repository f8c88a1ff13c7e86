/*
 * Connects Bluetooth LE generator devices into a primary slot and, when hasSecondaryGenerator is
 * set, a secondary slot, and keeps each slot's MAC address, name and version in SharedPreferences.
 * connectToPairedDevice and connectBleDevice pick the slot and its key set and may first wait for
 * the device to appear in a scan. connectDevice then opens the link, and onConnectionEstablished
 * saves the keys, passes the connection to the slot's notifier and watches its state. tryReconnect
 * gives each idle slot a ReconnectCall whose connect function, built by createConnectCall, calls
 * connectToPairedDevice again, and onConnectFailure decides whether to retry. While reconnectLock
 * is set, these entry points stop early.
 */
package app.device

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Build
import androidx.databinding.ObservableBoolean
import app.alerts.BleDataCallback
import app.alerts.DeviceSlot
import app.alerts.DualSlotManager
import app.alerts.asPresetDevice
import app.ble.generator.InverterSlot
import app.ble.model.Callback
import app.log.Logger
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.BleAlreadyConnectedException
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import com.polidea.rxandroidble2.exceptions.BleGattException
import com.polidea.rxandroidble2.scan.ScanResult
import io.reactivex.android.schedulers.AndroidSchedulers
import java.nio.channels.AlreadyConnectedException
import java.util.concurrent.TimeUnit

/**
 * reconnectLock is read on every connect path. While it is true, tryReconnect, connectBleDevice,
 * connectDevice and the connect calls from createConnectCall do nothing, and connect failures are
 * logged without a retry.
 */
class BleConnectionManager(
    private val bleHelper: DeviceConnector,
    private val sharedPreferences: SharedPreferences,
    private val workModeManager: Callback,
    private val inverters: DualSlotManager<*>,
    private val bluetoothOn: ObservableBoolean,
    private val hasSecondaryGenerator: Boolean,
    private val logExceptionF: (Throwable) -> Unit,
    private val reconnectLock: ObservableBoolean,
) {

    private fun onConnectionState(device: DeviceConnection<*>, state: RxBleConnection.RxBleConnectionState) {
        applyConnectionState(device, state)
    }

    private fun reportError(e: Throwable) {
        logExceptionF(e)
    }

    /**
     * DISCONNECTED clears the device's connection; every other state only calls updateState and
     * leaves the connection in place.
     */
    private fun <TELEMETRY_OBS : BleDataCallback> applyConnectionState(device: DeviceConnection<TELEMETRY_OBS>,
                                                                       state: RxBleConnection.RxBleConnectionState) {
        logDevice(device, "State: $state")
        if (state == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
            device.clearConnection()
        }
        else {
            device.updateState()
        }
    }

    /**  Force a reconnect attempt for the given slots. */
    fun forceReconnect(vararg slots: DeviceSlot) {
        logInfo("forceAttemptReconnect for $slots")
        // Uses RECONNECT rather than RESUME_SCAN, so connectBleDevice scans for the device before
        // connecting; tryReconnect skips slots that are already connected or connecting.
        tryReconnect(ReconnectSettings(ReconnectStrategy.RECONNECT, getReconnectDelayMs()), *slots)
    }

    /**
     * Returns the four preference keys (MAC, name, BLE version, MCU version) for the primary or
     * secondary slot. unpairSlot and restorePairedGenerators write the same key strings inline, so
     * a renamed key has to be changed there as well.
     */
    private fun pairingPrefs(primary: Boolean): GeneratorPrefsKeys {
        return if (primary) {
            GeneratorPrefsKeys(
                "primary_paired_generator_id",
                "primary_paired_generator_name_id",
                "primary_paired_generator_version_id",
                "primary_paired_mcu_generator_version_id",
            )
        }
        else {
            GeneratorPrefsKeys(
                "secondary_paired_generator_id",
                "secondary_paired_generator_name_id",
                "secondary_paired_generator_version_id",
                "secondary_paired_mcu_generator_version_id",
            )
        }
    }


    /**
     * Builds the connect function that a ReconnectCall runs for a slot. It connects only when the
     * slot still holds a DeviceConnection, isConnectionReusable approves and reconnectLock is
     * clear; otherwise it only logs. The device's own deviceType is passed as the profile, so the
     * reconnect keeps the same profile.
     */
    fun createConnectCall(slot: DeviceSlot): (ReconnectCall<*>) -> Unit = { connectCall ->
        val device = slot.device as? DeviceConnection<*>
        if (device != null && isConnectionReusable(device,
                connectCall) && !reconnectLock.get()) {
            logDevice(device, "Reconnect: getReconnectF will attempt connection")
            connectToPairedDevice(device.macAddress, connectCall.connectionInfo, device.deviceType)
        }
        else {
            logInfo("connectToPairedDevice skipped: MAC ${device?.macAddress} connectCall: $connectCall")
        }
    }


    /**
     * Error path of the connect subscription in connectDevice. While reconnectLock is set, the
     * failure is only logged.
     */
    private fun onConnectFailure(
        s: String,
        e: Throwable,
        device: DeviceConnection<*>,
        reconnectCall: ReconnectCall<*>
    ) {
        logConnectError(reconnectCall, s, e)
        if (reconnectLock.get()) {
            Logger.broadcaster.verbose("stop reconnect due to reconnect lock")
        }
        else {
            // A BleGattException clears the connection. A delayed retry follows only when SDK_INT is
            // above 21; otherwise nothing more happens. Any other error type not listed here is
            // only logged.
            if (e is BleGattException) {
                device.clearConnection()
                if (Build.VERSION.SDK_INT > 21) {
                    Logger.broadcaster.verbose("reconnectCall after BleGattException")
                    reconnectCall.startCallDelayed(device)
                }
            }
            else if (e is BleDisconnectedException || e is AlreadyConnectedException || e is BleAlreadyConnectedException) {
                val simpleName = e.javaClass.simpleName
                // A retry happens only for a RESUME_SCAN call while Bluetooth is on, with false
                // passed to startCallDelayed. Otherwise the connection is cleared and the pending
                // reconnect is cancelled, which ends the retry chain.
                if (bluetoothOn.get() && reconnectCall.connectionInfo.strategy == ReconnectStrategy.RESUME_SCAN) {
                    Logger.broadcaster.verbose("reconnectCall, strategy: ${reconnectCall.connectionInfo.strategy} after $simpleName queued, bluetoothOn: ${bluetoothOn.get()}")
                    device.clearConnection()
                    reconnectCall.startCallDelayed(device, false)
                }
                else {
                    device.clearConnectionAndCancelReconnect()
                }
            }
        }
    }


    /**
     * Returns null when no MAC is stored, so restorePairedGenerators skips that slot. A missing
     * name falls back to a fixed default, so a stored MAC alone is enough to restore the pairing.
     */
    private fun readPairedGenerator(idKey: String, nameKey: String): Pair<String, String>? {
        val mac = sharedPreferences.getString(idKey, null) ?: return null
        val name = sharedPreferences.getString(nameKey, null) ?: "GenControl-RY23BT"
        return mac to name
    }

    private fun logDevice(device: DeviceConnection<*>, s: String) {
        Logger.broadcaster.verbose("$s, type: ${device.deviceType.name}, MAC: ${device.macAddress}, id: ${device.deviceType.simpleName()}")
    }

    private fun logInfo(s: String) {
        Logger.broadcaster.verbose(s)
    }

    private fun logError(e: Throwable, s: String) {
        Logger.broadcaster.debugThrowableMessage(e, s)
    }

    /** Whether the given connect call may go on connecting the device; with Bluetooth off the device's current call is cancelled. */
    private fun isConnectionReusable(device: DeviceConnection<*>, connectCall: ConnectionRetry): Boolean {
        // A call that reports it should not retry is refused before Bluetooth is checked.
        if (!connectCall.shouldRetry()) {
            return false
        }
        if (bluetoothOn.get()) {
            // With Bluetooth on, a new attempt goes ahead only when isCallCompleted reports that
            // the device's current call is done.
            return device.isCallCompleted()
        }
        // With Bluetooth off, the device's pending call is cancelled instead of being left to
        // retry.
        device.currentConnectCall?.cancel()
        return false
    }

    private fun logConnectError(reconnectCall: ReconnectCall<*>, s: String, e: Throwable) {
        logError(e, "Connection error for $s while ${reconnectCall.connectionInfo.strategy}")
    }

    /**
     * Fills only slots without a real device, so a device already in a slot is never replaced. The
     * secondary slot is read only when hasSecondaryGenerator is true.
     */
    fun restorePairedGenerators() {
        if (!inverters.primarySlot.hasRealDevice) {
            readPairedGenerator("primary_paired_generator_id",
                "primary_paired_generator_name_id")?.let { (id, name) ->
                inverters.connectPrimary(id, name)
            }
        }
        if (hasSecondaryGenerator && !inverters.secondarySlot.hasRealDevice) {
            readPairedGenerator("secondary_paired_generator_id",
                "secondary_paired_generator_name_id")?.let { (id, name) ->
                inverters.connectSecondary(id, name)
            }
        }
    }

    fun reconnectDisconnected() {
        restorePairedGenerators()
        // Restoring first means slots just filled from preferences are included. Each slot holding
        // a real device that is not connected is then reconnected; when there is none,
        // tryReconnect is not called.
        val disconnected = inverters.slots.filter { it.hasRealDevice && !it.isConnected }
        if (disconnected.isNotEmpty()) {
            tryReconnect(ReconnectSettings(ReconnectStrategy.RECONNECT, getReconnectDelayMs()), *disconnected.toTypedArray())
        }
    }

    fun unpairSlot(slot: DeviceSlot) {
        // When canDispatch() is true, the keys of both slots are removed whichever slot is passed,
        // and that slot is emptied. Otherwise dispatch() runs: slot index 0 only reloads
        // preferences into the manager, while any other index is emptied and only the secondary
        // keys are removed.
        if (workModeManager.canDispatch()) {
            val device = slot.device
            // A missing connection is only logged; the keys are still removed and the slot is
            // still emptied.
            if (device !is DeviceConnection<*>) {
                Logger.broadcaster.error("unpairGenerator - Device not found")
            }
            // In SharedPreferences, putString with null removes the key, and apply() writes
            // asynchronously.
            sharedPreferences.edit().putString("primary_paired_generator_id", null)
                .putString("primary_paired_generator_name_id", null)
                .putString("primary_paired_generator_version_id", null)
                .putString("primary_paired_mcu_generator_version_id", null)
                .putString("secondary_paired_generator_id", null)
                .putString("secondary_paired_generator_name_id", null)
                .putString("secondary_paired_generator_version_id", null)
                .putString("secondary_paired_mcu_generator_version_id", null).apply()
            slot.setDevice(NoDevice())
        }
        else {
            workModeManager.dispatch()
            when (slot.slotIndex) {
                0 -> {
                    inverters.loadPreferences(sharedPreferences)
                }

                else -> {
                    val device = inverters.secondaryDevice
                    if (device !is DeviceConnection<*>) {
                        Logger.broadcaster.error("unpairGenerator - Device not found")
                    }
                    slot.setDevice(NoDevice())
                    sharedPreferences.edit()
                        .putString("secondary_paired_generator_id", null)
                        .putString("secondary_paired_generator_name_id", null)
                        .putString("secondary_paired_generator_version_id", null)
                        .putString("secondary_paired_mcu_generator_version_id",
                            null)
                        .apply()
                }
            }
        }
    }

    fun unpairGenerator(generator: InverterSlot) {
        val slot = inverters.getSlot(generator)
        unpairSlot(slot)
        slot.device.asPresetDevice()?.macAddress
    }



    /**
     * Skips slots without a DeviceConnection and devices that are already connected or connecting.
     * For each remaining device, its current connection and reconnect are cleared and cancelled
     * before a new ReconnectCall with the given settings is started.
     */
    fun tryReconnect(reconnectSettings: ReconnectSettings, vararg slots: DeviceSlot) {
        if (reconnectLock.get()) {
            logInfo("try to reconnect skipped due to reconnect locked")
        }
        else {
            for (slot in slots) {
                if (slot.device !is DeviceConnection<*>) {
                } else {
                    val device =  slot.device as DeviceConnection<*>
                    val isConnected = device.isConnected
                    val isConnecting = device.isConnecting
                    if (!isConnected && !isConnecting) {
                        device.clearConnectionAndCancelReconnect()
                        val reconnectCall = ReconnectCall(device,
                            reconnectSettings,
                            createConnectCall(slot))
                        logInfo("try to reconnect executed: deviceCall: ${device.currentConnectCall}, newCall: $reconnectCall")
                        device.connect(reconnectCall)
                    }
                    else {
                        logInfo("try to reconnect skipped - device connected: $isConnected, connecting: $isConnecting")
                    }
                }
            }
        }
    }


    @SuppressLint("CheckResult")
    fun runAfterScanDelay(
        list: List<String>?,
        success: () -> Unit,
        failure: () -> Unit
    ) {
        Logger.broadcaster.verbose("runAfterBLEScanDelay macs: $list, called $success")
        // Runs success on the first scan result, and failure on a scan error or when no result
        // arrives within 30000 ms. If the scan completes without any result, firstElement
        // completes empty and neither callback runs. The subscription is not kept, so it cannot be
        // disposed from here.
        bleHelper.scanForDevices(emptyList(), list)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).timeout(30000L,
            TimeUnit.MILLISECONDS).firstElement()
            .subscribe({ e -> onScanSuccess(list, success, e) }, { e -> onScanFailure(list, failure, e) })
    }

    private fun onScanSuccess(list: List<String>?, success: () -> Unit, e: ScanResult) {
        Logger.broadcaster.verbose("runAfterBLEScanDelay - success(), macs: $list,  scanResult:  $e")
        success()
    }

    private fun onScanFailure(list: List<String>?, failure: () -> Unit, e: Throwable) {
        Logger.broadcaster.verbose("runAfterBLEScanDelay - failure(), macs: $list, failure() with: exception: $e")
        failure()
    }



    /**
     * Clear slot after failed pairing.
     */
    fun clearFailedPairing(slot: DeviceSlot) {
        Logger.broadcaster.verbose("Clear slot: ${slot.slotIndex}, MAC: ${slot.connectedDevice?.macAddress} after FAILED pairing.")
        // A slot index equal to PRIMARY's ordinal selects the primary keys; any other index
        // selects the secondary keys. The keys are removed before the connection is cleared and
        // the slot is emptied.
        val keys = pairingPrefs(slot.slotIndex == InverterSlot.PRIMARY.ordinal)
        sharedPreferences.edit().putString(keys.macKey, null).putString(keys.nameKey, null)
            .putString(keys.bleVerKey, null).putString(keys.mcuVerKey, null).apply()
        slot.connectedDevice?.clearConnectionAndCancelReconnect()
        slot.setDevice(NoDevice())
    }


    @SuppressLint("CheckResult")
    fun connectBleDevice(
        bleDevice: RxBleDevice,
        reconnectSettings: ReconnectSettings,
        preciseDeviceType: DeviceProfile<*>,
        version: String? = null
    ) {
        if (reconnectLock.get()) {
            logInfo("connect to device skipped due to reconnect lock")
        }
        else {
            val macAddress = bleDevice.macAddress
            val primary = inverters.primaryDevice
            val secondary = inverters.secondaryDevice
            val slot: DeviceSlot
            val devPrefs: GeneratorPrefsKeys
            // Slot choice for a device with MAC B works as follows. If the primary slot holds a
            // connection with another MAC A, B goes to the secondary slot, but only when a
            // secondary slot is allowed and it does not hold a connection with a third MAC;
            // otherwise the device is rejected with an error log. If the primary slot holds no
            // connection, or holds B, B goes to the primary slot.
            if (primary is DeviceConnection<*> && primary.macAddress != macAddress) {
                if (!hasSecondaryGenerator || (secondary is DeviceConnection<*> && secondary.macAddress != macAddress)) {
                    Logger.broadcaster.error("more than 2 devices found!")
                    return
                }
                else {
                    slot = inverters.secondarySlot
                    devPrefs = pairingPrefs(false)
                }
            }
            else {
                slot = inverters.primarySlot
                devPrefs = pairingPrefs(true)
            }
            // Read before the scan, so the timeout path clears the device that was in the slot
            // when the call was made.
            val connectedDevice = slot.connectedDevice
            // RESUME_SCAN connects at once; any other strategy first waits for this MAC to appear
            // in a scan.
            if (reconnectSettings.strategy == ReconnectStrategy.RESUME_SCAN) {
                connectDevice(bleDevice,
                    reconnectSettings,
                    preciseDeviceType,
                    version,
                    slot,
                    devPrefs)
            }
            else {
                runAfterScanDelay(listOf(bleDevice.macAddress),
                    { connectDevice(bleDevice, reconnectSettings, preciseDeviceType, version, slot, devPrefs) },
                    {
                        logInfo("BLE Scan TimedOut for device devIdx: ${slot.slotIndex}, MAC: $macAddress")
                        connectedDevice?.clearConnectionAndCancelReconnect()
                    })
            }
        }
    }



    fun connectToPairedDevice(
        pairedMac: String,
        reconnectSettings: ReconnectSettings,
        preciseDeviceType: DeviceProfile<*>
    ) {
        Logger.broadcaster.verbose("connectToPairedDevice: $pairedMac")

        // No version is passed, so onConnectionEstablished leaves the stored version as it is.
        connectBleDevice(
            bleHelper.bleDeviceFor(pairedMac),
            reconnectSettings,
            preciseDeviceType
        )
    }




    @SuppressLint("CheckResult", "Range")
    private fun connectDevice(
        bleDevice: RxBleDevice,
        reconnectSettings: ReconnectSettings,
        preciseDeviceType: DeviceProfile<*>,
        version: String?,
        slot: DeviceSlot,
        devPrefs: GeneratorPrefsKeys,
    ) {
        // Checked again because the lock may have been set while connectBleDevice waited for the
        // scan.
        if (reconnectLock.get()) {
            logInfo("connect to device skipped due to reconnect lock")
        }
        else {
            val macAddress = bleDevice.macAddress
            logInfo("will attempt to pair device devIdx: ${slot.slotIndex}, MAC: $macAddress")
            var deviceRef: DeviceAndNotifySubscriber<*>
            val existing = slot.connectedDevice
            // A matching MAC reuses the slot's existing device and its type. A different or absent
            // device gets a new handle from preciseDeviceType, and that handle is put into the
            // slot before connecting.
            if (existing != null && existing.macAddress == macAddress) {
                // Reconnect to the same device type and MAC address.
                deviceRef = existing.deviceType.createActiveContext(existing,
                    reconnectSettings,
                    slot,
                    this)
            }
            else {
                deviceRef = preciseDeviceType.createDeviceHandle(macAddress,
                    reconnectSettings,
                    slot,
                    this)
                slot.setDevice(deviceRef.device)
            }

            val device = deviceRef.device
            val notifySubscriber: ConnectionNotifier = deviceRef.notifySubscriber
            val reconnectCall: ReconnectCall<*> = deviceRef.reconnectCall
            // The connection stream and its subscription end when device.connectionSubject emits;
            // errors go to onConnectFailure through onReconnectError.
            bleHelper.connectDevice(bleDevice,
                reconnectSettings.autoConnect)
                .takeUntil(device.connectionSubject).subscribe({ connection ->
                    onConnectionEstablished(device,
                        slot,
                        devPrefs,
                        macAddress,
                        bleDevice,
                        version,
                        notifySubscriber,
                        reconnectCall,
                        connection)
                }, { e -> onReconnectError(macAddress, device, reconnectCall, e) })
        }
    }

    private fun onReconnectError(
        s: String,
        device: DeviceConnection<*>,
        reconnectCall: ReconnectCall<*>,
        e: Throwable
    ) {
        onConnectFailure(s, e, device, reconnectCall)
    }

    private fun onConnectionEstablished(
        device: DeviceConnection<*>,
        slot: DeviceSlot,
        devPrefs: GeneratorPrefsKeys,
        macAddress: String,
        bleDevice: RxBleDevice,
        version: String?,
        notifySubscriber: ConnectionNotifier,
        reconnectCall: ReconnectCall<*>,
        connection: RxBleConnection
    ) {
        logInfo("Request MTU: RequestSize: ${device.deviceType.maxBluetoothRetries}")
        // deviceType.maxBluetoothRetries is sent as the MTU size, but only when isMaxRetryDefault
        // is false. The request is retried up to 2 more times, its outcome is only logged, and the
        // steps below do not wait for it.
        if (!device.deviceType.isMaxRetryDefault) {
            logInfo("Request MTU: initialize")
            connection.requestMtu(device.deviceType.maxBluetoothRetries).retry(2L)
                .subscribe({ integer: Int? -> onMtuSucceeded(integer) }) { e -> onMtuFailed(e) }
        }
        logDevice(device, "Connection established: ${connection.simpleName()} for devIdx: ${slot.slotIndex}")
        // The MAC is always saved. The name and version are saved only when they are non-null, so
        // otherwise the stored values stay.
        val editor = sharedPreferences.edit()
        editor.putString(devPrefs.macKey, macAddress)
        bleDevice.name?.let { editor.putString(devPrefs.nameKey, it) }
        version?.let {
            editor.putString(devPrefs.bleVerKey, it)
            Logger.broadcaster.verbose("save device version - $version")
        }
        editor.apply()
        // The connection is stored on the device before the notifier is told about it.
        device.setConnection(connection)
        // hasDevice is false only when the slot now holds NoDevice.
        val hasDevice = slot.device !is NoDevice
        notifySubscriber.onConnected(connection, reconnectCall, bleHelper, hasDevice)
        // State changes are followed until connectionSubject emits; a DISCONNECTED state clears
        // the connection through applyConnectionState.
        bleDevice.observeConnectionStateChanges()
            .takeUntil(device.connectionSubject)
            .subscribe({ a -> onConnectionState(device, a) }, { e -> reportError(e) })
    }

    private fun onMtuSucceeded(integer: Int?) {
        logInfo("Request MTU: succeeded")
    }

    private fun onMtuFailed(e: Throwable?) {
        logInfo("Request MTU: failed")
    }
}
