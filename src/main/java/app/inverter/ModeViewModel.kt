/*
 * Keeps three observable resource ids in step with the current mode by re-resolving them through
 * ModeResolver. The listener re-resolves on any property change it receives. setActive resolves at
 * once and hands the listener, bothOn and the parallel flag to setCallbacksAttached.
 */
package app.inverter

import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import app.binding.setCallbacksAttached
import app.device.PairedDevices
import app.workmode.WorkMode
import app.workmode.WorkModeManager
import com.vallerix.gencontrol.R

class ModeViewModel(
    private val workModeManager: WorkModeManager,
    private val inverters: PairedDevices
) {

    private val iconRes =  ObservableInt(R.drawable.todo)
    private val titleRes = ObservableInt(R.string.empty)
    private val descriptionRes = ObservableInt(R.string.empty)
    private val listener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            updateModeResources()
        }
    }

    private fun updateModeResources() {
        // PARALLEL only when single is not selected and isParallelReady is false. Example: single
        // not selected but parallel ready gives SINGLE.
        val workMode = if (!workModeManager.isSingleSelected && !workModeManager.isParallelReady()) WorkMode.PARALLEL else WorkMode.SINGLE

        val resolver = ModeResolver()
        val resources = resolver.resolveResources(inverters, workMode)
        iconRes.set(resources.iconRes)
        titleRes.set(resources.titleRes)
        descriptionRes.set(resources.descriptionRes)
    }


    fun setActive(isActive: Boolean) {
        if (isActive){
            // Resolving at activation replaces the placeholder ids before any change arrives.
            updateModeResources()
        }

        setCallbacksAttached(isActive, listener, inverters.bothOn, workModeManager.parallelFlag)
    }

}
