/*
 * Handles the generator's notify characteristic for one DeviceConnection. onConnected subscribes
 * to notifications, and once they are set up, startHandshake sends the handshake magic after 500
 * ms. onNotify then handles each notification. If the device is not in the dual source, the
 * notification is ignored. A handshake request gets an answer. Anything else is checked by the
 * payload checker, and if valid it is passed to the device and reported to the listener by slot
 * index. A subscription error clears the connection and schedules a reconnect.
 */
package app.generator.telemetry

import android.annotation.SuppressLint
import android.content.SharedPreferences
import app.alerts.DualDeviceSource
import app.alerts.findSlotIndex
import app.alerts.containsDevice
import app.ble.codec.HandshakeResponseFactory
import app.ble.codec.HexCodec
import app.ble.generator.CharacteristicSubscriber
import app.checksum.PayloadChecker
import app.device.ConnectionNotifier
import app.device.ConnectionRetry
import app.device.DeviceConnection
import app.device.DeviceConnector
import app.device.GenCommandSender
import app.log.Logger
import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit

class TelemetryNotifyHandler(
    private val crcMatcher: PayloadChecker,
    private val bleCommandSender: GenCommandSender,
    private val notifyCharacteristicIdStr: String,
    private val sharedPreferences: SharedPreferences,
    private val device: DeviceConnection<TelemetryData>,
    private val inverters: DualDeviceSource,
    private val deviceDataUpdatedListener: CharacteristicSubscriber.DataListener? = null,
) : ConnectionNotifier {
    /**
     * This is parsed once, at construction, so a malformed id string makes UUID.fromString throw
     * and the handler cannot be built.
     */
    private val notifyUuid = UUID.fromString(notifyCharacteristicIdStr)

    private fun logReadResult(bs: ByteArray, characteristicUuid: String, valid: Boolean) {
        val bytesReadHex = HexCodec.toHex(bs)
        Logger.broadcaster.warn("Read [%s] %s valid: %s", characteristicUuid, bytesReadHex, valid)
    }

    private fun onNotify(
        characteristicUuid: String,
        device: DeviceConnection<TelemetryData>,
        payload: ByteArray
    ) {
        Logger.broadcaster.warn("notify <-: ${HexCodec.toHex(payload)}")
        // Notifications for a device that is no longer held by the dual source are dropped before
        // any handshake or data handling.
        val isDevice = inverters.containsDevice(device)
        if (!isDevice) return
        // Handshake requests are checked before validation, so they are never passed to the
        // payload checker or forwarded to the device.
        if (HandshakeResponseFactory.isHandshakeRequest(payload)) {
            val connection = device.connection
            if (connection != null) {
                val magic = sharedPreferences.getString("HANDSHAKE_MAGIC", "")!!
                val response =
                    HandshakeResponseFactory.buildResponse(payload, HexCodec.fromHex(magic))
                val dataToSend = response.responseToSendToMcu
                val newToken = response.magicToSave
                // The new token is saved before the response is sent, so the next handshake
                // request is answered from this token. With no connection, the request is dropped
                // but still not treated as data.
                sharedPreferences.edit().putString("HANDSHAKE_MAGIC", HexCodec.toHex(newToken)).apply()
                bleCommandSender.sendRaw(connection, dataToSend)
            }
            return
        }
        // Invalid payloads are logged but go no further.
        val valid = crcMatcher.validate(payload)
        logReadResult(payload, characteristicUuid, valid)
        if (valid) {
            device.sendData(payload, notifyCharacteristicIdStr)
            // The listener is told only when the device still has a slot index, and only if a
            // listener was given.
            inverters.findSlotIndex(device)?.let { deviceDataUpdatedListener?.onDataUpdated(it) }
        }
    }

    @SuppressLint("CheckResult")
    private fun startHandshake(connection: RxBleConnection) {
        Logger.broadcaster.warn("HANDSHAKE, Notification has been set up, device requires handshake")
        // The timer emits once, 500 ms later, on the computation scheduler, so each notification
        // setup sends the magic a single time.
        val interval = Observable.timer(500, TimeUnit.MILLISECONDS, Schedulers.computation())
        interval.subscribe {
            Logger.broadcaster.warn("sending ${HexCodec.toHex(HandshakeResponseFactory.getMagic())}")
            bleCommandSender.sendRaw(connection, HandshakeResponseFactory.getMagic())
        }
    }

    @SuppressLint("CheckResult")
    override fun onConnected(
        connection: RxBleConnection,
        connectCall: ConnectionRetry,
        bleHelper: DeviceConnector,
        isReconnect: Boolean
    ) {
        // doOnNext fires when notification setup emits its inner observable, before flatMap turns
        // that into the stream of payloads. This makes the handshake start only after the
        // generator can answer through notifications.
        connection.setupNotification(notifyUuid)
            .doOnNext {
                startHandshake(connection)
            }
            .takeUntil(device.connectionSubject)
            .flatMap { it }
            .subscribe(
                { payload -> onNotify(notifyCharacteristicIdStr, device, payload) },
                {
                    Logger.broadcaster.debugThrowableMessage(
                        it,
                        "Failed the subscription to $notifyCharacteristicIdStr"
                    )
                    // The connection is cleared before startCallDelayed runs, so the reconnect
                    // starts from a device with no connection attached.
                    device.clearConnection()
                    connectCall.startCallDelayed(device)
                }
            )
    }
}
