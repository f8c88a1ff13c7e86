/*
 * Turns a connected BLE link into a stream of checked device data. onConnected asks the connector
 * for the GATT services, and subscribeToServices subscribes to notifications on the two configured
 * characteristics. Payloads from the notify characteristic go through handleReadPayload, which
 * needs an inverter slot and a passing checksum before it hands the bytes to the device and tells
 * the listener which slot changed. Notifications on the write characteristic are only logged.
 * Every subscription ends when the device's connection subject emits, and a failed subscription
 * clears the connection and schedules a delayed reconnect.
 */
package app.generator

import android.bluetooth.BluetoothGattCharacteristic
import app.alerts.DualDeviceSource
import app.alerts.findSlotIndex
import app.ble.codec.HexCodec
import app.ble.model.ObservableText
import app.checksum.PayloadChecker
import app.device.ConnectionNotifier
import app.device.ConnectionRetry
import app.device.DeviceConnection
import app.device.DeviceConnector
import app.device.simpleName
import app.log.Logger
import app.ble.generator.CharacteristicSubscriber
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDeviceServices
import java.util.UUID

class GattConnectionHandler(
    private val crcMatcher: PayloadChecker,
    private val inverters: DualDeviceSource,
    private val device: DeviceConnection<LowFuelMessage>,
    writeCharacteristicIdStr: String,
    notifyCharacteristicIdStr: String,
    private val deviceDataUpdatedListener: CharacteristicSubscriber.DataListener,
    private val logModel: ObservableText,
) : ConnectionNotifier {

    /**
     * UUID.fromString throws IllegalArgumentException for a malformed string, so a bad id fails
     * when the handler is constructed, not later at discovery.
     */
    private val writeCharacteristicId = UUID.fromString(writeCharacteristicIdStr)
    private val notifyCharacteristicId = UUID.fromString(notifyCharacteristicIdStr)

    override fun onConnected(
        connection: RxBleConnection,
        connectCall: ConnectionRetry,
        bleHelper: DeviceConnector,
        reconnect: Boolean,
    ) {
        // Results and errors are routed to companion functions that receive this handler
        // explicitly as m.
        bleHelper
            .getCharacteristics(connection)
            .subscribe(
                { services -> subscribeToServices(this, connection, connectCall, services) },
                { thr -> onDiscoveryFailed(this, thr) },
            )
    }

    private fun logWithDeviceInfo(message: String) {
        val text = "$message, type: ${device.deviceType.simpleName()}, mac: ${device.macAddress}"
        Logger.broadcaster.verbose(text)
        logModel.text = text
    }

    fun logError(thr: Throwable?, message: String) {
        val text = "$message, type: ${device.deviceType.javaClass.simpleName}, mac: ${device.macAddress}"
        Logger.broadcaster.debugThrowableMessage(thr, text)
        logModel.text = text
    }

    private fun handleReadPayload(characteristic: UUID, payload: ByteArray) {
        // Data of a device that has no inverter slot is dropped.
        val freeSlotToUse = inverters.findSlotIndex(device) ?: return

        // Only a payload the checker accepts reaches the device and the listener; a rejected one
        // is only logged.
        val valid = crcMatcher.validate(payload)
        if (valid) {
            device.sendData(payload, characteristic.toString())
            // The listener receives only the slot index found above, not the payload.
            deviceDataUpdatedListener.onDataUpdated(freeSlotToUse)
            logWithDeviceInfo("Read: ${HexCodec.toHex(payload)} Valid: $valid")

        } else {
            logWithDeviceInfo("crc not valid")
        }
    }

    companion object {
        private fun onDiscoveryFailed(m: GattConnectionHandler, thr: Throwable) {
            m.logError(thr, "discoverServices failed")
        }

        private fun subscribeToServices(
            m: GattConnectionHandler,
            connection: RxBleConnection,
            connectCall: ConnectionRetry,
            services: RxBleDeviceServices,
        ) {
            // Characteristics of all services go into one list, so a characteristic is matched by
            // UUID alone, whatever service holds it; if several services expose the same UUID,
            // each copy gets its own subscription.
            val characteristics = ArrayList<BluetoothGattCharacteristic>()
            services.bluetoothGattServices.forEach { gattService ->
                val gattCharacteristics = gattService.characteristics
                characteristics.addAll(gattCharacteristics)
            }

            characteristics.forEach { characteristic ->
                val callback: ((ByteArray) -> Unit)? = when (characteristic.uuid) {
                    m.notifyCharacteristicId -> {
                        { payload: ByteArray -> m.handleReadPayload(m.notifyCharacteristicId, payload) }
                    }

                    m.writeCharacteristicId -> {
                        WriteNotifyLogger
                    }

                    else -> null
                }

                // A characteristic matching neither id gets no subscription.
                if (callback != null) {
                    m.logWithDeviceInfo("Subscribing to ${characteristic.uuid}")
                    // flatMap swaps the setup emission for the stream of payloads, and takeUntil
                    // ends that stream when the device's connection subject emits, so
                    // notifications stop with the connection.
                    connection.setupNotification(characteristic.uuid)
                        .flatMap { notificationObservable -> notificationObservable }
                        .takeUntil(m.device.connectionSubject)
                        .subscribe({ payload -> callback(payload) }, { thr -> onSubscriptionFailed(m, characteristic, connectCall, thr) })
                }
            }
        }

        /**
         * One failed subscription drops the whole connection: the device's connection is cleared
         * first, and a delayed reconnect is then requested for the same device.
         */
        private fun onSubscriptionFailed(m: GattConnectionHandler, characteristic: BluetoothGattCharacteristic, connectCall: ConnectionRetry, thr: Throwable) {
            m.logError(thr, "Failed the subscription to ${characteristic.uuid}")
            with(m) {
                device.clearConnection()
                connectCall.startCallDelayed(device)
            }
        }

        private fun logWriteNotification(payload: ByteArray) {
            Logger.broadcaster.warn("notify arrived on write")
        }
    }

    /**
     * Callback for the write characteristic: it logs a fixed warning and does not look at the
     * payload.
     */
    private object WriteNotifyLogger : (ByteArray) -> Unit {
        override fun invoke(payload: ByteArray) = logWriteNotification(payload)
    }
}
