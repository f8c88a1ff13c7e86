/*
 * Lets subclasses register a device-change listener on a TelemetryViewModel and hand its removal
 * to registerDetachAction, so the listener lives only until detach.
 */
package app.monitor

import app.alerts.DeviceSlot
import app.device.TelemetryViewModel
import com.velvaza.secretsauce.lifecycle.AttachableViewModelRx

abstract class DeviceListenerViewModel<T> : AttachableViewModelRx<T>() {
    fun TelemetryViewModel.addOnDeviceChangeListenerTillDetach(
        listener: DeviceSlot.DeviceListener,
        updateOnAttach: Boolean = true
    ) {
        addOnDeviceChangeListener(listener, updateOnAttach)
        registerDetachAction { removeOnDeviceChangeListener(listener) }
    }

    /**
     * Renamed on the JVM because this overload and the member extension above compile to the same
     * parameter list.
     */
    @JvmName("addSlotListenerTillDetach")
    fun addOnDeviceChangeListenerTillDetach(slot: TelemetryViewModel, listener: DeviceSlot.DeviceListener, updateOnAttach: Boolean = true) =
        slot.addOnDeviceChangeListenerTillDetach(listener, updateOnAttach)
}
