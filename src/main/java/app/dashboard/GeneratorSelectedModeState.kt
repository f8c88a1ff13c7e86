/*
 * ActiveModeState wrapping a single InverterSlot; same shape as GeneratorModeState.
 */
package app.dashboard

import app.ble.generator.InverterSlot

class GeneratorSelectedModeState(val generator: InverterSlot) : ActiveModeState()
