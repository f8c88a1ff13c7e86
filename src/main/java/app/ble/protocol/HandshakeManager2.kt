package app.ble.protocol

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.databinding.ObservableBoolean
import app.alerts.DualDeviceSource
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
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Manages the BLE handshake and notification subscription lifecycle.
 *
 * After a device connects this class:
 * 1. Waits 500 ms then sends the handshake packet.
 * 2. Processes the two-phase handshake response (license negotiation or reconnection).
 * 3. Subscribes to the data notification characteristics.
 * 4. Forwards incoming notification data to the device and reports its slot in [inverters].
 */
class HandshakeManager2(
    private val prefs: SharedPreferences,
    private val inverters: DualDeviceSource,
    private val bleCommandSender: CommandSender,
    private val deviceDataUpdatedListener: CharacteristicSubscriber.DataListener,
    private val device: DeviceConnection<out GeneratorState>,
    private val logModel: ObservableText,
    private val reconnectLock: ObservableBoolean
) : ConnectionNotifier {

    private fun log(
        message: String
    ) {
        Logger.warn(message)
        logModel.set(message)
    }

    /** Dispatches the handshake response to the appropriate handler by flag byte. */
    private fun handleHandshakeResponse(
        response: ByteArray
    ) {
        if (response.size != 20) {
            this.log("Wrong handshake response size : ${HexCodec.encode(response)}")
            return
        }
        val flag = toUnsigned(response[1])
        this.log("handshake flag: $flag")
        when (flag) {
            0xF0 -> handleLicenseResponse(response)
            0xF1 -> handleReconnectResponse(response)
            else -> this.log("handshake: unknown flag: $flag  payload: ${HexCodec.encode(response)}")
        }
    }

    /**
     * Handles incoming data from a data notification characteristic.
     * Ignores data from devices that are not among [inverters].
     */
    private fun handleNotification(
        device: DeviceConnection<out GeneratorState>,
        data: ByteArray,
        characteristic: String
    ) {
        Logger.warn("notify $characteristic <-: ${HexCodec.encode(data)}")
        if (!inverters.containsDevice(device)) return

        this.log("Read [${device.macAddress} -- $characteristic] ${HexCodec.encode(data)}")
        device.sendData(data, characteristic)
        val position = inverters.findSlotIndex(device)
        position?.also { idx -> deviceDataUpdatedListener.onDataUpdated(idx) }
    }

    // ---- Handshake phase 1: new license ----

    /**
     * Handles an F0 (new license) handshake response:
     * parses the three sub-keys, builds the response frame, sends it, and persists
     * the device-specific access key so it can be used on subsequent reconnections.
     */
    private fun handleLicenseResponse(
        response: ByteArray
    ) {
        this.log("handshake notify <-: ${HexCodec.encode(response)}")
        val (accessCode, licenseResponse) = HandshakeCrypto.parseHandshake(response)
        this.log("handshake <-: License: ${HexCodec.encode(licenseResponse)}")
        device.connection?.let { connection ->
            bleCommandSender.sendRaw(connection, licenseResponse)
            prefs.edit().putString(AccessKeys.accessKeyName(device), accessCode).apply()
        }
    }

    // ---- Handshake phase 1 (reconnect path): known device ----

    /**
     * Handles an F1 (reconnect) handshake response:
     * reads the stored access key for this device, builds the response frame, and sends it.
     * If no key is stored the reconnection is silently dropped.
     */
    private fun handleReconnectResponse(
        response: ByteArray
    ) {
        this.log("handshake reconnect notify <-: ${HexCodec.encode(response)}")
        val accessCode = prefs.getString(AccessKeys.accessKeyName(device), null) ?: return
        val reconnectResponse = HandshakeCrypto.buildReconnectResponse(response, accessCode)
        this.log("handshake reconnect <-: resp: ${reconnectResponse.size} bytes")
        device.connection?.let { bleCommandSender.sendRaw(it, reconnectResponse) }
    }

    // ---- ConnectionNotifier ----

    /**
     * Called after the BLE connection is established.
     * Subscribes to all device characteristics and initiates the handshake procedure.
     */
    @SuppressLint("CheckResult")
    override fun onConnected(
        connection: RxBleConnection,
        connectCall: ConnectionRetry,
        bleHelper: DeviceConnector,
        isRetry: Boolean
    ) {
        // Characteristic FF01: handshake protocol (send on connect + receive handshake responses)
        connection.setupNotification(UUID.fromString("0000FF01-2018-0101-8010-78805F1B35FB"))
            .doOnNext {
                Completable.timer(500L, TimeUnit.MILLISECONDS, Schedulers.io()).subscribe {
                    val handshakeReq: ByteArray
                    if (isRetry && readStoredAccessKey() != null) {
                        handshakeReq = HANDSHAKE_RECONNECT_REQUEST
                        this.log("sending ${HexCodec.encode(handshakeReq)}")
                    } else {
                        handshakeReq = HANDSHAKE_INIT_REQUEST
                        this.log("sending ${HexCodec.encode(handshakeReq)}")
                    }
                    bleCommandSender.sendRaw(connection, handshakeReq)
                }
            }
            .takeUntil(device.connectionSubject)
            .flatMap { notificationObservable: Observable<ByteArray> -> notificationObservable }
            .subscribe({ response: ByteArray -> handleHandshakeResponse(response) }) { error: Throwable ->
                val errorMessage = "Handshake failed due to failed the subscription to $error"
                Logger.debugThrowableMessage(error, errorMessage)
                logModel.set(errorMessage)

                if (reconnectLock.get()) {
                    logModel.set("reconnection skipped due to reconnection lock")
                } else {
                    device.clearConnection()
                    connectCall.startCallDelayed(device)
                }
            }

        // Subscribe to data characteristics (FF02-FF04)
        listOf(
            "0000FF04-2018-0101-8010-78805F1B35FB",
            "0000FF02-2018-0101-8010-78805F1B35FB",
            "0000FF03-2018-0101-8010-78805F1B35FB"
        ).forEach { characteristic ->
            connection.setupNotification(UUID.fromString(characteristic))
                .flatMap { notificationObservable: Observable<ByteArray> -> notificationObservable }
                .takeUntil(device.connectionSubject)
                .subscribe({ data: ByteArray -> handleNotification(device, data, characteristic) }) { error: Throwable ->
                    val errorMessage = "Failed the subscription to $error"
                    Logger.debugThrowableMessage(error, errorMessage)
                    logModel.set(errorMessage)

                    if (reconnectLock.get()) {
                        logModel.set(" reconnection skipped due to reconnection lock")
                    } else {
                        device.clearConnection()
                        connectCall.startCallDelayed(device)
                    }
                }
        }
    }

    // ---- SharedPreferences access key helpers ----

    /** Reads the access key stored for this specific inverter device (may be null). */
    private fun readStoredAccessKey(): String? =
        prefs.getString(AccessKeys.accessKeyName(device), null)

    // ---- Companion ----

    companion object AccessKeys {

        // Handshake request frames sent to the device
        private val HANDSHAKE_INIT_REQUEST = HexCodec.decode("00F05454495F50424F585F563031")
        private val HANDSHAKE_RECONNECT_REQUEST = HexCodec.decode("00F15454495F50424F585F563031")
        // Prefix of the handshake response frames
        private val HANDSHAKE_STATUS_REQUEST = HexCodec.decode("00F2")

        fun statusRequest() = HANDSHAKE_STATUS_REQUEST

        fun accessKeyName(device: DeviceConnection<*>) = "access_key_" + device.macAddress
    }

}
