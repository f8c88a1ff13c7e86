/*
 * Runs the action once per InverterSlot constant, in declaration order.
 */
package app.ble.generator

fun forEachGenerator(action: (InverterSlot) -> Unit) {
    for (generator in InverterSlot.values())
        action(generator)
}
