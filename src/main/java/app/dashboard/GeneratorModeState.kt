/*
 * ActiveModeState holding one InverterSlot as generator, set when constructed.
 */
package app.dashboard

import app.ble.generator.InverterSlot

class GeneratorModeState(val generator: InverterSlot) : ActiveModeState()
