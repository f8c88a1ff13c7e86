/*
 * Passes a low-fuel string to GeneratorStatus and returns the inherited lowFuelString as its
 * low-fuel text.
 */
package app.generator

import app.ble.generator.GeneratorStatus

class LowFuelMessage(
    lowFuelString: String
) : GeneratorStatus(lowFuelString) {
    override fun getLowFuelText(): String = lowFuelString
}
