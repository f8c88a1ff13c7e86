/*
 * Runs the pairing exchange and data subscriptions for one connected device. onConnected enables
 * notifications on a handshake characteristic and three data characteristics. Once the handshake
 * notification is ready, it waits 500 ms and writes either the full handshake command or, when
 * reconnecting with a stored key, the reconnect command. Replies are routed by their flag byte: a
 * handshake reply saves an access key under this device's MAC and writes license bytes back, and a
 * reconnect reply is answered from that key. Every stream stops when device.connectionSubject
 * emits, and any subscription error clears the connection and schedules a delayed retry.
 */
package app.ble.protocol

import android.annotation.SuppressLint
import android.content.SharedPreferences
import app.alerts.DualDeviceSource
import app.alerts.McuEventType
import app.alerts.containsDevice
import app.alerts.findSlotIndex
import app.ble.codec.HexCodec
import app.ble.codec.toUnsigned
import app.ble.generator.CharacteristicSubscriber
import app.ble.model.ObservableText
import app.device.ConnectionNotifier
import app.device.ConnectionRetry
import app.device.DeviceConnection
import app.device.DeviceConnector
import app.log.Logger
import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit

class BleHandshake(
    private val preferences: SharedPreferences,
    private val inverters: DualDeviceSource,
    private val commandSender: CommandSender,
    private val dataListener: CharacteristicSubscriber.DataListener,
    private val device: DeviceConnection<PowerBoxDevice>,
    private val logger: ObservableText
) : ConnectionNotifier {

    companion object {
        /**
         * Shared so other code can build the same per-MAC preference key and find the stored
         * access key for a device.
         */
        val namer = AccessKeyNamer()
        /**
         * The two commands differ only in their second byte, F0 against F1, which matches the
         * reply flags that handleHandshakeResponse dispatches on.
         */
        private val handshakeCommand = HexCodec.decode("00F05454495F50424F585F563031")
        private val reconnectCommand = HexCodec.decode("00F15454495F50424F585F563031")
    }

    class AccessKeyNamer { fun keyFor(device: DeviceConnection<*>) = "access_key_${device.macAddress}" }

    /**
     * Returns null until a handshake reply has been saved for this MAC. In that case sendHandshake
     * falls back to the full handshake and handleReconnectNotify sends nothing.
     */
    private fun getStoredAccessKey(): String? = preferences.getString(namer.keyFor(device), null)

    /**
     * Each message goes both to the error-level broadcaster and into the observable text.
     */
    private fun log(s: String) { Logger.broadcaster.e(s); logger.set(s) }

    private fun handleHandshakeResponse(bs: ByteArray) {
        // Any reply that is not exactly 20 bytes is logged and dropped, so the byte indexing below
        // only runs on full-size replies.
        if (bs.size != 20) { log("Wrong handshake response size : ${HexCodec.encode(bs)}"); return }
        // byte 1 carries the handshake flag
        val h1 = bs[1].toUnsigned()
        log("handshake flag: $h1")
        when (h1) {
            0xF0 -> handleHandshakeNotify(bs)
            0xF1 -> handleReconnectNotify(bs)
            0xF2 -> log("license response: ${McuEventType.lookup(bs[2])}")
            else -> log("handshake: unknown flag")
        }
    }

    private fun handleNotification(device: DeviceConnection<PowerBoxDevice>, bs: ByteArray, s: String) {
        Logger.broadcaster.e("notify $s <-: ${HexCodec.encode(bs)}")
        // Notifications from a device that is no longer in the dual source are logged to the
        // broadcaster only and go no further.
        if (!inverters.containsDevice(device)) return
        log("Read [${device.macAddress} -- $s] ${HexCodec.encode(bs)}")
        device.sendData(bs, s)
        // If no slot index is found, the data has still been handed to the device but the listener
        // is not told.
        inverters.findSlotIndex(device)?.let { dataListener.onDataUpdated(it) }
    }

    @SuppressLint("CheckResult")
    private fun scheduleHandshake(connection: RxBleConnection, reconnecting: Boolean) {
        // The timer's disposable is discarded, which is why CheckResult is suppressed. The delay
        // cannot be cancelled once started.
        Completable.timer(500L, TimeUnit.MILLISECONDS, Schedulers.io()).subscribe { sendHandshake(reconnecting, connection) }
    }

    private fun sendHandshake(reconnecting: Boolean, connection: RxBleConnection) {
        // The reconnect command needs both conditions. A first connect, or a reconnect without a
        // stored key, sends the full handshake.
        if (reconnecting && getStoredAccessKey() != null) {
            val i = reconnectCommand; log("sending ${HexCodec.encode(i)}"); commandSender.sendRaw(connection, i)
        } else {
            val h1 = handshakeCommand; log("sending ${HexCodec.encode(h1)}"); commandSender.sendRaw(connection, h1)
        }
    }

    private fun handleHandshakeNotify(bs: ByteArray) {
        log("handshake notify <-: ${HexCodec.encode(bs)}")
        // The first value is the key that gets stored. The second value is the reply written back
        // to the device.
        val (s, bs1) = HandshakeCrypto.parseHandshake(bs)
        log("handshake <-: License: ${HexCodec.encode(bs1)}")
        // With no live connection, nothing is written and the key is not saved. apply() stores the
        // key asynchronously.
        device.connection?.let { commandSender.sendRaw(it, bs1); preferences.edit().putString(namer.keyFor(device), s).apply() }
    }

    private fun handleReconnectNotify(bs: ByteArray) {
        log("handshake reconnect notify <-: ${HexCodec.encode(bs)}")
        // Without a stored key the reconnect reply is ignored and no response is written.
        val s = getStoredAccessKey() ?: return
        val bs1 = HandshakeCrypto.buildReconnectResponse(bs, s)
        log("handshake reconnect <-: resp: ${HexCodec.encode(bs1)}")
        device.connection?.let { commandSender.sendRaw(it, bs1) }
    }

    @SuppressLint("CheckResult")
    override fun onConnected(connection: RxBleConnection, connectCall: ConnectionRetry, bleHelper: DeviceConnector, reconnecting: Boolean) {
        val handshakeUuid = UUID.fromString("0000FF01-2018-0101-8010-78805F1B35FB")
        // doOnNext fires when the notification has been enabled, so the delayed handshake write
        // always follows a subscription that can receive the reply.
        connection.setupNotification(handshakeUuid)
            .doOnNext { onConnectionReady(connection, reconnecting, it) }
            .takeUntil(device.connectionSubject)
            .flatMap { toNotificationStream(it) }
            .subscribe({ onHandshakeNotification(it) }, { onHandshakeError(connectCall, it) })

        // Each of these gets its own subscription. Its UUID string is passed along as the
        // characteristic id that sendData receives.
        val secondaryChars = listOf("0000FF02-2018-0101-8010-78805F1B35FB","0000FF03-2018-0101-8010-78805F1B35FB","0000FF04-2018-0101-8010-78805F1B35FB")
        for (s in secondaryChars) {
            connection.setupNotification(UUID.fromString(s)).flatMap { toCharacteristicStream(it) }
                .takeUntil(device.connectionSubject)
                .subscribe({ onCharacteristicNotification(s, it) }, { onCharacteristicError(connectCall, it) })
        }
    }

    /**
     * The emitted observable is ignored; only the fact that the notification is set up matters
     * here.
     */
    private fun onConnectionReady(connection: RxBleConnection, reconnecting: Boolean, l: Observable<ByteArray>) = scheduleHandshake(connection, reconnecting)
    /**
     * Returned unchanged so that flatMap flattens the inner stream into individual notification
     * payloads.
     */
    private fun toNotificationStream(notificationObservable: Observable<ByteArray>): ObservableSource<ByteArray> = notificationObservable
    private fun onHandshakeNotification(payload: ByteArray) = handleHandshakeResponse(payload)
    private fun onHandshakeError(connectCall: ConnectionRetry, e: Throwable) {
        val s = "Handshake failed due to failed the subscription to $e"
        // The connection is cleared before the delayed retry starts, so the retry begins from a
        // disconnected device.
        Logger.broadcaster.d(e, s); logger.set(s); device.clearConnection(); connectCall.startCallDelayed(device)
    }
    private fun toCharacteristicStream(notificationObservable: Observable<ByteArray>): ObservableSource<ByteArray> = notificationObservable
    private fun onCharacteristicNotification(characteristicId: String, payload: ByteArray) = handleNotification(device, payload, characteristicId)
    private fun onCharacteristicError(connectCall: ConnectionRetry, e: Throwable) {
        val s = "Failed the subscription to $e"
        Logger.broadcaster.d(e, s); logger.set(s); device.clearConnection(); connectCall.startCallDelayed(device)
    }
}
