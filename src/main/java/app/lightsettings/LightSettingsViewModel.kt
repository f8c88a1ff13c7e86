/*
 * Drives the light settings screen for a primary and a secondary generator slot. bindType must run
 * first. It sets type, which most helpers branch on, recomputes the grid width and the enabled
 * flags, and registers one telemetry listener per slot. Telemetry flows into each slot's
 * LightSelectionState (on flag and chosen level) and into the hibernation flags. User actions flow
 * the other way. They update that state, then either send ControlCommands over BLE for power bank
 * slots or hand the toggle to the slot's generator info for other slots.
 */
package app.lightsettings

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.alerts.AbstractDevice
import app.alerts.DeviceSlot
import app.device.Egi4000DeviceType
import app.device.PairedDevices
import app.device.TelemetryViewModel
import app.device.slotsDiffer
import app.generator.StationStatus
import app.monitor.DeviceListenerViewModel
import app.lightsettings.LightSettingsFragment.LightSettingsType as Type
import com.vallerix.generatorble.bluetooth.telemetry.gencontrol.Generator
import app.ble.generator.GeneratorStatus
import com.vallerix.generatorble.bluetooth.telemetry.powerbox.BasePbTelemetryObs
import app.ble.protocol.CommandSender
import app.ble.protocol.ControlCommand
import app.ble.protocol.LedMode

class LightSettingsViewModel(
    val inverters: PairedDevices,
    private val bleCmdSenderPb: CommandSender
) : DeviceListenerViewModel<Any>() {
    /**
     * Set only in bindType, so reading it before that throws, and every helper that checks the
     * screen kind depends on it.
     */
    lateinit var type: Type
    /**
     * Built on first use; options visibility is fixed at that moment from the slot's kind and is
     * not refreshed later.
     */
    val primaryVm by lazy {
        LightSelectionState().apply {
            lightTypeOptionsVisible = inverters.getSlot(Generator.PRIMARY).isPowerBankType
        }
    }
    val secondaryVm by lazy {
        LightSelectionState().apply {
            lightTypeOptionsVisible = inverters.getSlot(Generator.SECONDARY).isPowerBankType
        }
    }

    /**
     * initialColumns does not read type, so calling it here before bindType is allowed; bindType
     * sets it again anyway.
     */
    val gridColumns = ObservableInt(initialColumns())
    val primaryEnabled = ObservableBoolean()
    val secondaryEnabled = ObservableBoolean()
    val taskLightEnabled = ObservableBoolean()

    val primaryHibernating = ObservableBoolean()
    val secondaryHibernating = ObservableBoolean()

    /**
     * Task light screens read workLight; back light screens read lcdBacklight.
     */
    private val BasePbTelemetryObs.lightState
        get() = if (type == Type.TASK_LIGHT) workLight else lcdBacklight

    private fun getLightVm(generator: Generator) = if (generator == Generator.PRIMARY) primaryVm else secondaryVm

    /**
     * && binds tighter than ||, so this reads: both paired on a backlight screen, or both paired
     * with both slots power bank type on a task light screen. Both paired with only one power bank
     * slot on a task light screen gives false.
     */
    private fun isLightControllable() = inverters.isBothPaired && type == Type.LCD_BACK_LIGHT ||
                inverters.isBothPaired && hasBothInverters() && type == Type.TASK_LIGHT

    private fun hasBothInverters() = inverters.primarySlot.isPowerBankType && inverters.secondarySlot.isPowerBankType

    /**
     * On a backlight screen any connected slot can switch; on a task light screen the slot must
     * also be power bank type.
     */
    private fun isLightSwitchable(d: TelemetryViewModel) = d.isConnected && (type == Type.LCD_BACK_LIGHT || d.isPowerBankType)

    private fun sendLightType(generator: Generator, lightType: LightType) {
        // A level with no command for this screen kind sends nothing and returns quietly.
        val cmd = mapLightSelection(lightType) ?: return
        bleCmdSenderPb.sendGeneratorCommand(generator, cmd)
    }
    
    private fun setPower(generator: Generator, power: Boolean) {
        getLightVm(generator).selectedObservable.set(power)
    }

    /**
     * With both paired and both power bank type the grid uses 2 columns; every other case uses 4.
     */
    private fun initialColumns() = if (inverters.isBothPaired && hasBothInverters()) 2 else 4

    private fun mapLightSelection(lightType: LightType): ControlCommand? {
        return if (type == Type.TASK_LIGHT) lightType.taskLight else lightType.backLight
    }

    private fun offState(): ControlCommand {
        return if (type == Type.TASK_LIGHT) ControlCommand.TASK_LIGHT_AND_RED_OFF else ControlCommand.LCD_BACK_LIGHT_OFF
    }

    /**
     * Used for slots that are not power bank type, whose telemetry reports only an on flag and no
     * level.
     */
    private fun setLightOn(v: Boolean, f: LightSelectionState) {
        if (v) {
            f.showButtons()
        } else {
            f.hideButtons()
        }
    }

    /**
     * OFF hides the buttons but keeps the last chosen level; any other mode maps by name to a
     * LightType, falling back to LOW.
     */
    private fun applyLightLevel(light: LedMode, f: LightSelectionState) {
        if (light == LedMode.OFF) {
            f.hideButtons()
        } else {
            f.selectLightType(light.toLightType())
        }
    }

    /**
     * Picks one of three listeners by device kind: power bank, Egi4000, or any other. Each one
     * reacts to property id 0, which data binding uses to mean that all properties changed, and to
     * its own listed ids.
     */
    private fun observeTelemetry(d: TelemetryViewModel, generator: Generator) {
        if (d.isPowerBankType) {
            // Property ids that carry the light state and the on state
            val ids = intArrayOf(if (type == Type.TASK_LIGHT) 154 else 77, 55)
            d.addOnDeviceChangeListenerTillDetach(
                DeviceSlot.DeviceListener(
                    object : Observable.OnPropertyChangedCallback() {
                        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                            val state = sender as? BasePbTelemetryObs ?: return
                            if (propertyId == 0 || propertyId in ids) {
                                val lightState = state.lightState
                                if (generator == Generator.PRIMARY) {
                                    applyLightLevel(lightState, primaryVm)
                                    // Hibernation is refreshed only together with a light or
                                    // on-state change, not on its own property.
                                    primaryHibernating.set(state.hibernateMode)
                                } else {
                                    applyLightLevel(lightState, secondaryVm)
                                    secondaryHibernating.set(state.hibernateMode)
                                }
                            }
                        }
                    },
                    {
                        it.dataObs as BasePbTelemetryObs
                    },
                    {

                    }
                ),
                true
            )
        } else {
            val device = d.device
            // Egi4000 slots report the backlight as a StationStatus flag under id 9, with no
            // level.
            if (device is Egi4000DeviceType) {
                val ids = intArrayOf(9)
                d.addOnDeviceChangeListenerTillDetach(
                    DeviceSlot.DeviceListener(
                        object : Observable.OnPropertyChangedCallback() {
                            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                                val station = sender as? StationStatus ?: return
                                if (propertyId == 0 || propertyId in ids) {
                                    val lightOn = station.backLight
                                    if (generator == Generator.PRIMARY) {
                                        setLightOn(lightOn, primaryVm)
                                    } else {
                                        setLightOn(lightOn, secondaryVm)
                                    }
                                }
                            }
                        },
                        {
                            it.dataObs
                        },
                        {

                        }
                    ),
                    true
                )
            } else {
                val ids = intArrayOf(10)
                d.addOnDeviceChangeListenerTillDetach(
                    DeviceSlot.DeviceListener(
                        object : Observable.OnPropertyChangedCallback() {
                            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                                val status = sender as? AbstractDevice ?: return
                                if (propertyId == 0 || propertyId in ids) {
                                    // A sender that is not a GeneratorStatus counts as light off,
                                    // which hides the buttons.
                                    val lightOn = (status as? GeneratorStatus)?.backlight ?: false
                                    if (generator == Generator.PRIMARY) {
                                        setLightOn(lightOn, primaryVm)
                                    } else {
                                        setLightOn(lightOn, secondaryVm)
                                    }
                                }
                            }
                        },
                        {
                            it.dataObs
                        },
                        {

                        }
                    ),
                    true
                )
            }
        }
    }

    /**
     * True only when both slots are paired and slotsDiffer reports that they differ.
     */
    fun isTaskLightShown() = inverters.isBothPaired && slotsDiffer(inverters.primarySlot, inverters.secondarySlot)

    // The name the light-control binding reads it by.
    fun isSlotMode() = isTaskLightShown()
            && type == Type.TASK_LIGHT

    /**
     * The local selection changes first, even if the level then maps to no command and nothing is
     * sent.
     */
    fun setLightType(lightType: LightType, generator: Generator) {
        if (generator == Generator.PRIMARY) {
            primaryVm.lightTypeSelected = lightType
        } else {
            secondaryVm.lightTypeSelected = lightType
        }
        sendLightType(generator, lightType)
    }

    fun onGeneratorToggled(generator: Generator, power: Boolean) {
        // Power bank slots get BLE light commands. Other slots pass the toggle to their generator
        // info; if that is null, nothing is sent.
        if (inverters.getSlot(generator).isPowerBankType) {
            sendLightTypeOrOff(power, generator)
        } else {
            inverters.getGeneratorInfo(generator)?.onGenStateChanged(generator, power)
        }
        // The on flag is set at once on every path, before any telemetry confirms it; later
        // telemetry can overwrite it.
        setPower(generator, power)
    }

    private fun sendLightTypeOrOff(power: Boolean, generator: Generator) {
        if (power) {
            // When on, select the light type
            sendLightType(generator, getLightVm(generator).lightTypeSelected)
        } else {
            // When off, send the light off command
            bleCmdSenderPb.sendGeneratorCommand(generator, offState())
        }
    }

    /**
     * Sets the type first, because the enabled flags and the telemetry listeners below all branch
     * on it.
     */
    fun bindType(type: Type) {
        this.type = type
        gridColumns.set(initialColumns())
        primaryEnabled.set(isLightSwitchable(inverters.primarySlot))
        secondaryEnabled.set(isLightSwitchable(inverters.secondarySlot))
        taskLightEnabled.set(isLightControllable())
        observeTelemetry(inverters.getSlot(Generator.PRIMARY), Generator.PRIMARY)
        observeTelemetry(inverters.getSlot(Generator.SECONDARY), Generator.SECONDARY)
    }
}
