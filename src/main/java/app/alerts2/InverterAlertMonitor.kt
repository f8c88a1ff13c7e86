/*
 * Watches Bluetooth power and every slot's connection state, and turns changes into dialogs on the
 * attached DialogHost or into alarm notifications. Callbacks are registered at construction, but
 * dialog calls do nothing until setListener gives a host. At that point it replays the Bluetooth
 * state and resets the remembered slot states. lastMac and lastMacOther hold the primary and
 * secondary slot states from the previous check.
 */
package app.alerts2

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.ble.model.ConnectionState
import app.device.ComponentType
import app.device.PairedDevices
import app.device.TelemetryViewModel
import app.device.controlModeOf
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class InverterAlertMonitor @Inject constructor(
    @Named("appInFront") private val appInFront: ObservableBoolean,
    private val stopInform: ObservableBoolean,
    @Named("bluetoothOn") private val bluetoothOnObs: ObservableBoolean,
    private val inverterWarnings: AlertController,
    private val inverters: PairedDevices
) {

    private var listener: DialogHost? = null
    private var lastMac = ConnectionState.NO_MAC_KNOWN
    private var lastMacOther = ConnectionState.NO_MAC_KNOWN
    private val inverterListener = object: Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (sender is ObservableField<*>) {
                val state = sender.get() as ConnectionState?
                if (state != ConnectionState.NO_MAC_KNOWN) {
                    handleConnectionChange(state)
                    checkReconnected()
                }
            }
        }
    }

    private val bluetoothListener = object: Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (sender is ObservableBoolean) {
                onBluetoothChanged(sender.get())
            }
        }
    }


    init {
        bluetoothOnObs.addOnPropertyChangedCallback(bluetoothListener)
        // Replays the current value; with no host yet this is silent, so resetConnectionState
        // repeats it.
        bluetoothListener.onPropertyChanged(bluetoothOnObs, 0)
        for (slot in inverters.slots) {
            slot.stateObservable.addOnPropertyChangedCallback(inverterListener)
        }
    }

    private fun onBluetoothChanged(on: Boolean) {
        // Ignored while the app is in the background or alerts are stopped.
        if (appInFront.get() && !stopInform.get()) {
            if (on) {
                listener?.dismissDialogByTag(AlertKind.BLUETOOTH_OFF.name)
            } else {
                listener?.showDialog(AlertKind.BLUETOOTH_OFF)
            }
        }
    }

    private fun handleConnectionChange(state: ConnectionState?) {
        if (state == ConnectionState.SIGNAL_LOST) {
            // Runs before the stopInform check, so dialogs are cleared on signal loss even when
            // alerts are suppressed.
            updateDismissedDialogs()
        }
        if (stopInform.get()) {
            return
        }
        val paired1 = inverters.slots
        // The lambda tests the incoming state, not each slot's, so this is true when that state is
        // CONNECTED or CONNECTING, or when no slot is paired.
        val disconnected = paired1.none{
            (state != ConnectionState.CONNECTED
                    && state != ConnectionState.CONNECTING && it.isPaired)
        }
        val paired2 = inverters.slots

        val signalLost = paired2.any {
            (state == ConnectionState.SIGNAL_LOST && it.isPaired)
        }
        // Example: SIGNAL_LOST with a paired slot shows a dialog in front and a notification
        // otherwise; CONNECTED clears both.
        if (signalLost && appInFront.get()) {
            listener?.showDialog(AlertKind.LOST_CONNECTION)
        } else {
            if (signalLost && !appInFront.get()) {
                showAlarmNotification(NotificationKind.DISCONNECT)
            } else {
                if (disconnected) {
                    disconnectAndNotify()
                }
            }
        }
    }

    // True when a non-battery slot is connected now but was not connected before.
    private fun isBatteryReconnected(slot: TelemetryViewModel, mac: ConnectionState): Boolean {
        return controlModeOf(slot)?.componentType != ComponentType.BATTERY
                && slot.state == ConnectionState.CONNECTED
                && mac != ConnectionState.CONNECTED
    }

    private fun resetConnectionState() {
        bluetoothListener.onPropertyChanged(bluetoothOnObs, 0)
        // Forgetting the previous states makes a currently connected non-battery slot count as
        // newly connected, so attaching a host shows RECONNECTED.
        lastMacOther = ConnectionState.NO_MAC_KNOWN
        lastMac = ConnectionState.NO_MAC_KNOWN
        checkReconnected()
    }

    private fun disconnectAndNotify() {
        listener?.dismissDialogByTag(AlertKind.LOST_CONNECTION.name)
        hideAlarmNotification(NotificationKind.DISCONNECT)
    }

    private fun updateDismissedDialogs() {
        // Dismisses every kind except lost connection and the two CO kinds, plus the controller's
        // extra names and two fixed tags.
        val dialogs = ArrayList(AlertKind.values().filter { it !in listOf(AlertKind.LOST_CONNECTION, AlertKind.CO_SHUTDOWN, AlertKind.CO_WARNING) }.map(AlertKind::name))
        dialogs.addAll(inverterWarnings.getExtraAlertNames())
        dialogs.addAll(listOf("Update_Dialog_Fragment", "Advert_Dialog_Fragment"))
        listener?.dismissAllDialogs(dialogs)
    }

    private fun checkReconnected() {
        // Returning early also skips the state update, so a slot that connected while alerts were
        // stopped is reported once they resume.
        if (stopInform.get()) {
            return
        }
        val slot1 = inverters.primarySlot
        val slot2 = inverters.secondarySlot

        val reconnect1 = isBatteryReconnected(slot1, lastMac)
        val reconnect2 = isBatteryReconnected(slot2, lastMacOther)
        if (reconnect1 || reconnect2) {
            listener?.showDialog(AlertKind.RECONNECTED)
        }
        // Saved after the check so the next call compares against this one; a slot that is already
        // CONNECTED does not trigger again.
        lastMac = slot1.state
        lastMacOther = slot2.state
    }

    fun isBluetoothOn(): Boolean {
        // Also shows or dismisses the Bluetooth-off dialog as a side effect.
        val result = bluetoothOnObs.get()
        onBluetoothChanged(result)
        return result
    }

    fun setListener(listener: DialogHost?) {
        this.listener = listener
        listener?.let {
            resetConnectionState()
        }
    }

}
