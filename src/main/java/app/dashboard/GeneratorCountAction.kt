/*
 * Slot plus count; reduce turns them into IndexedGeneratorState(gen, count).
 */
package app.dashboard

import app.ble.generator.InverterSlot

class GeneratorCountAction(val gen: InverterSlot, val count: Int) : DeviceStatus()
