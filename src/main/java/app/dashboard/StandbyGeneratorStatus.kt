/*
 * DeviceStatus holding a single InverterSlot as its read-only generator.
 */
package app.dashboard

import app.ble.generator.InverterSlot

class StandbyGeneratorStatus(val generator: InverterSlot) : DeviceStatus()
