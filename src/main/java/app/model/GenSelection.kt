/*
 * Holds which inverter slot is selected, starting at PRIMARY.
 */
package app.model

import app.ble.generator.InverterSlot

class GenSelection {
    var selectedGen: InverterSlot = InverterSlot.PRIMARY
}
