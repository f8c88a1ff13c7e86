/*
 * State a start-engine screen binds to: the work mode, the generator slot, observable lock and
 * hint strings, a hold-to-start touch handler, and attach and detach hooks for a ShutdownListener.
 */
package app.shutdown

import android.view.MotionEvent
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.ble.generator.InverterSlot
import app.shutdown.timer.WorkMode

interface StartEngineContract {
    var mode: WorkMode

    val buttonLocked: ObservableBoolean

    val pressHint: ObservableInt

    var generatorType: InverterSlot

    val engineHint: ObservableInt

    fun onTouch(view: View?, motionEvent: MotionEvent): Boolean

    fun onAttach(view: ShutdownListener)

    fun onDetach()
}
