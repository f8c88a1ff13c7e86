/*
 * Base fragment holding an injected view model and a Generator that ArgumentDelegate reads from
 * the "generatorArg" argument. Each onResume attaches the model's lifecycle to this fragment cast
 * to V, so subclasses must also implement V.
 */
package app.ui2

import app.args.ArgumentDelegate
import app.model.LifecycleAware
import app.monitor.DeviceListenerViewModel
import app.ui.BaseFragment
import com.vallerix.generatorble.bluetooth.telemetry.gencontrol.Generator
import javax.inject.Inject

open class BaseModelFragment<V : Any, T : DeviceListenerViewModel<V>> : BaseFragment(), LifecycleAware {
    @Inject lateinit var model: T
    protected val generator: Generator by ArgumentDelegate(Generator::class.java, null, this, "generatorArg", null)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        @Suppress("UNCHECKED_CAST")
        attachLifecycle(model, this as V)
    }

    companion object
}
