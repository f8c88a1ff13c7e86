/*
 * A concrete ControlService over the given slot manager, adding no behaviour.
 */
package app.ble.generator

import app.alerts.DualSlotManager

class InverterControlService(private val inverters: DualSlotManager<*>) : ControlService(inverters)
