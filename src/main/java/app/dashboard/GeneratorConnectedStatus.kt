/*
 * DeviceStatus holding exactly one InverterSlot, readable as generator.
 */
package app.dashboard

import app.ble.generator.InverterSlot

class GeneratorConnectedStatus(val generator: InverterSlot) : DeviceStatus()
