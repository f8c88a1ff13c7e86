package app.alerts

import app.binding2.ObservableFields

/**
 * Observable base for device data; subclasses supply the readings.
 */
abstract class AbstractDevice : ObservableFields(), BleDataCallback {



    open val isSupported: Boolean get() = true
    /**
     * By default these read the private flags below, which start false and are never changed here.
     * Subclasses must override them to report real state.
     */
    open val isPaired: Boolean get() = paired
    open val isConnected: Boolean get() = connected

    abstract val isReady: Boolean
    abstract val isRecording: Boolean
    abstract val isCharging: Boolean
    abstract val isOnline: Boolean
    abstract val isError: Boolean
    abstract val isStarted: Boolean
    abstract val batteryLevel: Int
    abstract val isLocked: Boolean
    abstract val serialNumber: String?


    private var connected: Boolean = false
    private var paired: Boolean = false


}

typealias TelemetryDataGCObs = AbstractDevice
