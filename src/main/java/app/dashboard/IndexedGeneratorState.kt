/*
 * ActiveModeState pairing an InverterSlot gen with any Int index, negatives included.
 */
package app.dashboard

import app.ble.generator.InverterSlot

class IndexedGeneratorState(val gen: InverterSlot, val index: Int) : ActiveModeState()
