/*
 * DeviceStatus wrapping a List of InverterSlot, which may be empty.
 */
package app.dashboard

import app.ble.generator.InverterSlot

class GeneratorListStatus(val generators: List<InverterSlot>) : DeviceStatus()
