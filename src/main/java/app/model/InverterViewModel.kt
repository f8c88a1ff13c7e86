/*
 * Tracks an alarm state for each paired inverter and mirrors it into two observable booleans. When
 * the attached view implements GenStateView, it also mirrors the state into the view's indicators.
 * On attach it binds every inverter with a property callback, and power-bank types also get a
 * listener on their telemetry data object; both rerun updateState. Each bind also evaluates the
 * state once straight away. The switching methods find an inverter by slot or MAC and pass the
 * disconnect to its generator info.
 */
package app.model

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.ble.generator.InverterSlot
import app.alerts.DeviceSlot
import app.alerts.TelemetryDataGCObs
import app.device.PairedDevices
import app.device.TelemetryViewModel
import app.monitor.DeviceListenerViewModel

class InverterViewModel(val inverters: PairedDevices) : DeviceListenerViewModel<Any>() {

    val primaryState = ObservableBoolean()
    val secondaryState = ObservableBoolean()

    private fun updateState(inverter: TelemetryViewModel) {
        val isError = isAlarmed(inverter)

        // Any slotIndex other than PRIMARY's ordinal lands in secondaryState, not only
        // SECONDARY's.
        if (inverter.slotIndex == InverterSlot.PRIMARY.ordinal) {
            primaryState.set(isError)
        } else {
            secondaryState.set(isError)
        }

        (view as? GenStateView)?.setIndicator(inverter.slotIndex, isError)
    }

    override fun onAttach(view: Any) {
        super.onAttach(view)
        inverters.allInverters().forEach { bindInverter(it) }
    }

    private fun bindInverter(inverter: TelemetryViewModel) {
        // Property ids to react to; id 0 means every property changed
        val conditions = intArrayOf(27)
        bindCallback(inverter, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender !is TelemetryViewModel) return
                if (propertyId == 0 || propertyId in conditions) {
                    updateState(inverter)
                }
            }
        })

        // Power banks also watch their telemetry data object for id 55, reached through the
        // dataObs mapper; the listener stays bound until detach.
        if (inverter.isPowerBankType) {
            val telemetryConditions = intArrayOf(55)
            addOnDeviceChangeListenerTillDetach(
                inverter,
                DeviceSlot.DeviceListener(
                    object : Observable.OnPropertyChangedCallback() {
                        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                            if (sender !is TelemetryDataGCObs) return
                            if (propertyId == 0 || propertyId in telemetryConditions) {
                                updateState(inverter)
                            }
                        }
                    },
                    { it.dataObs as TelemetryDataGCObs },
                    {},
                ),
                true,
            )
        }

        // Evaluates once now so that the booleans and the indicator show the current state before
        // any change arrives.
        updateState(inverter)
    }

    private fun isAlarmed(inverter: TelemetryViewModel): Boolean {
        val isExtPack = inverter.isPowerBankType
        // Alarmed means connected and, for power banks, not hibernating, with a null hibernate
        // counted as false. A connected power bank whose hibernate is null is alarmed; with
        // hibernate true it is not. For other types wakeUp2 stays null, so only the connection
        // counts.
        val wakeUp2 = if (isExtPack) inverter.hibernate ?: false else null

        return inverter.isConnected && (wakeUp2 != true)
    }

    fun switchGen(gen: InverterSlot) {
        // If the slot has no generator info, nothing happens.
        inverters.getGeneratorInfo(gen)?.onGenDisconnected(gen)
    }

    fun selectGenByMac(mac: String) {
        val primary = inverters.primaryInverter().connectedDevice?.macAddress
        // The primary slot is checked first. A slot with no connected device has a null address
        // and never matches, and a MAC that matches neither slot does nothing.
        if (mac == primary) {
            switchGen(InverterSlot.PRIMARY)
        } else {
            val secondary = inverters.secondaryInverter().connectedDevice?.macAddress
            if (mac == secondary) {
                switchGen(InverterSlot.SECONDARY)
            }
        }
    }

    /**
     * Uses the same rule as the indicators without changing the observable booleans.
     */
    fun isGenAlarmed(gen: InverterSlot): Boolean {
        val inverter = inverters.inverterFor(gen)
        return isAlarmed(inverter)
    }

}
