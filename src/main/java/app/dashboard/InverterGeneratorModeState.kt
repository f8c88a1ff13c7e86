/*
 * ActiveModeState wrapping one InverterSlot, read-only through the generator property.
 */
package app.dashboard

import app.ble.generator.InverterSlot

class InverterGeneratorModeState(val generator: InverterSlot) : ActiveModeState()
