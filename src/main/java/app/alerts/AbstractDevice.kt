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
    open val coShutdown: Boolean get() = paired
    open val coWarning: Boolean get() = connected

    // What the telemetry classes (GeneratorStatus, StationStatus) override.
    abstract val autoIdle: Boolean
    abstract val hibernateMode: Boolean
    abstract val lowFuel: Boolean
    abstract val overloaded: Boolean
    abstract val shutdownFailure: Boolean
    abstract val shutdownIn10Minutes: Boolean
    abstract val shutdownTimer: Int
    abstract val shutdownTimerActive: Boolean
    abstract val totalRunTimeString: String?

    // The names the readers use, by the data-binding id they listen to (lowFuel 87, overloaded
    // 104, shutdownIn10Minutes 127, ...).
    open val isPaired: Boolean get() = coShutdown
    open val isConnected: Boolean get() = coWarning
    open val isReady: Boolean get() = autoIdle
    open val isRecording: Boolean get() = hibernateMode
    open val isCharging: Boolean get() = lowFuel
    open val isOnline: Boolean get() = overloaded
    open val isError: Boolean get() = shutdownFailure
    open val isStarted: Boolean get() = shutdownIn10Minutes
    open val batteryLevel: Int get() = shutdownTimer
    open val isLocked: Boolean get() = shutdownTimerActive
    open val serialNumber: String? get() = totalRunTimeString


    private var connected: Boolean = false
    private var paired: Boolean = false


}

typealias TelemetryDataGCObs = AbstractDevice
