/*
 * Drives the auto-idle toggle for one inverter slot, or for all slots together when the parallel
 * work-mode flag is set. bind picks the slot and the connected observable. onAttach registers
 * device listeners whose SlotCallback recomputes idle. onToggle pushes the user's choice to one
 * generator or to every generator.
 */
package app.gen.screen

import android.widget.CompoundButton
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.alerts.AbstractDevice
import app.alerts.DeviceSlot
import app.ble.generator.InverterSlot
import app.ble.generator.forEachGenerator
import app.device.DeviceConnection
import app.device.PairedDevices
import app.device.RetryPolicy
import app.device.TelemetryViewModel
import app.monitor.DeviceListenerViewModel
import app.workmode.WorkModeManager

class GeneratorViewModel(
    private val inverters: PairedDevices,
    private val workModeManager: WorkModeManager
) : DeviceListenerViewModel<Any>() {
    val idle = ObservableBoolean()
    lateinit var generator: InverterSlot
    lateinit var slot: TelemetryViewModel
    /**
     * Starts at RetryPolicy.defaultBurstSize and is overwritten in bind with the slot config's
     * scanTimeoutMs whenever a config exists.
     */
    val selectedMode = ObservableInt(RetryPolicy.defaultBurstSize)
    lateinit var connected: ObservableBoolean

    private fun updateState() {
        // In work mode, idle mirrors inverters.bothHaveFlag. Otherwise it follows the slot's
        // telemetry isReady, and is false while no telemetry exists.
        idle.set(if(usesWorkMode) {
            inverters.bothHaveFlag.get()
        } else {
            slot.telemetryData?.isReady ?: false
        })
    }

    private fun applyToSlot(generator: InverterSlot, value: Boolean) =
        inverters.getGeneratorInfo(generator)?.onGenStatus(generator, value)

    private val usesWorkMode: Boolean get() = workModeManager.parallelFlag.get()

    fun bind(gen: InverterSlot) {
        generator = gen
        slot = inverters.getSlot(gen)
        // usesWorkMode is read only here, so a later change of parallelFlag does not switch which
        // observable connected points to.
        connected = if(usesWorkMode) {
            inverters.bothOn
        } else {
            slot.connectedObservable
        }
        slot.deviceSpec?.config?.also { selectedMode.set(it.scanTimeoutMs) }
    }

    override fun onAttach(view: Any) {
        super.onAttach(view)
        val listener = DeviceSlot.DeviceListener(
            SlotCallback(intArrayOf(6), this),
            { connection: DeviceConnection<*> -> connection.dataObs },
            { idle.set(false) }
        )
        if(usesWorkMode) {
            // The same listener instance is registered on every slot, so a change on any of them
            // recomputes idle.
            inverters.allSlots.onEach {
                addOnDeviceChangeListenerTillDetach(it, listener)
            }
        }  else{
            addOnDeviceChangeListenerTillDetach(slot, listener)
        }
    }

    fun onToggle(btn: CompoundButton, isChecked: Boolean) {
        if(usesWorkMode) {
        forEachGenerator {
            applyToSlot(it, isChecked)
        }
        } else {
            applyToSlot(generator, isChecked)
        }
    }

    /**
     * Refreshes the idle state when a device reports a change of all properties
     * or of one of the watched property ids.
     */
    class SlotCallback(
        private val ids: IntArray,
        private val viewModel: GeneratorViewModel
    ): Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (sender is AbstractDevice) {
                if (propertyId == 0 || propertyId in ids) {
                    viewModel.updateState()
                }
            }
        }
    }
}
