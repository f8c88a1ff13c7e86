/*
 * Holds activation and deactivation times and an active flag in atomics, which start at -99, -99
 * and false.
 */
package app.inverter

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class ActivationState(
    val activationTime: AtomicLong = AtomicLong(-99L),
    val deactivationTime: AtomicLong = AtomicLong(-99L),
    val active: AtomicBoolean = AtomicBoolean(false)
) {
    companion object
}
