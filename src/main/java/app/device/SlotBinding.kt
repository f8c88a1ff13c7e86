/*
 * Holds a telemetry slot, an atomic registration flag and the property callback registered for it.
 */
package app.device

import androidx.databinding.Observable
import java.util.concurrent.atomic.AtomicBoolean

class SlotBinding(
    val slot: TelemetryViewModel,
    val registered: AtomicBoolean = AtomicBoolean(),
    //Used to track registered callbacks
    var callback: Observable.OnPropertyChangedCallback? = null
)
