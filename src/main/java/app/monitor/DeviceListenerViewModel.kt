package app.monitor

import app.alerts.DeviceSlot
import app.device.TelemetryViewModel
import com.velvaza.secretsauce.lifecycle.b_2

abstract class DeviceListenerViewModel<T> : b_2<T>() {
    /**
     * Each add is paired with a removal run on detach, so listeners do not outlive the model.
     */
    fun TelemetryViewModel.addOnDeviceChangeListenerTillDetach(
        listener: DeviceSlot.DeviceListener,
        updateOnAttach: Boolean = true
    ) {
        addOnDeviceChangeListener(listener, updateOnAttach)
        registerDetachAction { removeOnDeviceChangeListener(listener) }
    }
}
