/*
 * ActiveModeState bundling one InverterSlot with a Boolean flag, both read-only.
 */
package app.dashboard

import app.ble.generator.InverterSlot

class GeneratorFlagState(val generator: InverterSlot, val flag: Boolean) : ActiveModeState()
