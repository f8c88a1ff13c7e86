/*
 * Runs a handshake with the device after a BLE connection and forwards its data notifications.
 * onConnected subscribes to the handshake characteristic and, once that notification is set up,
 * sends a handshake request 500 ms later. It also subscribes to two data characteristics whose
 * payloads go to the device and the slot listener. Handshake replies are dispatched by their flag
 * byte. A first-handshake reply yields an access key, stored in preferences per MAC, and a
 * signature sent back to the device. A reconnect reply is answered with a response built from that
 * stored key. Any failed subscription clears the connection and schedules a delayed reconnect.
 */
package app.generator

import android.annotation.SuppressLint
import android.content.SharedPreferences
import app.alerts.DualDeviceSource
import app.alerts.containsDevice
import app.alerts.findSlotIndex
import app.ble.codec.HexCodec
import app.ble.codec.toUnsigned
import app.ble.model.ObservableText
import app.ble.protocol.HandshakeCrypto
import app.device.ConnectionNotifier
import app.device.ConnectionRetry
import app.device.DeviceConnection
import app.device.DeviceConnector
import app.log.Logger
import app.ble.generator.CharacteristicSubscriber
import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit

class HandshakeManager(
    private val preferences: SharedPreferences,
    private val inverters: DualDeviceSource,
    private val commandSender: InverterCommandSender,
    private val deviceDataUpdatedListener: CharacteristicSubscriber.DataListener,
    private val device: DeviceConnection<StationStatus>,
    private val logModel: ObservableText,
) : ConnectionNotifier {

    @SuppressLint("CheckResult")
    override fun onConnected(
        connection: RxBleConnection,
        connectCall: ConnectionRetry,
        bleHelper: DeviceConnector,
        reconnect: Boolean,
    ) {
        // InverterCommandSender is constructed with this same UUID.
        val handshakeNotifyCharacteristicId = UUID.fromString("4743FF01-2018-0101-8010-78805F1B35FB")
        // The request is scheduled from doOnNext, so it goes out only after notification setup
        // succeeds and the reply already has a subscriber.
        connection
            .setupNotification(handshakeNotifyCharacteristicId)
            .doOnNext { notificationObservable ->
                Logger.broadcaster.verbose("Send Handshake for MAC: ${device.macAddress}")
                sendHandshakeDelayed(connection, reconnect)
            }
            .takeUntil(device.connectionSubject)
            .flatMap { notificationObservable -> notificationObservable }
            .subscribe(
                { payload -> onHandshakeNotification(this, payload) },
                { thr -> onHandshakeSubscriptionFailed(this, connectCall, thr) },
            )
        // These two data characteristics are subscribed at once, alongside the handshake; their
        // notifications are not held back until the handshake completes.
        arrayOf("4743FF02-2018-0101-8010-78805F1B35FB", "4743FF03-2018-0101-8010-78805F1B35FB").forEach { characteristicId ->
            connection
                .setupNotification(UUID.fromString(characteristicId))
                .flatMap { notificationObservable -> notificationObservable }
                .takeUntil(device.connectionSubject)
                .subscribe(
                    { payload -> onCharacteristicNotification(this, characteristicId, payload) },
                    { thr -> onCharacteristicSubscriptionFailed(this, connectCall, thr) },
                )
        }
    }

    companion object {
        /**
         * The two requests differ only in their second byte, 0xF0 or 0xF1, the same flag values
         * handleHandshakeResponse switches on.
         */
        private val initialHandshake = HexCodec.fromHex("00F05454495F47454E435F563031")
        private val reconnectHandshake = HexCodec.fromHex("00F15454495F47454E435F563031")

        /**
         * The preferences key is the prefix followed by the device's MAC. It is not private, so
         * code outside this class can build the same key.
         */
        fun buildAccessKey(device: DeviceConnection<*>) = "access_key_${device.macAddress}"

        private fun onHandshakeNotification(manager: HandshakeManager, payload: ByteArray) {
            manager.handleHandshakeResponse(payload)
        }

        private fun onCharacteristicNotification(manager: HandshakeManager, characteristicId: String, payload: ByteArray) {
            manager.handleNotification(manager.device, payload, characteristicId)
        }

        /**
         * A failed handshake subscription logs the error, clears the device's connection and asks
         * connectCall for a delayed reconnect.
         */
        private fun onHandshakeSubscriptionFailed(manager: HandshakeManager, connectCall: ConnectionRetry, thr: Throwable) {
            val text = "Handshake failed due to failed the " +
                    "subscription to $thr, MAC: ${manager.device.macAddress}."
            Logger.broadcaster.debugThrowableMessage(thr, text)
            with(manager) {
                logModel.text = text
                device.clearConnection()
                connectCall.startCallDelayed(device)
            }
        }

        /**
         * Failure of either data characteristic gets the same recovery as a failed handshake
         * subscription.
         */
        private fun onCharacteristicSubscriptionFailed(
            manager: HandshakeManager, connectCall: ConnectionRetry, thr: Throwable,
        ) {
            val text = "Failed the subscription to $thr, MAC: ${manager.device.macAddress}"
            Logger.broadcaster.debugThrowableMessage(thr, text)
            with(manager) {
                logModel.text = text
                device.clearConnection()
                connectCall.startCallDelayed(device)
            }
        }

        private fun sendHandshakeRequest(
            reconnect: Boolean, manager: HandshakeManager, connection: RxBleConnection,
        ) {
            // A reconnect request is sent only when reconnect is set and an access key is stored
            // for this MAC. With reconnect true but no stored key, the initial request is sent
            // instead.
            if (reconnect && manager.loadAccessKey() != null) {
                reconnectHandshake.also { request ->
                    manager.logMessage("sending ${HexCodec.toHex(request)}")
                    manager.commandSender.sendRaw(connection, request)
                }
            } else {
                initialHandshake.also { request ->
                    manager.logMessage("sending ${HexCodec.toHex(request)}")
                    manager.commandSender.sendRaw(connection, request)
                }
            }
        }
    }

    private fun loadAccessKey(): String? =
        preferences.getString(buildAccessKey(device), null)

    private fun logMessage(message: String) {
        Logger.broadcaster.warn(message)
        logModel.text = message
    }

    @SuppressLint("CheckResult")
    private fun sendHandshakeDelayed(connection: RxBleConnection, reconnect: Boolean) {
        // The 500 ms timer runs on the io scheduler, so the request is sent off the thread that
        // delivered the setup emission.
        Completable.timer(500L, TimeUnit.MILLISECONDS, Schedulers.io())
            .subscribe { sendHandshakeRequest(reconnect, this, connection) }
    }

    private fun handleHandshakeResponse(payload: ByteArray) {
        // A reply must be exactly 20 bytes; anything else is logged and ignored before payload[1]
        // or payload[2] is read.
        if (payload.size != 20) {
            logMessage("Wrong handshake response size : ${HexCodec.toHex(payload)}")
            return
        }
        // The flag is read as unsigned so it can be compared with the int literals 0xf0 to 0xf2.
        val responseFlag = payload[1].toUnsigned()
        logMessage("handshake flag: $responseFlag")
        when (responseFlag) {
            0xf0 -> handleHandshakeNotify(payload)
            0xf1 -> handleReconnectNotify(payload)
            // Flag 0xf2 carries a status byte at index 2, which is only logged.
            0xf2 -> logMessage("handshake response: ${payload[2].toUnsigned()}")
            else -> logMessage("handshake: unknown flag")
        }
    }

    private fun handleNotification(
        target: DeviceConnection<StationStatus>,
        payload: ByteArray, characteristicId: String,
    ) {
        Logger.broadcaster.warn("notify $characteristicId <-: ${HexCodec.toHex(payload)}")
        // The raw payload is logged above even for a device outside the inverter slots, but only a
        // device found there has its data forwarded.
        if (!inverters.containsDevice(target)) {
            return
        }
        logMessage("Read [${target.macAddress} -- $characteristicId] ${HexCodec.toHex(payload)}")

        target.sendData(payload, characteristicId)
        // If the slot lookup fails after containsDevice succeeded, the data is still forwarded but
        // no listener is called.
        inverters.findSlotIndex(target)?.let { deviceDataUpdatedListener.onDataUpdated(it) }
    }

    private fun handleHandshakeNotify(payload: ByteArray) {
        logMessage("handshake notify <-: ${HexCodec.toHex(payload)}")
        // parseHandshake splits the reply into the access key to keep and the signature to send
        // back.
        val (accessKey, signature) = HandshakeCrypto.parseHandshake(payload)
        logMessage("handshake <-: License: ${HexCodec.toHex(signature)}")
        // Sending the signature and storing the key both need a live connection. With none, the
        // key is not saved, so a later reconnect falls back to the initial request.
        device.connection?.let {
            commandSender.sendRaw(it, signature)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so loadAccessKey sees the key right away.
            preferences.edit().putString(buildAccessKey(device), accessKey)
                .apply()
        }
    }

    private fun handleReconnectNotify(eventPayload: ByteArray) {
        logMessage("handshake reconnect notify <-: ${HexCodec.toHex(eventPayload)}")
        // Without a stored key, no reconnect response is sent.
        val accessKey = loadAccessKey() ?: return
        HandshakeCrypto.buildReconnectResponse(eventPayload, accessKey).also { response ->
            logMessage("handshake reconnect <-: resp: ${HexCodec.toHex(response)}")
            device.connection?.let { commandSender.sendRaw(it, response) }
        }
    }
}
