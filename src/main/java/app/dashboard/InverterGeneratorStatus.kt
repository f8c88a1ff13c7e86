/*
 * DeviceStatus holding one InverterSlot as its read-only generator.
 */
package app.dashboard

import app.ble.generator.InverterSlot

class InverterGeneratorStatus(val generator: InverterSlot) : DeviceStatus()
