/*
 * Persists the dual work mode as a flag in shared preferences under one key, with PARALLEL as its
 * active value, and exposes that flag as an observable. As a callback, dispatch always writes
 * SINGLE. canDispatch reports true only while the two inverters are not both paired. Every helper
 * below that writes the mode goes through setWorkMode.
 */
package app.workmode

import android.content.SharedPreferences
import androidx.databinding.ObservableBoolean
import app.binding.PersistentFlag
import app.ble.model.Callback
import app.device.PairedDevices

class WorkModeManager(
    sharedPrefs: SharedPreferences,
    val inverters: PairedDevices
) : PersistentFlag<WorkMode>(
    preferences = sharedPrefs,
    key = "dual_work_mode",
    activeValue = WorkMode.PARALLEL,
    inactiveValue = WorkMode.SINGLE
),Callback {

    val parallelFlag: ObservableBoolean = observable

    override fun dispatch() {
        setWorkMode(WorkMode.SINGLE)
    }
    override fun canDispatch(): Boolean {
        return !inverters.isBothPaired
    }
    
    /**
     * True when both inverters are paired but parallel mode has not been chosen yet.
     */
    fun isParallelReady(): Boolean =
        inverters.isBothPaired && !parallelFlag.get()

    fun setWorkMode(workMode: WorkMode) {
        setValue(workMode)
    }

    // The names callers read canDispatch() under: only one unit is paired.
    val isSingleMode: Boolean get() = canDispatch()
    val onOff: Boolean get() = canDispatch()
    val isIdle: Boolean get() = canDispatch()
    fun isGenControl() = canDispatch()
    fun hasPairedGenerator() = canDispatch()

    val isSingleSelected: Boolean get() = !parallelFlag.get()

    /**
     * Both reset helpers write SINGLE, the same value dispatch writes.
     */
    fun reset() = setWorkMode(WorkMode.SINGLE)
    fun clearWorkMode() = setWorkMode(WorkMode.SINGLE)
}
