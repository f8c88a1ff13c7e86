/*
 * Names the two positions a generator can occupy.
 */
package app.ble.generator

enum class InverterSlot {
    PRIMARY, SECONDARY;
}
