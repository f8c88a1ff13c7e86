/*
 * Finds firmware updates for connected paired devices by fetching a bucket listing from the update
 * API, matching its object keys against a per-device folder and version pattern, and comparing the
 * found version with the one stored in shared preferences. Matches collect in pendingUpdates,
 * which availableUpdates filters for display, prepareUpdate searches for an MCU update to start,
 * and commitSelectedUpdate trims once an update is done. checkForUpdates fetches only while
 * needsCheck is set or when forced, and its handler may post WaitingStatus or SearchingStatus to
 * the dashboard. The constructor sets up the downloader and, from Android O, the DFU notification
 * channel.
 */
package app.update

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import app.alerts.slotType
import app.ble.generator.InverterSlot
import app.dashboard.DashboardViewModel
import app.dashboard.WaitingStatus
import app.dashboard.SearchingStatus
import app.device.FirmwareFormat
import app.device.PairedDevices
import app.device.TelemetryViewModel
import app.device.isNewerVersion
import app.device.simpleName

import app.log.Logger

import com.vallerix.gencontrol.update.ListBucketResult
import com.vallerix.gencontrol.update.UpdateApi

import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import no.nordicsemi.android.dfu.DfuServiceInitiator

class UpdateChecker(
        private val api: UpdateApi,
        private val prefs: SharedPreferences,
        private val reductor: DashboardViewModel,
        private val inverters: PairedDevices,
        app: Context
) {

    /**
     * Gate for checkForUpdates: cleared as a check starts, and set again by commitSelectedUpdate
     * while other updates remain.
     */
    var needsCheck = true
    /**
     * Cleared and rebuilt by processResponse on every response, and shrunk by
     * commitSelectedUpdate.
     */
    val pendingUpdates = mutableListOf<DevUpdateData>()
    /**
     * Set by prepareUpdate or by UpdateViewModel.onActionClicked, then used and cleared by
     * commitSelectedUpdate.
     */
    var selectedUpdate: DevUpdateData? = null

    init {
        // Set up the downloader used for firmware files
        PRDownloader.initialize(app, PRDownloaderConfig.newBuilder().setDatabaseEnabled(true).build())
        createNotificationChannel(app)
    }

    val availableUpdates: List<DevUpdateData>
        get() {
            // Example: if device A has BLE and MCU entries and device B only an MCU entry, the
            // result keeps A's BLE and B's MCU, minus any whose slot is not connected.
            val pb = pendingUpdates.filter { it.softType == FirmwareFormat.BLE }
            val macs = pb.map { it.mac }

            // A device with a BLE update only offers that one
            return pendingUpdates.filter { !(it.mac in macs && it.softType != FirmwareFormat.BLE) && inverters.forSlot(it.gen).isConnected }
        }

    /**
     * Picks an MCU update for the slot with an OTA in progress (any slot when slot is null) and
     * returns whether one was found; finding none also clears an earlier selection.
     */
    fun prepareUpdate(slot: InverterSlot? = null): Boolean {
        selectedUpdate = findUpdateFor(slot)
        if (selectedUpdate != null) {
            reductor += WaitingStatus()
            Logger.broadcaster.verbose("dfu-- set WaitingStatus()")
        }
        return selectedUpdate != null
    }

    @SuppressLint("CheckResult")
    fun checkForUpdates(force: Boolean = false) {
        Logger.broadcaster.verbose("dfu--clean files older than one day")
        PRDownloader.cleanUp(1)
        if (!this.needsCheck && !force) return
        this.needsCheck = false
        Logger.broadcaster.verbose("dfu--check for updates")
        fetchUpdateData().subscribe(::onCheckResponse, ::onCheckError)
    }

    /**
     * Stores the new version under the slot and format key so later checks compare against it,
     * then drops the entry; with nothing selected, nothing happens.
     */
    fun commitSelectedUpdate() {
        selectedUpdate?.run {
            val key = getVersionPrefKey(gen, softType)
            prefs.edit().putString(key, newVersionStr).apply()
            pendingUpdates.remove(this)
            selectedUpdate = null
            if (pendingUpdates.isNotEmpty()) {
                this@UpdateChecker.needsCheck = true
            }
        }
    }

    /**
     * Results arrive on the io scheduler, so callers that touch views must add their own
     * observeOn, as UpdateViewModel does.
     */
    fun fetchUpdateData(): Single<ListBucketResult> = api.getPbUpdateData().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

    private fun onCheckResponse(resp: ListBucketResult) {
        Logger.broadcaster.verbose("dfu--name--- ${resp.name}")
        processResponse(resp)
        val updateRequired = pendingUpdates.any { update ->
            inverters.slots.any { it.isConnected && it.connectedDevice?.macAddress == update.mac }
        }
        // SearchingStatus is posted only when an update concerns a connected device but
        // prepareUpdate found no MCU update for a slot with an OTA in progress.
        if (!prepareUpdate() && updateRequired) {
            reductor += SearchingStatus()
        }
    }

    private fun onCheckError(error: Throwable) {
        Logger.broadcaster.verboseThrowable(error)
    }

    fun processResponse(resp: ListBucketResult) {
        // Each slot with a device spec is checked once per supported format.
        pendingUpdates.clear()
        inverters.slots.forEach { slot ->
            slot.deviceSpec?.run { supportedFeatures?.forEach { checkSlotForUpdate(slot, resp, it) } }
        }
    }

    /**
     * Any missing piece (folder name, matching key, version, stored version, newer version,
     * connected device) returns without adding. With folder F, prefix P and extension E, the key
     * "F/Px_V01.02.03.E" matches and yields version "01.02.03".
     */
    private fun checkSlotForUpdate(slot: TelemetryViewModel, result: ListBucketResult, softType: FirmwareFormat) {
        Logger.broadcaster.verbose("dfu-- Update Check: slot: ${slot.simpleName()}, softType: $softType")
        val key = buildKey(slot, softType) ?: return
        Logger.broadcaster.verbose("dfu--key--- $key")
        val path = result.data?.asSequence()
                ?.mapNotNull { it.key?.trim() }
                ?.firstOrNull { Regex(key + ".*_V\\d\\d\\.\\d\\d\\.\\d\\d\\.${softType.fileExtension}").matches(it) }
                ?: return
        Logger.broadcaster.verbose("dfu-- path is $path")
        // Takes the first two-digit triple anywhere in the path.
        val version = Regex("\\d\\d\\.\\d\\d\\.\\d\\d")
                .find(path)?.value
                ?: return
        // Without a stored version for this slot and format, no update is offered.
        val current = prefs.getString(getVersionPrefKey(slot.slotType(), softType), null) ?: return
        val available = isNewerVersion(current, version)

        Logger.broadcaster.verbose("dfu-- latest version is $version, current version is $current - ${slot.connectedDevice?.macAddress}, shouldUpdate: $available")
        if (!available) return
        val device = slot.connectedDevice ?: return
        val update = DevUpdateData(
                mac = device.macAddress,
                productName = device.deviceType.name,
                deviceName = getDeviceName(slot),
                url = System.getProperty("gencontrol.update.download", "https://downloads.example/firmware/") + path,
                fileName = path.split("/").last(),
                newVersionStr = version,
                softType = softType,
                gen = slot.slotType())
        Logger.broadcaster.verbose("dfu-- Update found: $update")
        this@UpdateChecker.pendingUpdates += update
    }

    @SuppressLint("NewApi")
    private fun createNotificationChannel(context: Context) {
        // DFU notification channels only exist from Android O; this check is why NewApi is
        // suppressed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        DfuServiceInitiator.createDfuNotificationChannel(context)
    }

    /**
     * Null when the device type has no folder name, which makes checkSlotForUpdate skip the slot.
     */
    private fun buildKey(slot: TelemetryViewModel, softType: FirmwareFormat) = getDeviceName(slot).let {
        if (it.isEmpty()) null else "$it/${softType.protocolPrefix}"
    }

    /**
     * Only the first slot with an OTA in progress that matches the requested slot counts, and only
     * an MCU update for its connected MAC is returned.
     */
    private fun findUpdateFor(slot: InverterSlot?): DevUpdateData? {
        val device = inverters.slots
                .find { it.isOtaInProgress && (slot == null || slot == it.slotType()) }
        return pendingUpdates
                .find { device != null && device.isConnected && it.softType == FirmwareFormat.MCU && device.connectedDevice?.macAddress == it.mac }
    }

    /**
     * Maps four device type names to their folder names in the bucket; any other type, or no
     * connected device, gives an empty string.
     */
    private fun getDeviceName(slot: TelemetryViewModel) = when (slot.connectedDevice?.deviceType?.name) {
        "GenCon-RYI1000BG" -> "RYi1000BG"
        "GenControl-E340" -> "RYi2322E"
        "GenControl-BT352" -> "RYi2322BTA"
        "GenCon-RYi1802B6" -> "RYi1802B5"
        else -> ""
    }

    /**
     * Preference keys for the primary and secondary slot's BLE and MCU versions, read by
     * checkSlotForUpdate and written by commitSelectedUpdate.
     */
    private fun getVersionPrefKey(slot: InverterSlot, softType: FirmwareFormat): String {
        return if (slot == InverterSlot.PRIMARY && softType == FirmwareFormat.BLE) {
            "primary_paired_generator_version_id"
        } else if (slot == InverterSlot.PRIMARY && softType == FirmwareFormat.MCU) {
            "primary_paired_mcu_generator_version_id"
        } else if (slot == InverterSlot.SECONDARY && softType == FirmwareFormat.BLE) {
            "secondary_paired_generator_version_id"
        } else if (slot == InverterSlot.SECONDARY && softType == FirmwareFormat.MCU) {
            "secondary_paired_mcu_generator_version_id"
        } else ""
    }
}
