/*
 * Serializable summary-screen arguments, stored in a fragment's Bundle.
 */
package app.shutdown

import app.ble.generator.InverterSlot
import java.io.Serializable

data class ShutdownSummaryArgs(
    val isSuccess: Boolean,
    val generator: InverterSlot
) : Serializable
