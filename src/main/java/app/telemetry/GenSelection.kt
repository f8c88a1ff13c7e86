/*
 * Serializable pairing of a generator slot with a selected flag and label string resource.
 */
package app.telemetry

import androidx.annotation.StringRes
import app.ble.generator.InverterSlot
import com.vallerix.gencontrol.R
import java.io.Serializable

class GenSelection(
    val gen : InverterSlot,
    val selected : Boolean = false,
    @StringRes val labelRes : Int = R.string.reset
) : Serializable
