/*
 * Shows the auto-idle screen for one inverter slot. newInstance stores the slot in the arguments
 * bundle, onCreate injects dependencies, and onCreateView binds the injected GeneratorViewModel to
 * that slot before handing it to the layout binding. The model is attached to the fragment's
 * lifecycle on each resume.
 */
package app.gen.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.args.BundleArgument
import app.ble.generator.InverterSlot
import app.databinding.AutoIdleBinding
import app.ui.BaseFragment
import app.workmode.WorkModeManager
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import java.io.Serializable
import javax.inject.Inject

class GeneratorFragment : BaseFragment() {

    @Inject
    lateinit var workModeManager: WorkModeManager

    private val generatorSer: Serializable? by BundleArgument(Serializable::class.java, null, this, "generator", null)

    /**
     * The cast happens lazily on first access, and it throws if the argument resolves to null, so
     * the fragment must be built through newInstance.
     */
    val generator: InverterSlot by lazy { generatorSer as InverterSlot }

    @Inject
    lateinit var model: GeneratorViewModel

    override val screenTitle: String get() = getString(R.string.auto_idle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run first because refreshMenuVisibility reads workModeManager.
        GenControlApp.holder.initComponent().inject(this)
        refreshMenuVisibility()
    }

    private fun refreshMenuVisibility() {
        setHasOptionsMenu(!workModeManager.onOff)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AutoIdleBinding.inflate(inflater, container, false)
        // bind must come before setViewModel so that slot and connected are set before the layout
        // reads them.
        model.bind(generator)
        binding.setViewModel(model)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        attachLifecycle(model, this)
    }

    companion object {
        fun newInstance(generator: InverterSlot): GeneratorFragment {
            val fragment = GeneratorFragment()
            val bundle = Bundle()
            bundle.putSerializable("generator", generator)
            fragment.arguments = bundle
            return fragment
        }
    }
}
