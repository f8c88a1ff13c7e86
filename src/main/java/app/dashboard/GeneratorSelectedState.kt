package app.dashboard

import app.ble.generator.InverterSlot

/**
 * @param gen the selected generator.
 */
class GeneratorSelectedState(val gen: InverterSlot) : ActiveModeState()
