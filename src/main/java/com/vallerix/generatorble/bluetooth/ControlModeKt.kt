package com.vallerix.generatorble.bluetooth

import app.alerts.DeviceSlot
import app.device.ControlMode
import app.device.controlModeOf

/**
 * The control mode of the device in this slot (app.device's controlModeOf, read as a property);
 * null as controlModeOf gives it.
 */
val DeviceSlot.controlMode: ControlMode?
    get() = controlModeOf(this)
