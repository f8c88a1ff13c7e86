/*
 * Subscribes to notifications on a connected device's configured notify and write characteristics
 * and forwards checked notify payloads to the device. On connect, `onConnected` asks the
 * `DeviceConnector` for the discovered services and hands them to `subscribeToCharacteristics`,
 * which picks out the two configured UUIDs. Notify payloads go through `handleNotification`: a CRC
 * check, then `device.sendData`, then the slot listener. Each stream ends when
 * `device.connectionSubject` emits. A failed subscription clears the connection and schedules a
 * delayed reconnect, while a failed discovery is only logged.
 */
package app.ble.generator

import android.bluetooth.BluetoothGattCharacteristic
import app.alerts.DualDeviceSource
import app.alerts.findSlotIndex
import app.ble.codec.HexCodec
import app.ble.model.ObservableText
import app.checksum.PayloadChecker
import app.device.DeviceConnection
import app.device.ConnectionNotifier
import app.device.ConnectionRetry
import app.device.DeviceConnector
import app.device.simpleName
import app.log.Logger
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDeviceServices
import io.reactivex.Observable
import java.util.UUID

/**
 * Walks discovered services to subscribe for notifications on the write and
 * notify characteristics and forwards valid notify payloads to the device.
 */
class CharacteristicSubscriber(
    private val crcMatcher: PayloadChecker,
    private val inverters: DualDeviceSource,
    private val device: DeviceConnection<GeneratorStatus>,
    writeCharacteristicIdStr: String,
    notifyCharacteristicIdStr: String,
    private val deviceDataUpdatedListener: DataListener,
    private val logModel: ObservableText,
) : ConnectionNotifier {

    /**
     * Told the slot index of a device in `inverters` right after that device has been given a
     * valid payload.
     */
    interface DataListener {
        fun onDataUpdated(slot: Int)
    }

    /**
     * Parsed once at construction, so a malformed ID string makes `UUID.fromString` throw and the
     * subscriber is never built.
     */
    private val writeCharacteristicId = UUID.fromString(writeCharacteristicIdStr)

    /**
     * The message carries the device type's class name and MAC. It goes to the debug log with the
     * throwable and is also shown through `logModel`.
     */
    fun logError(e: Throwable, msg: String) {
        val message = "$msg, type: ${device.deviceType.javaClass.simpleName}, mac: ${device.macAddress}"
        Logger.broadcaster.debugThrowableMessage(e, message)
        logModel.set(message)
    }

    private val notifyCharacteristicId = UUID.fromString(notifyCharacteristicIdStr)

    private fun log(s: String) {
        val message = "$s, type: ${device.deviceType.simpleName()}, mac: ${device.macAddress}"
        Logger.broadcaster.verbose(message)
        logModel.set(message)
    }

    /**
     * Payloads from a device that has no slot in `inverters` are dropped before the CRC is
     * checked. A valid payload is forwarded, tagged with the notify UUID string, before the
     * listener learns its slot. An invalid one is only logged, and nothing is forwarded.
     */
    private fun handleNotification(uuid: UUID, bs: ByteArray) {
        val slot = inverters.findSlotIndex(device) ?: return
        val isValid = crcMatcher.validate(bs)
        if (isValid) {
            device.sendData(bs, uuid.toString())
            deviceDataUpdatedListener.onDataUpdated(slot)
            log("Read: ${HexCodec.encode(bs)} Valid: $isValid")
        } else {
            log("crc not valid")
        }
    }

    // Notifications on the write characteristic are only logged.
    private val writeCallback: (ByteArray) -> Unit = {
        Logger.broadcaster.warn("notify arrived on write")
    }

    /**
     * The connection is cleared before the delayed retry is started, so the retry works from a
     * disconnected device.
     */
    private fun onSubscribeError(
        self: CharacteristicSubscriber,
        characteristic: BluetoothGattCharacteristic,
        connectCall: ConnectionRetry,
        e: Throwable
    ) {
        self.logError(e, "Failed the subscription to ${characteristic.uuid}")
        self.device.clearConnection()
        connectCall.startCallDelayed(self.device)
    }

    /**
     * `setupNotification` emits an Observable of payloads once notifications are enabled, and
     * `flatMap` through this identity unwraps it into the payload stream.
     */
    private fun toNotificationObservable(l: Observable<ByteArray>): Observable<ByteArray> = l

    private fun subscribeToCharacteristics(
        self: CharacteristicSubscriber,
        connection: RxBleConnection,
        connectCall: ConnectionRetry,
        services: RxBleDeviceServices
    ) {
        // Characteristics from all services are merged, so a UUID that appears in several services
        // is subscribed once per occurrence.
        val characteristics = services.bluetoothGattServices
            .flatMap { it.characteristics }

        val ackCallback: (ByteArray) -> Unit = { bs ->
            self.handleNotification(self.notifyCharacteristicId, bs)
        }

        for (characteristic in characteristics) {
            // If both configured IDs are the same UUID, the notify branch wins because it is
            // checked first.
            val callback = when (characteristic.uuid) {
                self.notifyCharacteristicId -> ackCallback
                self.writeCharacteristicId -> writeCallback
                else -> null
            }
            // Characteristics matching neither ID get no subscription.
            callback ?: continue

            self.log("Subscribing to ${characteristic.uuid}")
            // `takeUntil` sits after `flatMap`, so any emission of `connectionSubject` ends the
            // payload stream for this characteristic.
            connection.setupNotification(characteristic.uuid)
                .flatMap { l -> toNotificationObservable(l) }
                .takeUntil(self.device.connectionSubject)
                .subscribe({ data -> callback(data) }, { e -> onSubscribeError(self, characteristic, connectCall, e) })
        }
    }

    /**
     * Unlike subscription errors, a discovery failure leaves the connection in place and schedules
     * no retry.
     */
    private fun onDiscoverError(self: CharacteristicSubscriber, e: Throwable) {
        self.logError(e, "discoverServices failed")
    }

    override fun onConnected(
        connection: RxBleConnection,
        connectCall: ConnectionRetry,
        bleHelper: DeviceConnector,
        isReconnect: Boolean
    ) {
        bleHelper.getCharacteristics(connection)
            .subscribe(
                { services -> subscribeToCharacteristics(this, connection, connectCall, services) },
                { e -> onDiscoverError(this, e) }
            )
    }
}
