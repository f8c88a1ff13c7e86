/*
 * Drives a firmware update for one selected paired device, from download to the final result shown
 * in the bound UI fields. fetchFirmware downloads the file (or reuses a copy already on disk), and
 * startUpdate then picks a path by firmware format. BLE images go through the Nordic DFU service,
 * whose progress listener reports back here. MCU hex files are parsed into 20-byte frames and sent
 * over the device's own connection once its MCU OTA state reports STARTED. state, updating,
 * progressText and the shared retryCount carry progress and outcome across these callbacks and Rx
 * timers.
 */
package app.update

import app.device.AutoReconnector
import app.device.FirmwareFormat
import app.device.PairedDevices
import app.device.TelemetryViewModel
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.monitor.DeviceListenerViewModel
import app.checksum.ChecksumCalculator
import app.ble.codec.HexCodec
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.update.DfuService
import app.alerts.McuOtaState
import io.reactivex.disposables.Disposable
import com.downloader.PRDownloader
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.Progress
import app.ble.generator.InverterSlot
import app.log.Logger
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuServiceController
import no.nordicsemi.android.dfu.DfuServiceInitiator
import app.ble.model.NotificationHelper
import io.reactivex.Observable as RxObservable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * stopInform and dfuIsActive are shared flags that this presenter raises while attached and lowers
 * on detach or completion; bleReconnectGenControl is paused for BLE updates and restarted
 * afterwards.
 */
class DfuUpdatePresenter(
    val inverters: PairedDevices,
    val updateModel: UpdateChecker,
    private val stopInform: ObservableBoolean,
    private val dfuIsActive: ObservableBoolean,
    val bleReconnectGenControl: AutoReconnector
) : DeviceListenerViewModel<ContextProvider>() {

    companion object {
        /**
         * Compared with <=, so the download/connection retry path allows counts 0 through 7, i.e.
         * up to eight rescheduled fetches.
         */
        private const val RETRY_COUNT_FOR_DOWNLOAD = 7
        /**
         * Also checked with <=, giving up to six MCU transfer attempts before the update is marked
         * failed.
         */
        private const val RETRY_COUNT_FOR_MCU = 5
        /**
         * Written as byte 1 of the trailing control frame that ends an MCU transfer.
         */
        private const val REBOOT_DELAY = 20
        /**
         * Seconds to wait after the STARTED state before frames begin to flow.
         */
        private const val MCU_INTERVAL = 2
        /**
         * Every MCU frame, data or control, has this fixed length and is pre-filled with 0xff.
         */
        private const val MCU_CHUNK_SIZE = 20

    }

    /**
     * Starts as UPDATING; only setFailed, fetchFirmware/startUpdate failures and the delayed
     * success timer change it.
     */
    val state = ObservableField<UpdateState>(UpdateState.UPDATING)
    val progressText = ObservableField("0%")
    val updating = ObservableBoolean()
    /**
     * Stays null for MCU updates and whenever no context was available at BLE start, so abort and
     * the aborted check in onError are then no-ops.
     */
    var dfuController: DfuServiceController? = null
        private set
    private var dfuInitiator: DfuServiceInitiator? = null
    /**
     * Keyed by the hex line text itself, so duplicate lines collapse to one frame; mutableMapOf
     * keeps insertion order, which sets the send order.
     */
    private val mcuDataMap = mutableMapOf<String, ByteArray>()
    private var transferSubscription: Disposable? = null
    private var successTimer: Disposable? = null
    private var retryTimer: Disposable? = null
    /**
     * One counter serves both the download/connection retries and the MCU transfer retries.
     */
    var retryCount = 0
    /**
     * Read once at construction; later changes to the selected update are not seen by this
     * presenter.
     */
    private val devToUpdate = updateModel.selectedUpdate

    /**
     * For BLE updates, other reconnection handling is paused and stopInform raised so the DFU
     * service can own the link.
     */
    override fun onAttach(view: ContextProvider) {
        super.onAttach(view)
        dfuIsActive.set(true)
        if (isBleUpdate()) {
            bleReconnectGenControl.softUnregisterAll()
            stopInform.set(true)
        }
        // Callbacks are bound before fetching, so MCU state changes that arrive during download
        // are already observed.
        inverters.slots.forEach { slot ->
            observeDevice(slot)
        }

        // On a re-attach while a transfer is running, no second download is started.
        if (!updating.get()) {
            // fetch only when no update is already running
            fetchFirmware()
        }
    }

    /**
     * Undoes the flags from onAttach and cancels pending timers so neither can change state after
     * detach.
     */
    override fun onDetach() {
        dfuIsActive.set(false)
        if (isBleUpdate()) {
            stopInform.set(false)
            bleReconnectGenControl.reconnectOnDemand()
        }
        successTimer?.dispose()
        retryTimer?.dispose()
        super.onDetach()
    }

    /**
     * Callbacks in the Nordic DFU progress listener interface; only progress, start, completion,
     * abort and error change presenter state, and the rest only log.
     */
    val progressListener = object : DfuProgressListener {
        override fun onProgressChanged(
            deviceAddress: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            Logger.broadcaster.verbose("dfu onProgressChanged: $deviceAddress percent: $percent  speed: $speed")
            // The library percent is shown unformatted, e.g. 42 becomes "42%".
            progressText.set("$percent%")
        }

        override fun onDeviceConnecting(deviceAddress: String) {
            Logger.broadcaster.verbose("dfu onDeviceConnecting: $deviceAddress")
        }

        override fun onDfuProcessStarted(deviceAddress: String) {
            Logger.broadcaster.verbose("dfu onDfuProcessStarted: $deviceAddress")
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            Logger.broadcaster.verbose("dfu onEnablingDfuMode: $deviceAddress")
        }

        override fun onDeviceConnected(deviceAddress: String) {
            Logger.broadcaster.verbose("dfu onDeviceConnected: $deviceAddress")
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            Logger.broadcaster.verbose("dfu onDfuProcessStarting: $deviceAddress")
            // updating turns true only when the library reports the process starting, not when the
            // download finishes.
            updating.set(true)
        }

        override fun onDeviceDisconnecting(deviceAddress: String?) {
            Logger.broadcaster.verbose("dfu onDeviceDisconnecting: $deviceAddress")
        }

        // On success, the selected update is committed, the DFU flag dropped and every slot's
        // connection cleared before the reconnector restarts, so devices reconnect to the new
        // firmware.
        override fun onDfuCompleted(deviceAddress: String) {
            Logger.broadcaster.verbose("dfu onDfuCompleted: $deviceAddress")
            updateModel.commitSelectedUpdate()
            Logger.broadcaster.verbose("dfu onSuccess -  first time connection")
            dfuIsActive.set(false)
            inverters.slots.forEach {
                it.connectedDevice?.clearConnection()
            }
            bleReconnectGenControl.startAll()
            bleReconnectGenControl.reconnectOnDemand()
            // SUCCESS appears three seconds later, while updating drops at once.
            scheduleSuccess()
        }

        override fun onDeviceDisconnected(deviceAddress: String) {
            Logger.broadcaster.verbose("dfu onDeviceDisconnected: $deviceAddress")
        }

        override fun onDfuAborted(deviceAddress: String) {
            Logger.broadcaster.verbose("dfu onDfuAborted: $deviceAddress")
            setFailed()
        }

        override fun onFirmwareValidating(deviceAddress: String) {
            Logger.broadcaster.verbose("dfu onFirmwareValidating: $deviceAddress")
        }

        // A user abort ends in failure; otherwise the whole download-and-start cycle is retried
        // later until retryCount exceeds 7.
        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String) {
            Logger.broadcaster.verbose("dfu onError: $deviceAddress $message")
            if (dfuController?.isAborted == true) {
                setFailed()
            } else if (retryCount <= RETRY_COUNT_FOR_DOWNLOAD) {
                fetchFirmwareAgainLater()
            } else {
                setFailed()
            }
        }
    }

    fun abortUpdate() {
        dfuController?.abort()
        // Also removes the app's update notification, identified here by its numeric id.
        NotificationHelper.cancelNotification(
            GenControlApp.holder.appContext(),
            283
        )
    }

    fun fetchFirmware() {
        Logger.broadcaster.verbose("dfu-- try to fetch")
        // Without a selected update nothing happens and state stays untouched.
        val dev = devToUpdate ?: return
        val fileDir = getView()?.getContext()?.filesDir
        // With no files directory the state becomes FAIL, and the run block below is skipped by
        // the safe call.
        if (fileDir == null) {
            Logger.broadcaster.verbose("dfu-- fail due to unavailable files directory")
            state.set(UpdateState.FAIL)
        }

        fileDir?.run {
            // Downloads live in an OtaUpdateFiles folder under the app files directory, created on
            // first use.
            val path = "$this/OtaUpdateFiles"
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }

            Logger.broadcaster.verbose("dfu-- fetch request path: $path  url: ${dev.url}")
            val destFile = "$path/${dev.fileName}"
            // A fileName that resolves outside that folder, for example through "../", fails the
            // update before any download.
            if (!isInsideFolder(file, File(destFile))) {
                Logger.broadcaster.verbose("dfu-- fail due to invalid file name: ${dev.fileName}")
                state.set(UpdateState.FAIL)
                return
            }
            // An already downloaded file is reused as is, with no size or checksum check here.
            if (File(destFile).exists()) {
                Logger.broadcaster.verbose("dfu-- updated file (${destFile}) is already downloaded")
                startUpdate(dev, destFile)
                return
            }
            // Download errors only set FAIL; unlike DFU errors they are not retried.
            PRDownloader.download(dev.url, path, dev.fileName)
                .build()
                .setOnProgressListener { progress: Progress -> logDownloadProgress(progress) }
                .start(object : OnDownloadListener {
                    override fun onError(error: Error?) {
                        state.set(UpdateState.FAIL)
                        Logger.broadcaster.debug("dfu-- connection error: ${error?.isConnectionError}  server error: ${error?.isServerError}")
                    }

                    override fun onDownloadComplete() {
                        Logger.broadcaster.verbose("dfu-- Download completed $destFile")
                        startUpdate(dev, destFile)
                    }

                })
        }
    }

    /**
     * Needs the target MAC to be the connected device of one of the slots; otherwise it retries
     * later while updates are pending and attempts remain, else fails.
     */
    fun startUpdate(d: DevUpdateData, path: String) {
        // the device to update must be connected in one of the slots
        val connected = inverters.slots.any {
            d.mac == it.connectedDevice?.macAddress
        }
        if (!connected) {
            Logger.broadcaster.verbose("dfu-- device not connected")
            if (updateModel.pendingUpdates.isNotEmpty() && retryCount <= RETRY_COUNT_FOR_DOWNLOAD) {
                fetchFirmwareAgainLater()
            } else {
                Logger.broadcaster.verbose("dfu-- fail due to unavailable updates")
                state.set(UpdateState.FAIL)
            }
            return
        }
        // Formats other than BLE and MCU fall through silently and leave state unchanged.
        when (d.softType) {
            FirmwareFormat.BLE -> {
                startBleDfu(d, path)
            }
            FirmwareFormat.MCU -> {
                startMcuFlow(d, path)
            }
            else -> {

            }
        }

    }

    private fun startMcuFlow(dev: DevUpdateData, path: String) {
        // Parsing happens synchronously on the calling thread; an empty result, meaning no
        // accepted lines, fails the update.
        loadMcuFile(path)
        if (mcuDataMap.isNotEmpty()) {
            Logger.broadcaster.verbose("dfu-- mcu file loaded with lines: ${mcuDataMap.size}")
            // This does not send frames itself; the transfer begins when the slot's MCU OTA state
            // changes to STARTED.
            sendMcuCommand(dev.gen)
        } else {
            setFailed()
        }
    }

    fun isMcuDevice() = devToUpdate?.softType == FirmwareFormat.MCU

    private fun observeDevice(slot: TelemetryViewModel) {
        val macEnabledDevice = slot.connectedDevice?.macAddress
        // Computed once when binding, so it reflects which device was connected in this slot at
        // attach time.
        val sameDevice = macEnabledDevice == devToUpdate?.mac
        bindCallback(slot.mcuOtaObservable, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                if (sender !is ObservableField<*>) {
                    return
                }
                // The unchecked cast assumes the slot's MCU OTA observable holds McuOtaState
                // values.
                val newMcuOtaMode = (sender as ObservableField<McuOtaState>).get()
                val updatingState = updating.get()
                Logger.broadcaster.verbose("dfu-- newMcuOtaMode: $newMcuOtaMode, sameDevice: $sameDevice inProgress: $updatingState, devToUpdate: $devToUpdate")
                if (sameDevice) {
                    // Any state change for the target device first stops an ongoing frame stream,
                    // so a STARTED below restarts the transfer from the first frame.
                    if (updatingState) {
                        cancelTransfer()
                    }
                    when (newMcuOtaMode) {
                        McuOtaState.FAILED -> {
                            updateModel.needsCheck = false
                            // FAILED leaves the UI updating while attempts remain, waiting for
                            // another STARTED or RESUMED.
                            if (updatingState && !canRetry()) {
                                setFailed()
                            }
                        }
                        McuOtaState.STARTED -> {
                            devToUpdate?.let {
                                // Each STARTED consumes one attempt in startMcuTransfer.
                                startMcuTransfer(it, mcuDataMap.values)
                            }
                        }
                        McuOtaState.FINISHED -> {
                            updateModel.commitSelectedUpdate()
                            scheduleSuccess()
                        }
                        McuOtaState.RESUMED -> {
                            // RESUMED re-sends the request that prompts the device to begin the
                            // MCU update again.
                            devToUpdate?.let {
                                sendMcuCommand(it.gen)
                            }
                        }
                        McuOtaState.OFF -> {
                            Logger.broadcaster.verbose("dfu-- React on OFF?")
                        }
                        else -> {
                            //no work
                        }
                    }
                }
            }
        })
        // Losing the connection mid-MCU update fails it at once, unless the slot already reported
        // FINISHED.
        bindCallback(slot.connectedObservable, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                if (sender !is ObservableBoolean) {
                    return
                }
                val connected = sender.get()
                Logger.broadcaster.verbose("dfu-- disconnected with MCU: ${slot.mcuOtaObservable.get()}")
                if (sameDevice && !connected) {
                    if (devToUpdate?.softType == FirmwareFormat.MCU) {
                        if (slot.mcuOtaObservable.get() != McuOtaState.FINISHED) {
                            cancelTransfer()
                            setFailed()
                        }
                    }
                }
            }
        })
    }

    private fun setUpdating() {
        state.set(UpdateState.UPDATING)
        updating.set(true)
    }

    /**
     * The timer is kept in successTimer so onDetach can cancel it before SUCCESS is set.
     */
    private fun scheduleSuccess() {
        successTimer = RxObservable.timer(
            3,
            TimeUnit.SECONDS
        ).subscribe {
            state.set(UpdateState.SUCCESS)
        }
        updating.set(false)
    }

    /**
     * Acts only when the inverter list knows this slot; otherwise nothing is sent and no failure
     * is recorded.
     */
    private fun sendMcuCommand(gen: InverterSlot) {
        inverters.getGeneratorInfo(gen)?.let { genInfo ->
            genInfo.onGenRemoved(gen)
        }
    }

    private fun setFailed() {
        state.set(UpdateState.FAIL)
        updating.set(false)
    }

    /**
     * Earlier frames are cleared first, so each load reflects only the given file.
     */
    private fun loadMcuFile(path: String) {
        mcuDataMap.clear()
        BufferedReader(FileReader(path)).use {
            it.readLines()
                .mapNotNull { line ->
                    parseHexLine(line)
                }
                .forEach { line ->
                    mcuDataMap[line] = parseHexRecord(line)
                }
        }
    }

    /**
     * Keeps a line only if it holds exactly one colon, the character at index 2 after it parses as
     * a digit of at least 2, and characters 6 to 8 are "00". For example ":10200000AB…" yields
     * "10200000AB…". Too-short or non-numeric lines throw, are logged, and are dropped.
     */
    private fun parseHexLine(line: String?): String? {
        return try {
            val arrayLines = line?.split(":")?.toTypedArray()
            if (arrayLines != null) {
                val arrayCount = arrayLines.size
                if (arrayCount == 2) {
                    val regTypes = arrayLines[1].substring(2, 3).toInt()
                    val regTypes2 = arrayLines[1].substring(6, 8)
                    if (regTypes >= 2 && regTypes2 == "00") {
                        return arrayLines[1]
                    }
                }
            }
            null
        } catch (e: Exception) {
            Logger.broadcaster.debugThrowable(e)
            null
        }
    }

    /**
     * Example "04123400DEADBEEF": byteCount 4, bytes 2 and 3 get 0x12 and 0x34, bytes 4 to 7 get
     * DE AD BE EF, and bytes 8 to 19 stay 0xff.
     */
    private fun parseHexRecord(record: String) =
        ByteArray(MCU_CHUNK_SIZE) { 0xff.toByte() }.also {
            // The first two hex digits give how many data bytes follow from offset 8, two hex
            // digits each.
            val byteCount = record.substring(0, 2).toInt(16)
            val regMSB = record.substring(2, 4).toInt(16)
            val regLSB = record.substring(4, 6).toInt(16)
            // The first two bytes are zeroed; calculateCrc skips them.
            it[0] = 0x00
            it[1] = 0x00
            it[2] = regMSB.toByte()
            it[3] = regLSB.toByte()
            for (i in 0 until byteCount) {
                val data = record.substring(8 + i * 2, 8 + i * 2 + 2).toInt(16)
                it[4 + i] = data.toByte()
            }
        }

    /**
     * Compares canonical paths, with a separator appended so a sibling such as OtaUpdateFilesX
     * does not pass as inside OtaUpdateFiles.
     */
    private fun isInsideFolder(base: File, target: File): Boolean {
        val basePath = base.canonicalPath + File.separator
        return target.canonicalPath.startsWith(basePath)
    }

    private fun logDownloadProgress(progress: Progress) {
        Logger.broadcaster.verbose("dfu-- Download progress: ${progress.currentBytes}/${progress.totalBytes}")
    }

    private fun cancelTransfer() {
        // Disposing stops further delayed frames; a frame already handed to sendFrame is not
        // recalled.
        transferSubscription?.dispose()
    }

    private fun isBleUpdate() = devToUpdate?.softType == FirmwareFormat.BLE

    /**
     * Buttonless secure DFU is enabled, resume is disabled, and a packet receipt notification is
     * requested every 12 packets.
     */
    private fun startBleDfu(dev: DevUpdateData, path: String) {
        Logger.broadcaster.verbose("dfu-- initiate updates")
        dfuInitiator = DfuServiceInitiator(dev.mac)
            .setDeviceName(dev.deviceName)
            .setZip(path)
            .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
            .setPacketsReceiptNotificationsEnabled(true)
            .disableResume()
            .setPacketsReceiptNotificationsValue(12)
        // Without a context the initiator is built but never started, and state stays as it was.
        val ctx = getView()?.getContext()
        ctx?.let {
            dfuController =
                dfuInitiator?.start(ctx, DfuService::class.java)
        }
    }

    private fun startMcuTransfer(
        devToUpdate: DevUpdateData,
        values: Collection<ByteArray>
    ) {
        // Checked before incrementing, so the sixth STARTED with retryCount at 5 still runs and
        // raises it to 6.
        if (canRetry()) {
            retryCount++
            setUpdating()
            // Cancels any pending delayed start so two streams never begin from repeated STARTED
            // events.
            retryTimer?.dispose()
            retryTimer = RxObservable.timer(
                MCU_INTERVAL.toLong(),
                TimeUnit.SECONDS
            ).subscribe { sendChunks(devToUpdate, values) }
        } else {
            setFailed()
        }
    }

    private fun canRetry() = retryCount <= RETRY_COUNT_FOR_MCU

    private fun sendChunks(dev: DevUpdateData, packetsCollection: Collection<ByteArray>) {
        // MCU start transfer
        val packetsList = ArrayList(packetsCollection)
        // The checksum covers only the data frames; the control frame is appended afterwards and
        // excluded.
        val crc = calculateCrc(packetsCollection)
        packetsList.add(
            buildControlPacket(
                REBOOT_DELAY.toByte(),
                crc
            )
        )
        val total = packetsList.size.toDouble()
        // Each frame is paired with a 1-based index used for the progress percentage.
        transferSubscription = RxObservable.fromIterable(packetsList)
            .zipWith(RxObservable.range(1, Int.MAX_VALUE)) { d1, d2 ->
                return@zipWith Pair(d2, d1)
            }
            .concatMap { RxObservable.just(it).delay(50, TimeUnit.MILLISECONDS) }
            .map {
                val i = it.first
                val packet = it.second
                // With 200 frames, frame 3 gives 1.5, shown as "1.50%"; the last frame, the
                // control frame, gives 100.
                val percent = ((i * 100.0f).toDouble() / total)
                Logger.broadcaster.warn("dfu-- ${percent.toInt()}, gen: ${dev.gen} mac: ${dev.mac} i: $i, frame: ${HexCodec.toHex(packet)}")
                sendFrame(dev, packet)
                return@map percent
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
            }
            .doOnError {
                setFailed()
            }
            .subscribe {
                progressText.set(String.format(Locale.US, "%.2f%%", it))
            }
    }

    private fun sendFrame(dev: DevUpdateData, packet: ByteArray) {
        // If the device is no longer found or has no open connection, the frame is dropped without
        // error.
        inverters.findByMac(dev.mac)?.let { telemetry ->
            val conn = telemetry.connectedDevice?.connection
            if (conn != null) {
                telemetry.deviceSpec?.protocol?.sendRaw(conn, packet)
            }
        }
    }

    /**
     * For crc 4660 (0x1234), byte 2 is 18 (0x12) and byte 3 is 52 (0x34); bytes 4 to 19 stay 0xff.
     */
    private fun buildControlPacket(rebootDelaySec: Byte, crc: Int) =
        ByteArray(MCU_CHUNK_SIZE) { 0xff.toByte() }.also {
            val crcMSB = crc / 256
            val crcLSB = crc % 256
            it[0] = 0x00
            it[1] = rebootDelaySec
            it[2] = crcMSB.toByte()
            it[3] = crcLSB.toByte()
        }

    /**
     * Concatenates bytes 2 to 19 of every frame in order, so the two leading zero bytes of each
     * are left out.
     */
    private fun calculateCrc(packetsCollection: Collection<ByteArray>): Int {
        val crcData = mutableListOf<Byte>()
        packetsCollection.forEach { packet ->
            // the first two bytes of each frame are left out of the checksum
            crcData.addAll(packet.slice(2 until packet.size))
        }
        return ChecksumCalculator.calculate(crcData.toByteArray())
    }

    fun setRetryTimer(timer: Disposable?) {
        retryTimer = timer
    }

    /** Uses one attempt and runs fetchFirmware again 9 s later. */
    private fun fetchFirmwareAgainLater() {
        // Counted before scheduling, so the <= checks in onError and startUpdate see the attempt
        // already used.
        retryCount++
        setRetryTimer(RxObservable.timer(9, TimeUnit.SECONDS)
            .subscribe {
                fetchFirmware()
            })
    }
}
