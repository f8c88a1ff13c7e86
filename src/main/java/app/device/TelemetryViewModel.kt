package app.device

import androidx.databinding.Bindable
import androidx.databinding.Observable
import app.alerts.DeviceSlot
import app.alerts.TelemetryDataGCObs

class TelemetryViewModel(sessionNumber:Int): DeviceSlot(sessionNumber) {

    // Data binding property ids: dataObsGC 32, totalRunTime 141, hibernate 54
    var dataObsGC: TelemetryDataGCObs? by observeProperty<TelemetryDataGCObs?>(genControlDevice?.dataObs, 32)

    @get:Bindable
    var totalRunTime: String? by observeProperty<String?>(genControlDevice?.dataObs?.serialNumber, 141)

    @get:Bindable
    var hibernate: Boolean? by observeProperty<Boolean?>(genControlDevice?.dataObs?.isRecording, 54)

    val telemetryData: TelemetryDataGCObs?
        get() = dataObsGC

    // The slot's device when it is a DefaultDevice
    val genControlDevice: DeviceConnection<TelemetryDataGCObs>?
        get() = device as? DeviceConnection<TelemetryDataGCObs>

    /**
     * True for every spec except Egi4000DeviceType.
     */
    val isNotDeviceClass:Boolean
    get() = deviceSpec !is Egi4000DeviceType

    val isPowerBankType:Boolean
        get() = controlModeOf(this) == ControlMode.POWER_BANK

    val hasMultipleAndActive:Boolean
        get() = dataObsGC?.batteryLevel ?: 0 > 1 && dataObsGC?.isStarted == true

    override fun onDeviceAttached(d: BleDevice<*>) {
        super.onDeviceAttached(d)
        // Null when the device's data is not TelemetryDataGCObs (MaxControl's TelemetryData).
        dataObsGC = d.dataObs as? TelemetryDataGCObs
    }

    override fun onDeviceCleared() {
        super.onDeviceCleared()
        dataObsGC = null
    }

    /**
     * Receive callback whenever an event is fired for the observed devices data
     */
    inner class TelemetryPropertyCallback(private val ids: IntArray): Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Ignores change events from any other sender type.
            sender as? TelemetryDataGCObs ?: return
            // Data binding uses id 0 for "all properties changed", so that case also refreshes
            // both fields.
            if(propertyId == 0 || ids.contains(propertyId)) {
                totalRunTime = dataObsGC?.serialNumber ?: ""
                hibernate = dataObsGC?.isRecording ?: false
            }
        }
    }

    /*
    Use hybrid implementation to pull initial data, then defer to obs to receive updates
    */
    init {
        // Refreshes on ids 142 and 55 of the device data; when the device goes away, run time
        // becomes null and hibernate becomes false.
        addOnDeviceChangeListener(DeviceListener(TelemetryPropertyCallback(intArrayOf(142, 55)),{ it.dataObs },{
            totalRunTime = null
            hibernate = false
        }))
    }

    companion object {
    }
}
