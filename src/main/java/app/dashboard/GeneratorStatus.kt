/*
 * DeviceStatus holding one InverterSlot, exposed under the short name gen.
 */
package app.dashboard

import app.ble.generator.InverterSlot

class GeneratorStatus(val gen: InverterSlot) : DeviceStatus()
