/*
 * Status whose nullable generator starts null and can be assigned only within the class.
 */
package app.dashboard

import app.ble.generator.InverterSlot

class PendingGeneratorStatus protected constructor() : DeviceStatus() {
    var generator: InverterSlot? = null
        private set
}
