/*
 * Runs repeated Bluetooth LE scan windows on a background thread and stops at the first
 * advertisement that passes its filters, then hands that device to connectToDeviceF. startScan
 * owns the loop, and handleScanResult matches each result by device name, by the selected and
 * blocked MAC lists and by a pairing check on the advertisement bytes. stop() ends everything at
 * once: it bumps the generation counter, completes the upstream through stopSignal, clears
 * bluetoothOn and disposes the last subscription. bluetoothOn is both the run flag and the lock
 * that keeps startScan and stop from interleaving.
 */
package app.device

import androidx.databinding.ObservableBoolean
import app.ble.codec.HexCodec
import app.ble.model.BleConstants
import app.ble.model.Irrelevant
import app.ble.model.ObservableText
import app.log.Logger
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.BleScanException
import com.polidea.rxandroidble2.scan.ScanResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import kotlin.concurrent.thread

/**
 * Each scan window lasts scanDurationMillis and is followed by a pause of scanIntervalMillis, so
 * with the defaults one cycle takes about 5550 ms; logExceptionF receives only the mapped
 * BleConstants error codes.
 */
class BleScanner(
    private val scanBleDevices: (List<Device<*>>, List<String>?) -> Observable<ScanResult>,
    private val connectToDeviceF: (RxBleDevice, ReconnectSettings, Device<*>, String?) -> Unit,
    private val deviceTypeFactory: DeviceTypeFactory,
    private val scanDurationMillis: Long = 5_050,
    private val scanIntervalMillis: Long = 500,
    private val logExceptionF: (Int) -> Unit,
    private val logModel: ObservableText
) : ReconnectListener {

    /**
     * This holds the subscription of the latest window so that stop() and the loop's else branch
     * can dispose it from another thread.
     */
    private var scanSubscription: Disposable? = null

    // Incrementing the generation ends any running scan loop.
    private var scanGeneration = 0
    /**
     * Setting this to false from anywhere ends the loop at its next isCurrentGeneration check,
     * because the loop runs only while it is true.
     */
    override val bluetoothOn = ObservableBoolean(false)
    /**
     * Emitting here completes any upstream that is subscribed at that moment through takeUntil; a
     * window that subscribes later is not affected by an earlier emission.
     */
    private val stopSignal = PublishSubject.create<Irrelevant>()

    /**
     * The value of getReconnectDelayMs() becomes timeoutTimestamp, which the loop compares against
     * the current time in isTimedOut.
     */
    override fun onResult(userDeviceType: ControlMode, selectedGenerators: List<String>?, blockedDevices: List<String>?) {
        startScan(
            ReconnectSettings(
                ConnectionAction.RESUME_SCAN,
                getReconnectDelayMs()
            ),
            deviceTypeFactory.getDeviceTypesFor(
                userDeviceType
            ),
            selectedGenerators,
            blockedDevices
        )
    }

    override fun startScan(
        reconnectSettings: ReconnectSettings,
        allowedDevices: List<Device<*>>,
        selectedGenerators: List<String>?,
        blockedDevices: List<String>?
    ) {

        synchronized(bluetoothOn) {
            Logger.broadcaster.verbose("Scan called")
            bluetoothOn.set(true)

            // The generation is captured here; for example, a second call turns 1 into 2, so the
            // first thread exits on its next check, but only after its current sleep ends.
            val generation = ++scanGeneration
            thread {
                while (isCurrentGeneration(generation, scanGeneration)) {
                    // While the timestamp is still ahead, one scan window runs. Otherwise the
                    // subscription is disposed and the flag is cleared, and the loop then ends.
                    if (reconnectSettings.isTimedOut()) {
                        Logger.broadcaster.verbose("Scan will be attempted")
                        val upstream: Observable<ScanResult> =
                            scanBleDevices(
                                allowedDevices, selectedGenerators
                            )
                                .takeUntil(stopSignal)

                        val subscription =
                            upstream.subscribe({
                                handleScanResult(
                                    it,
                                    reconnectSettings,
                                    allowedDevices,
                                    selectedGenerators,
                                    blockedDevices
                                )
                            }) {
                                Logger.broadcaster.debugThrowableMessage(it, "Error")
                                if (it is BleScanException) {
                                    Logger.broadcaster.debugThrowableMessage(
                                        it, "BLE Scan Error %d",
                                        it.reason
                                    )
                                    // Reason 0 maps to ERROR_CODE_0, reasons 1 and 3 both map to
                                    // ERROR_CODE_1, 2 maps to CODE_2 and 4 maps to CODE_4; any
                                    // other reason is logged but not reported.
                                    val code = it.reason
                                    val errString2: Int? = when (code) {
                                        0 -> {
                                            BleConstants.ERROR_CODE_0
                                        }
                                        1, 3 -> {
                                            BleConstants.ERROR_CODE_1
                                        }
                                        2 -> {
                                            BleConstants.ERROR_CODE_2
                                        }
                                        4 -> {
                                            BleConstants.ERROR_CODE_4
                                        }
                                        else -> null
                                    }

                                    if (errString2 != null) {
                                        logExceptionF(errString2)
                                    }
                                }

                            }
                        scanSubscription = subscription
                        // The window is timed by sleeping the thread, and the subscription is then
                        // disposed even if stop() already ended it.
                        Thread.sleep(scanDurationMillis)
                        subscription.dispose()
                        Thread.sleep(scanIntervalMillis)
                    } else {
                        scanSubscription?.dispose()
                        bluetoothOn.set(false)
                    }
                    Logger.broadcaster.warn("scan thread is working")
                }
                Logger.broadcaster.warn("scan thread closed")
            }
        }
    }

    /**
     * Every result is first logged and published to logModel. The first allowed device whose name
     * equals the advertised name is used, and a result with no such device is dropped silently.
     */
    fun handleScanResult(
        result: ScanResult,
        reconnectSettings: ReconnectSettings,
        allowedDevices: List<Device<*>>,
        selectedGenerators: List<String>?,
        blockedDevices: List<String>?
    ) {
        val bluetoothDevice: RxBleDevice = result.bleDevice
        val bytes: ByteArray = result.scanRecord.bytes

        val mac: String = bluetoothDevice.macAddress
        val deviceName = bluetoothDevice.name
        val s = "scan result: $mac $deviceName advData: ${HexCodec.encode(bytes)}"
        Logger.broadcaster.warn(s)

        logModel.text = s

        val device = allowedDevices.firstOrNull { it.name == deviceName }
            ?: return

        // A null selected list allows any MAC address, and a null blocked list blocks none.
        val allowedSelectedGenerators = (selectedGenerators == null || selectedGenerators.contains(mac))
        val blockedGenerator = (blockedDevices != null && blockedDevices.contains(mac))
        // The pairing check runs only when there is no selection list: the advertisement bytes
        // after the first seven are hex-encoded and searched for the device's manufacturerId.
        val isInPairingMode = if (selectedGenerators == null) {
            HexCodec.encode(bytes.drop(7).toByteArray()).contains(
                device.manufacturerId ?: ""
            )
        } else {
            true
        }

        if (isInPairingMode && (allowedSelectedGenerators) && !blockedGenerator) {
            // Stopping first ends the loop and the upstream, so later results cannot trigger a
            // second connect.
            stop()
            // The record must hold at least 13 bytes; for example, bytes 1, 2 and 3 at indices 10
            // to 12 give "01.02.03".
            val model =
                if (!device.supportedFeatures.isNullOrEmpty()) bytes.slice(10..12).joinToString(".",
                    transform = ByteFormatter::formatByte) else null
            connectToDeviceF(bluetoothDevice, reconnectSettings, device, model)
            Logger.broadcaster.verbose("Scan connect called")
        } else {
            Logger.broadcaster.warn(
                "Scan result skipped: inPairingState: $isInPairingMode, allowedMac: $allowedSelectedGenerators, blockedMac: $blockedGenerator"
            )
        }
    }

    /**
     * The loop passes scanGeneration in on each check, so a stop() or a newer startScan ends the
     * loop.
     */
    fun isCurrentGeneration(generation: Int, scanGeneration: Int): Boolean {
        return bluetoothOn.get() && generation == scanGeneration
    }

    private object ByteFormatter {
        /**
         * Bytes are signed, so a negative byte is formatted with a minus sign, for example -5
         * becomes "-5".
         */
        fun formatByte(b: Byte): CharSequence { return String.format("%02d", b)
        }
    }

    override fun stop() {
        synchronized(bluetoothOn) {
            scanGeneration++
            stopSignal.onNext(Irrelevant)
            bluetoothOn.set(false)
            scanSubscription?.dispose()
        }
    }


}
