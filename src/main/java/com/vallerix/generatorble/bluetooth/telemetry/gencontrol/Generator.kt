package com.vallerix.generatorble.bluetooth.telemetry.gencontrol

import app.ble.generator.InverterSlot

/**
 * The generator slots, PRIMARY and SECONDARY: the same values as InverterSlot, which the slot
 * managers and command senders take.
 */
typealias Generator = InverterSlot
