/*
 * Status with a nullable generator, null at creation and settable only inside the class.
 */
package app.dashboard

import app.ble.generator.InverterSlot

class SelectedGeneratorStatus protected constructor() : DeviceStatus() {
    var generator: InverterSlot? = null
        private set
}
