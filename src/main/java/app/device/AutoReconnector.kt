/*
 * Runs automatic reconnection for the primary and secondary device slots. Each slot has a
 * SlotBinding that holds a registered flag and a state callback, which is built once and then
 * reused. Enabling a slot attaches that callback to the slot's stateObservable and sets the flag.
 * Soft or full unregistering detaches it and clears the flag. The same flag object goes into
 * createDeviceStateCallback, so a delayed reconnect thread that wakes after unregistering sees
 * false and skips. reconnectOnDemand starts an immediate reconnect with a 30-second deadline for
 * every registered slot that is idle and paired while Bluetooth is on.
 */
package app.device

import androidx.databinding.ObservableBoolean
import app.alerts.asPresetDevice
import app.log.Logger

class AutoReconnector(
    inv: PairedDevices,
    bleManager: BleConnectionManager,
    bluetoothOn: ObservableBoolean,
    appInFront: ObservableBoolean
) :
    InverterViewModel<TelemetryViewModel>(inv, bleManager, bluetoothOn, appInFront) {

    /**
     * There is exactly one entry per slot, and every lookup uses first, which throws
     * NoSuchElementException for a slot that is neither primarySlot nor secondarySlot.
     */
    private val reconnectEntries = listOf(
        SlotBinding(slot = inverters.primarySlot),
        SlotBinding(slot = inverters.secondarySlot)
    )

    private fun registerPulseListeners() {
        // compareAndSet lets only the first call add the two listeners, so calling startAll again
        // does not attach duplicate callbacks; nothing in this class sets busy back to false.
        if (busy.compareAndSet(false, true)) {
            Logger.v("Registering common pulse listeners")
            appInFront.addOnPropertyChangedCallback(inverterCallback)
            bluetoothOn.addOnPropertyChangedCallback(bleCallback)
        }
    }

    /**
     * Listeners are registered first, then every slot from inverters.slots is enabled; slots that
     * are already registered return early.
     */
    fun startAll() {
        registerPulseListeners()
        inverters.slots.forEach {
            enableAutoReconnect(it)
        }
    }

    fun enableAutoReconnect(slot: TelemetryViewModel) {
        val entry = reconnectEntries.first { it.slot == slot }
        // This guard stops the same callback from being added twice, which would launch two
        // reconnect threads for each SIGNAL_LOST event.
        if (entry.registered.get()) {
            return
        }
        Logger.v("Registering auto reconnect for ${slot.slotIndex}, MAC: ${slot.connectedDevice?.macAddress}")
        // The callback is created on the first enable and stored, so later removals find the exact
        // instance that was added.
        val callback = entry.callback ?: createDeviceStateCallback(
            slot,
            inverters,
            bleManager,
            appInFront,
            bluetoothOn,
            entry.registered
        ).also { entry.callback = it }
        slot.stateObservable.addOnPropertyChangedCallback(callback)
        entry.registered.set(true)
    }

    fun reconnectOnDemand() {
        for (entry in reconnectEntries) {
            if (!entry.registered.get()) continue
            val slot = entry.slot
            // A slot is skipped if it is already connecting or connected, if it is unpaired, or if
            // the Bluetooth adapter is off.
            if (slot.isConnecting || slot.isConnected || !slot.isPaired || !bluetoothOn.get()) continue
            Logger.v("reconnect on demand - device, MAC: ${slot.connectedDevice?.macAddress}")
            // The timeout is an absolute time: at a clock of 1,000,000 ms it becomes 1,030,000 ms.
            val settings = ReconnectSettings(
                strategy = ReconnectStrategy.RECONNECT,
                timeoutTimestamp = getReconnectDelayMs()
            )
            bleManager.tryReconnect(settings, slot)
        }
    }

    /**
     * Only detaches the callbacks and clears the flags; unlike disableAutoReconnect, it leaves the
     * device connection and any running reconnect untouched.
     */
    fun softUnregisterAll() {
        inverters.slots.forEach { slot ->
            Logger.v("Soft unregister auto reconnect for ${slot.slotIndex}")
            reconnectEntries.first { it.slot == slot }.let {
                it.callback?.let { callback ->
                    slot.stateObservable.removeOnPropertyChangedCallback(callback)
                }
                it.registered.set(false)
            }
        }
    }

    fun disableAutoReconnect(slot: TelemetryViewModel, clearForJustPulse: Boolean = false) {
        Logger.v("Unregister auto reconnect for ${slot.slotIndex}")
        // The connection is cleared and the reconnect cancelled even when the slot is not
        // registered; if asPresetDevice yields null, this step is skipped.
        slot.device.asPresetDevice()?.clearConnectionAndCancelReconnect(clearForJustPulse)
        val entry = reconnectEntries.first { it.slot == slot }
        if (entry.registered.get()) {
            entry.callback?.let { callback -> slot.stateObservable.removeOnPropertyChangedCallback(callback) }
            entry.registered.set(false)
        }
    }

}
