/*
 * Runs the MCU licence handshake and handles MCU responses for one generator connection.
 * `onConnected` subscribes to a handshake characteristic and two data characteristics. Once
 * handshake notifications are set up, it waits 500 ms and sends either the reconnect or the
 * pairing request. Twenty-byte handshake replies are dispatched on byte 1. Pairing stores a
 * per-MAC access key in `SharedPreferences`, and reconnect replies are answered using that key.
 * Licence, version and OTA replies update the device's MCU state or the stored version. Data
 * characteristic payloads are forwarded to the device and the slot listener, and any subscription
 * error clears the connection and schedules a retry.
 */
package app.ble.generator

import android.annotation.SuppressLint
import android.content.SharedPreferences
import app.alerts.DualDeviceSource
import app.alerts.McuEventType
import app.alerts.McuFlag
import app.alerts.McuOtaState
import app.alerts.OtaStatus
import app.alerts.asPresetDevice
import app.alerts.containsDevice
import app.alerts.findSlotIndex
import app.ble.codec.HexCodec
import app.ble.codec.toUnsigned
import app.ble.model.ObservableText
import app.ble.protocol.HandshakeCrypto
import app.device.DeviceConnection
import app.device.ConnectionNotifier
import app.device.ConnectionRetry
import app.device.DeviceConnector
import app.log.Logger
import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Handles the generator MCU license pairing / reconnect handshake and
 * the MCU response flags.
 */
open class McuHandshake(
    private val prefs: SharedPreferences,
    private val inverters: DualDeviceSource,
    private val bleCommandSender: ControlService,
    private val deviceDataUpdatedListener: CharacteristicSubscriber.DataListener,
    private val device: DeviceConnection<out GeneratorStatus>,
    private val logModel: ObservableText,
) : ConnectionNotifier {

    companion object {
        private val pairRequest = HexCodec.decode("00F05454495F47454E435F563031")
        private val reconnectRequest = HexCodec.decode("00F15454495F47454E435F563031")

        /**
         * One key per MAC address, so each paired device keeps its own access key across restarts.
         */
        fun accessKeyFor(device: DeviceConnection<*>): String = "access_key_${device.macAddress}"
    }

    /**
     * Null until a pairing reply has been handled for this MAC, which makes the next connect pair
     * again instead of reconnecting.
     */
    private val storedAccessKey: String?
        get() = prefs.getString(accessKeyFor(device), null)

    /**
     * Any device that does not equal `primaryDevice`, including one not held by `inverters`,
     * writes its version under the secondary key.
     */
    private val pairedVersionKey: String
        get() = if (inverters.primaryDevice == device) {
            "primary_paired_mcu_generator_version_id"
        } else {
            "secondary_paired_mcu_generator_version_id"
        }

    private fun log(s: String) {
        Logger.broadcaster.warn(s)
        logModel.set(s)
    }

    /**
     * Replies of any length other than 20 bytes are logged and ignored.
     */
    private fun handleHandshakeResponse(bs: ByteArray) {
        if (bs.size != 20) {
            log("Wrong handshake response size : ${HexCodec.encode(bs)}")
            return
        }

        // Known MCU command, otherwise the raw unsigned flag value
        val flag = McuCommand.fromOpcode(bs[1]) ?: bs[1].toUnsigned()
        log("handshake flag: $flag")

        // Example: byte 1 of 0xFC matches MCU_VERSION and takes that branch. A byte of 0xF1
        // matches no opcode, so its unsigned value selects `handleReconnect`. A command opcode
        // with no branch here, such as 0x40, falls to `else`.
        when (flag) {
            0xF0 -> handleLicenseHandshake(bs)
            0xF1 -> handleReconnect(bs)

            // A licence result asks the MCU for its version, which is handled by the MCU_VERSION
            // branch if the reply carries opcode 0xFC. The OTA state becomes RESUMED only for an
            // MCU_UPDATE event and OFF for every other event.
            0xF2 -> {
                val mcuEventType = McuEventType.lookup(bs[2])
                log("license response: $mcuEventType")

                bleCommandSender.sendCommand(device.asPresetDevice(), McuCommand.MCU_VERSION)

                val mcuState = if (mcuEventType == McuEventType.MCU_UPDATE) {
                    McuOtaState.RESUMED
                } else {
                    McuOtaState.OFF
                }
                device.setMcuState(mcuState)
                Logger.broadcaster.verbose(
                    "dfu-- RESPONSE_FLAG mcuOta: " + device.mcuState.get().toString()
                )
            }

            McuCommand.MCU_VERSION -> {
                // Bytes 2 to 4 are printed in decimal and padded to two digits; for example 1, 2,
                // 10 becomes "01.02.10".
                val version = bs.slice(2..4)
                    .map { it.toString().padStart(2, '0') }
                    .joinToString(".")
                Logger.broadcaster.verbose("MCU VERSION: $version")
                prefs.edit().putString(pairedVersionKey, version).apply()
            }

            McuCommand.MCU_OTA_MODE -> {
                val isOtaMode = McuFlag.isSet(bs[2])
                val otaState = if (isOtaMode) McuOtaState.STARTED else McuOtaState.OFF
                device.setMcuState(otaState)
                Logger.broadcaster.verbose("dfu--, MCU_OTA_MODE newMcuOta: $otaState")
            }

            // Only a failed check changes the state, to FAILED; a passing check leaves it as it
            // was, and the reason byte is only logged.
            McuCommand.MCU_CRC -> {
                val isOK = McuFlag.isSet(bs[2])
                val otaStatus = OtaStatus.lookup(bs[3])
                if (!isOK) {
                    device.setMcuState(McuOtaState.FAILED)
                }
                Logger.broadcaster.verbose("dfu--, MCU_CRC isOK: $isOK, reason: $otaStatus")
            }

            McuCommand.MCU_RESULT -> {
                val isOk = McuFlag.isSet(bs[2])
                // The state comes from the success flag through `McuOtaState.lookup`.
                device.setMcuState(McuOtaState.lookup(isOk))
                Logger.broadcaster.verbose(
                    "dfu--, MCU_RESULT: isOk: $isOk payload: ${HexCodec.encode(bs)}"
                )
            }

            else -> log("handshake: unknown flag, payload: ${HexCodec.encode(bs)}")
        }
    }

    /**
     * The `device` parameter shadows the field. Payloads are dropped for a device that is not in
     * `inverters`, and they are forwarded tagged with the characteristic ID. The listener is
     * called only if a slot index is found.
     */
    private fun handleNotify(device: DeviceConnection<out GeneratorStatus>, bs: ByteArray, s: String) {
        Logger.broadcaster.warn("notify $s <-: ${HexCodec.encode(bs)}")
        if (!inverters.containsDevice(device)) {
            return
        }
        log("Read [${device.macAddress} -- $s] ${HexCodec.encode(bs)}")
        device.sendData(bs, s)
        val num = inverters.findSlotIndex(device)
        if (num != null) {
            deviceDataUpdatedListener.onDataUpdated(num)
        }
    }

    /**
     * The request is sent 500 ms later on the computation scheduler. It is triggered from the
     * handshake subscription in `onConnected`.
     */
    @SuppressLint("CheckResult")
    private fun scheduleSend(connection: RxBleConnection, isReconnect: Boolean) {
        Observable.timer(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribe { sendHandshakeRequest(isReconnect, this, connection) }
    }

    private fun sendHandshakeRequest(
        isReconnect: Boolean,
        mcu: McuHandshake,
        connection: RxBleConnection
    ) {
        // A reconnect is attempted only if a key is stored. For example, a reconnect after the
        // preferences were cleared sends the full pairing request instead.
        if (isReconnect && mcu.storedAccessKey != null) {
            mcu.log("sending ${HexCodec.encode(reconnectRequest)}")
            mcu.bleCommandSender.sendRaw(connection, reconnectRequest)
        } else {
            mcu.log("sending ${HexCodec.encode(pairRequest)}")
            mcu.bleCommandSender.sendRaw(connection, pairRequest)
        }
    }

    private fun handleLicenseHandshake(bs: ByteArray) {
        log("handshake notify <-: ${HexCodec.encode(bs)}")

        // `parseHandshake` yields the access key as hex together with the licence response bytes
        // to send back.
        val (accessKeyHex, licenseResponse) = HandshakeCrypto.parseHandshake(bs)
        log("handshake <-: License: ${HexCodec.encode(licenseResponse)}")

        // With no current connection, nothing is sent and no key is stored, because the key is
        // saved only after the response has been sent.
        device.connection?.let { conn ->
            bleCommandSender.sendRaw(conn, licenseResponse)
            prefs.edit().putString(accessKeyFor(device), accessKeyHex).apply()
        }
    }

    private fun handleReconnect(bs: ByteArray) {
        log("handshake reconnect notify <-: ${HexCodec.encode(bs)}")

        // A reconnect reply with no stored key is ignored, and no response is sent.
        val accessKeyHex = storedAccessKey ?: return
        val reconnectResponse = HandshakeCrypto.buildReconnectResponse(bs, accessKeyHex)
        log("handshake reconnect <-: resp: ${HexCodec.encode(reconnectResponse)}")

        device.connection?.let { conn ->
            bleCommandSender.sendRaw(conn, reconnectResponse)
        }
    }

    @SuppressLint("CheckResult")
    override fun onConnected(
        connection: RxBleConnection,
        connectCall: ConnectionRetry,
        bleHelper: DeviceConnector,
        isReconnect: Boolean
    ) {
        // Runs when the notification setup Observable is emitted, so the handshake request is
        // scheduled only after handshake notifications are enabled.
        fun onSubscribed(mcu: McuHandshake, l: Observable<ByteArray>) {
            mcu.scheduleSend(connection, isReconnect)
        }

        // Identity mapping used by `flatMap` to unwrap the setup Observable into payloads.
        fun toHandshakeObservable(rxObservable: Observable<ByteArray>): Observable<ByteArray> = rxObservable

        fun onHandshakePayload(mcu: McuHandshake, bs: ByteArray) {
            mcu.handleHandshakeResponse(bs)
        }

        // The same recovery as a data characteristic failure: clear the connection, then start a
        // delayed retry for this device.
        fun onHandshakeError(mcu: McuHandshake, connectCall: ConnectionRetry, e: Throwable) {
            val message = "Handshake failed due to failed the subscription to $e"
            Logger.broadcaster.debugThrowableMessage(e, message)
            mcu.logModel.set(message)
            mcu.device.clearConnection()
            connectCall.startCallDelayed(mcu.device)
        }

        // `doOnNext` precedes `flatMap`, so the request is scheduled before any handshake payload
        // can be handled.
        connection.setupNotification(UUID.fromString("4743FF01-2018-0101-8010-78805F1B35FB"))
            .doOnNext { l -> onSubscribed(this, l) }
            .takeUntil(device.connectionSubject)
            .flatMap { rxObservable -> toHandshakeObservable(rxObservable) }
            .subscribe(
                { data -> onHandshakePayload(this, data) },
                { e -> onHandshakeError(this, connectCall, e) }
            )

        // Data characteristics whose payloads are forwarded unchecked, each tagged with its own
        // UUID string.
        val characteristics = listOf(
            "4743FF02-2018-0101-8010-78805F1B35FB",
            "4743FF03-2018-0101-8010-78805F1B35FB"
        )

        fun toCharacteristicObservable(rxObservable: Observable<ByteArray>): Observable<ByteArray> = rxObservable

        fun onCharacteristicPayload(
            mcu: McuHandshake,
            characteristicId: String,
            bs: ByteArray
        ) {
            mcu.handleNotify(mcu.device, bs, characteristicId)
        }

        fun onCharacteristicError(mcu: McuHandshake, connectCall: ConnectionRetry, e: Throwable) {
            val message = "Failed the subscription to $e"
            Logger.broadcaster.debugThrowableMessage(e, message)
            mcu.logModel.set(message)
            mcu.device.clearConnection()
            connectCall.startCallDelayed(mcu.device)
        }

        // Each characteristic gets its own subscription, and an error on either one resets the
        // whole connection.
        for (characteristicId in characteristics) {
            connection.setupNotification(UUID.fromString(characteristicId))
                .flatMap { rxObservable -> toCharacteristicObservable(rxObservable) }
                .takeUntil(device.connectionSubject)
                .subscribe(
                    { data -> onCharacteristicPayload(this, characteristicId, data) },
                    { e -> onCharacteristicError(this, connectCall, e) }
                )
        }
    }
}
