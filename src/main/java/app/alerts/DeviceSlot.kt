/*
 * Holds one device at a time for a numbered slot and mirrors that device's connection state into
 * observable fields. Assigning device runs onDeviceChanged, which by default stops the old
 * connection's refresh timer and starts the new one's (or resets the slot when there is no
 * connection). It also moves every DeviceListener from the old connection's observables to the new
 * one's. Each mirrored value exists twice, as a data-binding property and as a standalone
 * Observable, and the listeners update both together.
 */
package app.alerts

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.createBooleanCallback
import app.binding2.ObservableFields
import app.ble.model.ConnectionState
import app.ble.model.PropertyIds
import app.device.BondingInfo
import app.device.BondingModeState
import app.device.DeviceBase
import app.device.DeviceConnection
import app.device.DeviceProfile
import app.device.NoDevice

open class DeviceSlot(val slotIndex: Int) : ObservableFields() {

    /**
     * Changing this passes the old and new device to onDeviceChanged; it starts as NoDevice and is
     * set from outside only through setDevice.
     */
    var device: DeviceBase by observePropertyWithCallback<DeviceBase>(NoDevice(), PropertyIds.device, afterChangeCallback = { oldVal, newVal -> onDeviceChanged(oldVal, newVal) })
        private set

    val connectedDevice: DeviceConnection<*>?
        get() = device.asPresetDevice()

    val deviceSpec: DeviceProfile<*>?
        get() = connectedDevice?.deviceType

    val hasRealDevice: Boolean
        get() = device !is NoDevice

    var paired: Boolean by observeProperty(hasRealDevice, PropertyIds.paired)


    /**
     * These initial values are read from the device held at construction, the NoDevice
     * placeholder; afterwards the listeners below keep them current.
     */
    var connected: Boolean by observeProperty(connectedDevice?.isConnected ?: false, PropertyIds.connected)
    val connectedObservable = ObservableBoolean(connectedDevice?.isConnected ?: false)



    var connecting: Boolean by observeProperty(connectedDevice?.connectingObs?.get() ?: false, PropertyIds.connecting)
    val connectingObservable = ObservableBoolean(connectedDevice?.connectingObs?.get() ?: false)

    var dataObs: BleDataCallback? by observeProperty(null, PropertyIds.dataObs)

    var state: ConnectionState by observeProperty(ConnectionState.NO_MAC_KNOWN, PropertyIds.state)
    val stateObservable = ObservableField(ConnectionState.NO_MAC_KNOWN)


    var hasShutdownTimer: Boolean by observeProperty(connectedDevice?.deviceType?.bonding ?: false, PropertyIds.hasShutdownTimer)


    val isOtaInProgress: Boolean
        get() = mcuOta.isActive

    var mcuOta: McuOtaState by observeProperty(connectedDevice?.mcuState?.get() ?: McuOtaState.OFF, PropertyIds.mcuOta)
    val mcuOtaObservable = ObservableField(McuOtaState.OFF)

    // The names callers read these under.
    val isConnected: Boolean get() = connected
    val isConnecting: Boolean get() = connecting
    val isPaired: Boolean get() = paired
    val bonding: BondingInfo
        get() = BondingInfo(if (connecting && deviceSpec?.bonding == true) BondingModeState.BONDING else BondingModeState.IDLE)

    // Hooks run when a device leaves or enters this slot
    protected open fun onDeviceDetached(d: DeviceConnection<*>) { d.stopRefreshTimer() }
    protected open fun onDeviceAttached(d: DeviceConnection<*>) {
        dataObs = d.dataObs
        paired = true
        hasShutdownTimer = d.deviceType.bonding
        d.startRefreshTimer()
    }
    protected open fun onDeviceCleared() {
        dataObs = null
        paired = false
        hasShutdownTimer = false
    }



    /**
     * The device is replaced first, so listeners move to the new device before the old connection
     * is cleared and its reconnect cancelled; with updateConnection false the old connection is
     * left as it is.
     */
    fun setDevice(newDevice: DeviceBase, updateConnection: Boolean = true) {
        val oldDevice = device
        device = newDevice
        if(updateConnection) {
            oldDevice.asPresetDevice()?.clearConnectionAndCancelReconnect()
        }
    }

    /**
     * Each listener ties one observable of the connection to a pair of slot fields; when the slot
     * is emptied it resets them to false, false, OFF and NO_MAC_KNOWN respectively.
     */
    private val listeners = mutableListOf(
        DeviceListener(createBooleanCallback { new ->
            connected = new
            connectedObservable.set(new)
        }, { it.connectedObs }, {
            connected = false
            connectedObservable.set(false)
        }),
        DeviceListener(createBooleanCallback { new ->
            connecting = new
            connectingObservable.set(new)
        }, { it.connectingObs }, {
            connecting = false
            connectingObservable.set(false)
        }),
        DeviceListener(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender !is ObservableField<*>) return
                val new = sender.get() as McuOtaState
                mcuOtaObservable.set(new)
                mcuOta = new
            }
        }, { it.mcuState }, {
            val newState = McuOtaState.OFF
            mcuOtaObservable.set(newState)
            mcuOta = newState
        }),
        DeviceListener(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender !is ObservableField<*>) return
                val new = sender.get() as ConnectionState
                state = new
                stateObservable.set(new)
            }
        }, { it.connectionState }, {
            val newState = ConnectionState.NO_MAC_KNOWN
            state = newState
            stateObservable.set(newState)
        })
    )


    /**
     * The mapper picks the observable and the callback is subscribed to it. slotEmptiedCallback
     * runs when the slot holds no connection, and the optional last function receives the new
     * connection's dataObs after subscribing.
     */
    data class DeviceListener(
        val callback: Observable.OnPropertyChangedCallback,
        val inverterToObservableMapper: (DeviceConnection<*>) -> Observable,
        val slotEmptiedCallback: () -> Unit,
        val newDeviceSetCallback: ((BleDataCallback?) -> Unit)? = null
    )




    private fun onDeviceChanged(oldDevice: DeviceBase, newDevice: DeviceBase) {
        val oldInverter = oldDevice.asPresetDevice()
        val newInverter = newDevice.asPresetDevice()
        // Connection event plumbing related to switching devices
        if (oldInverter != null) onDeviceDetached(oldInverter)
        if(newInverter == null) onDeviceCleared()
        else onDeviceAttached(newInverter)


        // Iterates over a copy so a callback that adds or removes listeners does not disturb this
        // loop.
        val iterator = listeners.toList().iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            bindListener(it, oldInverter, newInverter)
        }
    }

    private fun bindListener(it: DeviceListener, oldInverter: DeviceConnection<*>?, newInverter: DeviceConnection<*>?) {
        val (callback, map, slotEmptiedCallback, newDeviceConnectedCallback) = it
        if (oldInverter != null) map(oldInverter).removeOnPropertyChangedCallback(callback)
        if (newInverter == null) slotEmptiedCallback()
        else map(newInverter).also {
            it.addOnPropertyChangedCallback(callback)
            // Fires once with property id 0 so the slot takes the new connection's current value
            // at once rather than waiting for its next change.
            callback.onPropertyChanged(it, 0)
            newDeviceConnectedCallback?.let { callback -> callback(newInverter.dataObs)}
        }
    }


    /**
     * With add true the listener is bound right away to the current connection, or its empty-slot
     * reset runs if there is none; otherwise it takes effect at the next device change.
     */
    fun addOnDeviceChangeListener(listener: DeviceListener, add: Boolean = false) {
        listeners.add(listener)
        if(add) bindListener(listener, null, connectedDevice)
    }

    /**
     * Only unsubscribes; the slot fields this listener last wrote keep their values.
     */
    fun removeOnDeviceChangeListener(listener: DeviceListener) {
        listeners.remove(listener)
        connectedDevice?.let {
            listener.inverterToObservableMapper(it).removeOnPropertyChangedCallback(listener.callback)
        }
    }


}

typealias DeviceListenerDelegate = DeviceSlot.DeviceListener
