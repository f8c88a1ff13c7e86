/*
 * Holds the two inverter slots as a singleton and turns their connection state and telemetry into
 * data-binding observables. Each observable is computed by a lambda that reads both slots. It is
 * recomputed when either slot reports a change, either through bindObservableLogic or through one
 * listener registered on both slots. The class also offers queries over both slots, and a move of
 * the secondary pairing into the primary slot and its preference keys. It also offers many aliases
 * that return the same slots and observables.
 */
package app.device

import javax.inject.Inject
import javax.inject.Singleton

import android.content.SharedPreferences
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.alerts.BleDataCallback
import app.alerts.DeviceSlot
import app.alerts.DualSlotManager
import app.alerts.asPresetDevice
import app.ble.generator.InverterSlot
import app.ble.model.ConnectionState
import app.ble.model.bindObservableLogic

/**
 * Built with one TelemetryViewModel per InverterSlot, each given its slot's ordinal, plus a lazy
 * factory passed to DualSlotManager.
 */
@Singleton
class PairedDevices @Inject constructor(preciseDeviceTypeFactory: dagger.Lazy<DeviceTypeFactory>) : DualSlotManager<TelemetryViewModel>(
    TelemetryViewModel(InverterSlot.PRIMARY.ordinal),
    TelemetryViewModel(InverterSlot.SECONDARY.ordinal),
    preciseDeviceTypeFactory
) {

    /**
     * Counts a slot as on when isConnected holds, whereas isAnyConnected below checks
     * hasRealDevice instead.
     */
    fun isAnyOn(): Boolean = primarySlot.isConnected || secondarySlot.isConnected

    fun isAnyConnected(): Boolean = primarySlot.hasRealDevice || secondarySlot.hasRealDevice

    /**
     * Returns false as soon as any slot fails isNotDeviceClass or reports unsupported telemetry.
     * Null telemetry does not fail. If both checks pass, the result is true only when slotsDiffer
     * reports no difference.
     */
    fun hasUnpairedReadyDevice(): Boolean {
        for (slot in slots) {
            if (!slot.isNotDeviceClass) return false
            if (slot.telemetryData?.isSupported == false) return false
        }
        return !slotsDiffer(primarySlot, secondarySlot)
    }

    fun hasNonBatteryDevice(): Boolean {
        for(slot in slots) {
            val controlMode = controlModeOf(slot)
            // A paired slot whose control mode is null also counts, because null is not BATTERY;
            // unpaired slots never count.
            if(controlMode?.componentType != ComponentType.BATTERY && slot.isPaired)
                return true
        }
        return false
    }

    // Moves the device into the primary slot and clears the secondary pairing.
    override fun loadPreferences(sharedPrefs: SharedPreferences) {
        // The secondary version strings are read before the edit below writes null over their
        // keys. When asPresetDevice yields null, the primary id and name are written as null.
        val device = secondaryDevice
        val connection = device.asPresetDevice()
        val generatorVersion = sharedPrefs.getString("secondary_paired_generator_version_id", null)
        val mcuVersion = sharedPrefs.getString("secondary_paired_mcu_generator_version_id", null)
        primarySlot.setDevice(device)
        sharedPrefs.edit()
            .putString("primary_paired_generator_id", connection?.macAddress)
            .putString("secondary_paired_generator_id", null)
            .putString("primary_paired_generator_name_id", connection?.deviceType?.name)
            .putString("secondary_paired_generator_name_id", null)
            .putString("primary_paired_generator_version_id", generatorVersion)
            .putString("secondary_paired_generator_version_id", null)
            .putString("primary_paired_mcu_generator_version_id", mcuVersion)
            .putString("secondary_paired_mcu_generator_version_id", null)
            .apply()

        // Runs after the preferences are written, leaving the secondary slot with a NoDevice in
        // place of the moved device.
        secondarySlot.setDevice(NoDevice(), false)
    }

    // The numbers below are data binding property ids.
    val anyConnected = bindBoolean(this::isAnyConnected, 34)
    /**
     * bothOn and eitherOn share binding id 27 but compute AND versus OR of the two isConnected
     * flags.
     */
    val bothOn = bindBoolean({ primarySlot.isConnected && secondarySlot.isConnected }, 27)

    val eitherOn = bindBoolean({ primarySlot.isConnected || secondarySlot.isConnected }, 27)

    /**
     * True only when both slots are in SIGNAL_LOST; one lost slot alone gives false.
     */
    val eitherHasStatus = bindBoolean({ primarySlot.state == ConnectionState.SIGNAL_LOST && secondarySlot.state == ConnectionState.SIGNAL_LOST }, 132)

    val eitherAlerting = bindBooleanWithListener({ primarySlot.telemetryData?.isCharging == true || secondarySlot.telemetryData?.isCharging == true }, 87)

    /**
     * Each slot must be online and connected by itself: primary online but not connected, with
     * secondary offline, gives false.
     */
    val eitherReady = bindBooleanWithListener({ (primarySlot.telemetryData?.isOnline == true && primarySlot.isConnected) || (secondarySlot.telemetryData?.isOnline == true && secondarySlot.isConnected) }, 104)

    val eitherOverheated = bindBoolean({ primarySlot.isConnecting || secondarySlot.isConnecting }, 28)

    val eitherNotRunning = bindBooleanWithListener({ primarySlot.telemetryData?.isLocked == true || secondarySlot.telemetryData?.isLocked == true }, 129)

    /**
     * Unlike eitherNotRunning, which uses the same id 129, this needs isLocked true in both slots;
     * null telemetry counts as not locked.
     */
    val eitherHasFault = bindBooleanWithListener({ primarySlot.telemetryData?.isLocked == true && secondarySlot.telemetryData?.isLocked == true }, 129)

    /**
     * A slot with no telemetry counts as 0, so battery levels 60 and null give 0.
     */
    val lowestSignal = bindInt({ minOf(primarySlot.telemetryData?.batteryLevel ?: 0, secondarySlot.telemetryData?.batteryLevel ?: 0) }, 128)

    val eitherNoPower = bindBooleanWithListener({ primarySlot.telemetryData?.isStarted == true || secondarySlot.telemetryData?.isStarted == true }, 127)

    val bothHaveFlag = bindBooleanWithListener({ primarySlot.telemetryData?.isReady == true && secondarySlot.telemetryData?.isReady == true }, 6)

    /**
     * Exclusive or of isReady, with null treated as not ready: true and null gives true, true and
     * true gives false.
     */
    val exactlyOneFlag = bindBooleanWithListener({ (primarySlot.telemetryData?.isReady == true && secondarySlot.telemetryData?.isReady != true) || (primarySlot.telemetryData?.isReady != true && secondarySlot.telemetryData?.isReady == true) }, 6)

    val eitherNotPaired = bindBooleanWithListener({ primarySlot.telemetryData?.isRecording == true || secondarySlot.telemetryData?.isRecording == true }, 55)

    val isBothPaired: Boolean
        get() = primarySlot.hasRealDevice && secondarySlot.hasRealDevice

    val isBothHaveFlag: Boolean
        get() = primarySlot.telemetryData?.isStarted == true && secondarySlot.telemetryData?.isStarted == true

    /**
     * Elvis binds tighter than ||, so a slot with no connection or type counts as false; true when
     * either bonding flag is true.
     */
    val isPrimaryOrSecondaryReady: Boolean
        get() = primarySlot.connectedDevice?.deviceType?.bonding ?: false || secondarySlot.connectedDevice?.deviceType?.bonding ?: false

    val isEitherReadyGroup: Boolean
        get() = primarySlot.connectedDevice?.deviceType?.bonding ?: false && secondarySlot.connectedDevice?.deviceType?.bonding ?: false

    /**
     * Null when the slot has no device spec.
     */
    fun getGeneratorInfo(gen: InverterSlot): GenCommandSender? = getSlot(gen).deviceSpec?.protocol

    /**
     * Checks slots in order and returns the first whose connected device has this MAC; null when
     * none matches.
     */
    fun findByMac(mac: String): TelemetryViewModel? = slots.firstOrNull { it.connectedDevice?.macAddress == mac }

    // The names the callers use for the slots and the values above.
    val primary get() = primarySlot
    val secondary get() = secondarySlot
    val primaryTelemetry get() = primarySlot
    val secondaryTelemetry get() = secondarySlot
    val currentRun get() = primarySlot
    val previousRun get() = secondarySlot
    fun primaryInverter() = primarySlot
    fun secondaryInverter() = secondarySlot
    val all get() = slots
    val allSlots get() = slots
    val devices get() = slots
    fun allInverters() = slots
    fun getInverterList() = slots
    val telemetryViewModels get() = slots
    val telemetryModels get() = slots
    fun getInverter(gen: InverterSlot) = getSlot(gen)
    fun deviceFor(gen: InverterSlot) = getSlot(gen)
    fun forSlot(gen: InverterSlot) = getSlot(gen)
    fun getSlotFor(gen: InverterSlot) = getSlot(gen)
    fun inverterFor(gen: InverterSlot) = getSlot(gen)
    fun getDevice(gen: InverterSlot) = getSlot(gen)
    /**
     * These getters return the same ObservableBoolean objects as bothOn, eitherOn and
     * lowestSignal, so their observers share one value.
     */
    val both get() = bothOn
    val inverterReady get() = bothOn
    val singleMode get() = eitherOn
    val lowestSignalLevels get() = lowestSignal
    val hasPairedDevices get() = isAnyConnected()
    fun isAlarmed() = isAnyOn()
    /**
     * Both test that each slot holds a real device, not that either one is connected.
     */
    fun isOn() = isBothPaired
    fun isDualSetup() = isBothPaired
    fun isBothSupported() = isEitherReadyGroup

    /**
     * Change tracking is left to bindObservableLogic, which receives both slots.
     */
    private fun bindBoolean(callback: () -> Boolean, bindingId: Int): ObservableBoolean {
        val ob = ObservableBoolean()
        ob.bindObservableLogic(callback, bindingId, primarySlot, secondarySlot)
        return ob
    }

    /**
     * One listener is added to both slots, so a change in either recomputes the value from both.
     * The ObservableBoolean is false until the callback first sets it.
     */
    private fun bindBooleanWithListener(callback: () -> Boolean, bindingId: Int): ObservableBoolean {
        val ob = ObservableBoolean()
        val listener = DeviceSlot.DeviceListener(BooleanPropertyCallback(intArrayOf(bindingId), ob, callback), {it.dataObs}, { callback() })
        primarySlot.addOnDeviceChangeListener(listener)
        secondarySlot.addOnDeviceChangeListener(listener)
        return ob
    }

    private fun bindInt(callback: () -> Int, bindingId: Int): ObservableInt {
        val oi = ObservableInt()
        val listener = DeviceSlot.DeviceListener(IntPropertyCallback(intArrayOf(bindingId), oi, callback), {it.dataObs}, { callback() })
        primarySlot.addOnDeviceChangeListener(listener)
        secondarySlot.addOnDeviceChangeListener(listener)
        return oi
    }

    class BooleanPropertyCallback(private val bindingIds: IntArray, private val ob: ObservableBoolean, private val callback: () -> Boolean): Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if(sender !is BleDataCallback) return
            // Property id 0 is the data-binding signal that all properties changed, so it always
            // triggers a recompute; other ids do so only if listed. Senders that are not
            // BleDataCallback are ignored.
            if(propertyId == 0 || bindingIds.contains(propertyId)) {
                ob.set(callback())
            }
        }
    }

    class IntPropertyCallback(private val bindingIds: IntArray, private val oi: ObservableInt, private val callback: () -> Int): Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if(sender !is BleDataCallback) return
            // The whole callback is rerun, so the int reflects both slots rather than only the
            // sender.
            if(propertyId == 0 || bindingIds.contains(propertyId)) {
                oi.set(callback())
            }
        }
    }
}
