/*
 * Derives one BLE device's link state (CONNECTED, CONNECTING or SIGNAL_LOST) from four inputs: the
 * held RxBleConnection, the time of the last packet, the MCU OTA state and the active
 * OutletChecker. updateState publishes that state through data-binding observables. setConnection
 * stores the link, and sendData forwards each payload to dataObs and stamps the packet time. The
 * refresh timer re-evaluates the state periodically, so a stalled stream is published as a state
 * change. connect starts a retrying call, replacing any previous one, unless a user shutdown
 * happened under a second earlier. clearConnectionAndCancelReconnect also cancels the connect
 * call, the delayed-reconnect flag and the connection thread.
 */
package app.device

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.alerts.BleDataCallback
import app.alerts.McuOtaState
import app.ble.model.ConnectionState
import app.ble.model.Irrelevant
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import app.log.Logger
import kotlin.concurrent.timer
import io.reactivex.subjects.PublishSubject
import com.polidea.rxandroidble2.RxBleConnection

open class DeviceConnection<TELEMETRY_OBS : BleDataCallback>(
    val dataObs: TELEMETRY_OBS,
    val deviceType: Device<TELEMETRY_OBS>,
    val macAddress: String,
    private val currentTimeMsF: () -> Long = { System.currentTimeMillis() }
) : DeviceBase() {
    // Zero means no packet since the last clear, which hasRecentPacket relies on; the value comes
    // from currentTimeMsF.
    private var lastPacketTime = 0L // the lastPacketTime received by a connection
    // Set only by user-detected clears and compared against System.currentTimeMillis in connect.
    private var lastShutdownTime = 0L
    var currentConnectCall: OutletChecker? = null
        // Replacing the call with a different one, or with null, cancels the old call after the
        // field is updated; assigning the same call again does nothing.
        private set(r) {
            if (field != r) {
                val old = field
                field = r
                old?.cancel()
            }
        }
    private var refreshTimer: Timer? = null
    private var connectionPacket: RxBleConnection? = null
    private val stateSubject: PublishSubject<Irrelevant> = PublishSubject.create<Irrelevant>()
    val connection: RxBleConnection?
        get() = connectionPacket

    val connectionSubject: PublishSubject<Irrelevant> get() = stateSubject

    // While true the device counts as connecting; in this class only
    // clearConnectionAndCancelReconnect resets it.
    val delayedReconnect = AtomicBoolean(false)

    private var connectionThread: Thread? = null

    fun setConnectionThread(thread: Thread?) {
        connectionThread = thread
    }

    val mcuState = ObservableField(McuOtaState.OFF)

    // The MCU state feeds isConnected, so the state is recomputed after every change.
    fun setMcuState(mcu: McuOtaState) {
        mcuState.set(mcu)
        updateState()
    }

    // True for every device type except Egi4000DeviceType, GenControlDevice and
    // GenControlBta352Device; only the true types use the 9-second packet window and the
    // refresh-timer check.
    private fun isGeneratorType(): Boolean {
        return !((deviceType is Egi4000DeviceType || deviceType is GenControlDevice) || deviceType is GenControlBta352Device)
    }

    private fun isMcuOn(): Boolean {
        return mcuState.get() != McuOtaState.OFF
    }

    // These initializers call isConnected, isConnecting and getCurrentState, so they must stay
    // below the fields those read, because Kotlin runs property initializers in declaration order.
    val connectedObs = ObservableBoolean(isConnected)

    private val signalLostObs = ObservableBoolean(isSignalLost())

    private val connectionInfo = ObservableField(SignalLostState(isSignalLost(), macAddress))

    val connectingObs = ObservableBoolean(isConnecting)

    // Connected takes precedence over connecting; anything else is SIGNAL_LOST.
    private fun getCurrentState(): ConnectionState {
        return when {
            isConnected -> ConnectionState.CONNECTED
            isConnecting -> ConnectionState.CONNECTING
            else -> ConnectionState.SIGNAL_LOST
        }
    }

    val connectionState = ObservableField(getCurrentState())

    private fun isSignalLost(): Boolean = getCurrentState() == ConnectionState.SIGNAL_LOST

    // Computes the state once and pushes it into every observable; on CONNECTED it cancels the
    // running connect call, and on SIGNAL_LOST it forces the MCU state back to OFF.
    fun updateState(): ConnectionState {
        val state = getCurrentState()
        if (state == ConnectionState.CONNECTED) {
            currentConnectCall?.cancel()
        }
        logError("currentStateForDev : $state")
        connectedObs.set(state == ConnectionState.CONNECTED)
        signalLostObs.set(state == ConnectionState.SIGNAL_LOST)
        connectingObs.set(state == ConnectionState.CONNECTING)
        connectionInfo.set(SignalLostState(state == ConnectionState.SIGNAL_LOST, macAddress))
        if (state == ConnectionState.SIGNAL_LOST) mcuState.set(McuOtaState.OFF)
        connectionState.set(state)
        return state
    }

    // Each helper appends type, MAC and id; logInfo, logWarning and logError map onto the
    // broadcaster's verbose, info and warn levels.
    private fun logInfo(s: String) {
        Logger.broadcaster.verbose("$s | type: ${deviceType.name}, MAC: $macAddress, id: ${deviceType.simpleName()}")
    }

    private fun logWarning(s: String) {
        Logger.broadcaster.info("$s | type: ${deviceType.name}, MAC: $macAddress, id: ${deviceType.simpleName()}")
    }

    private fun logError(s: String) {
        Logger.broadcaster.warn("$s | type: ${deviceType.name}, MAC: $macAddress, id: ${deviceType.simpleName()}")
    }

    // An already-retrying call is only logged, not refused; the new call still replaces it.
    fun connect(connectCall: OutletChecker) {
        logWarning("New connectCall: ${connectCall.simpleName()}, strategy: ${connectCall.connectionInfo.strategy}, sameCall: ${currentConnectCall == connectCall}, currentlyRunning: ${currentConnectCall?.shouldRetry()}")
        if (currentConnectCall?.shouldRetry() == true) {
            logWarning("Device is already connecting $macAddress, connectionIsRunning: ${currentConnectCall?.shouldRetry()}, delayedReconnect: ${delayedReconnect.get()}, sameCall: ${currentConnectCall == connectCall}")
        }
        // skip connecting within a second after a shutdown
        if (System.currentTimeMillis() < lastShutdownTime + 1000) {
            // Example: after a shutdown stamped at 5000 ms, a connect at 5999 ms returns here and
            // one at 6000 ms proceeds.
            logWarning("immediately after shutdown we shouldn't try to connect")
            return
        }
        // The setter cancels the previous call if it differs, before the new one starts retrying.
        currentConnectCall = connectCall
        connectCall.startRetry()
        updateState()
    }


    fun setConnection(value: RxBleConnection?) {
        connectionPacket = value
        updateState()
    }


    private fun hasRecentPacket(): Boolean {
        // generators must have received a packet within the last 9 seconds
        return if (isGeneratorType()) {
            // 20 * 450 = 9000 ms; with lastPacketTime 10000 this holds until the clock reads 18999
            // and fails at 19000.
            lastPacketTime + (20 * 450) > currentTimeMsF()
        } else {
            // Other types count any packet received since the last clear.
            lastPacketTime > 0
        }
    }

    fun sendData(payload: ByteArray, characteristicUuid: String) {
        // isConnected is taken before this packet is stamped, so only payloads on an already-live
        // link cancel the call and interrupt the thread; on a first packet, the updateState below
        // cancels the call once the state turns CONNECTED.
        val validPayload = payload.takeIf { isConnected }
        // Payloads are forwarded whatever the state.
        dataObs.onDataReceived(payload, characteristicUuid)
        validPayload?.let {
            currentConnectCall?.cancel()
            connectionThread?.interrupt()
        }
        lastPacketTime = currentTimeMsF()
        updateState()
    }

    fun isCallCompleted(): Boolean {
        // A missing call counts as failure, and only a failure refreshes the state.
        val success = currentConnectCall?.tryConnect() ?: false
        if (!success) updateState()
        return success
    }

    fun startRefreshTimer() {
        // Stopping first keeps at most one timer running.
        stopRefreshTimer()
        // Runs on the timer's own thread every 2 s after a 2 s delay.
        refreshTimer = timer(initialDelay = 2000L, period = 2000L) {
            if (!hasRecentPacket() && isGeneratorType()) {
                logError("Check timer refresh")
                updateState()
            }
        }
    }

    fun stopRefreshTimer() {
        refreshTimer?.cancel()
        refreshTimer = null
    }

    fun clearConnection() {
        logInfo("clearConnection called")
        // Subscribers are notified before the link is dropped; lastPacketTime is zeroed only after
        // setConnection has republished, which cannot show CONNECTED because the link is already
        // null.
        stateSubject.onNext(Irrelevant)
        setConnection(null)
        dataObs.onDisconnected()
        lastPacketTime = 0
    }

    fun clearConnectionAndCancelReconnect(userDetection: Boolean = false) {
        logInfo("clearConnectionAndCancelReconnect called")
        // if this clear is related to device shutdown
        if (userDetection) lastShutdownTime = System.currentTimeMillis()

        clearConnection()
        connectionThread?.interrupt()
        delayedReconnect.set(false)
        currentConnectCall?.cancel()
        currentConnectCall = null
        // With no call, no delayed flag and no link, this publishes SIGNAL_LOST and resets the MCU
        // state.
        updateState()
    }


    val isConnected: Boolean get() {
        // Connected needs a link plus either a recent packet or a running MCU OTA, so an OTA keeps
        // the link counted as connected without packets.
        var isConnected = !(connectionPacket == null || (!hasRecentPacket() && !isMcuOn()))
        logError("isConnected: $isConnected, connection: ${connectionPacket?.simpleName()}, receivedPacketRecently: ${hasRecentPacket()}")
        return isConnected
    }

    val isConnecting: Boolean get() {
        // Connecting if the call is retrying, a delayed reconnect is pending, or a link exists but
        // packets have gone stale.
        val isConnecting = currentConnectCall?.shouldRetry() == true ||
                delayedReconnect.get() || (connectionPacket != null && !hasRecentPacket())
        logError("isConnecting: $isConnecting, connectCall: ${currentConnectCall?.simpleName()}, isRunning: ${currentConnectCall?.shouldRetry()}, delayedThreadRunning: ${delayedReconnect.get()}, connection: ${connectionPacket?.simpleName()}, receivedPackageRecently: ${hasRecentPacket()} ")
        return isConnecting
    }
}

/**
 * Both aliases name the same DeviceConnection class.
 */
typealias BleDevice<T> = DeviceConnection<T>
typealias InverterDevice<T> = DeviceConnection<T>
