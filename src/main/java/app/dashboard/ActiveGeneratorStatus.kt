/*
 * DeviceStatus holding one InverterSlot, read-only as generator, set at construction.
 */
package app.dashboard

import app.ble.generator.InverterSlot

class ActiveGeneratorStatus(val generator: InverterSlot) : DeviceStatus()
