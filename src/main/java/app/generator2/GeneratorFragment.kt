/*
 * Builds the generator dashboard from a data-binding layout and wires its buttons and banners to a
 * GeneratorModel that is injected in onCreate. newInstance stores the generator's name under
 * "generatorArg". The ArgumentDelegate reads that same key with Generator as its type, and
 * onCreateView binds the model to the result. onResume attaches the model's lifecycle, and
 * onBleReady asks the model to connect.
 */
package app.generator2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.args.ArgumentDelegate
import com.vallerix.generatorble.bluetooth.telemetry.gencontrol.Generator
import app.dashboard.DrawerItemAction
import app.dashboard.SettingsAction
import app.databinding.AbstractGenControlSingleDashboardBinding
import app.device.MenuScreen
import app.model.GeneratorScreen
import app.ui.BaseFragment
import com.vallerix.gencontrol.GenControlApp
import javax.inject.Inject

class GeneratorFragment : BaseFragment(), GeneratorScreen {
    private val generator by ArgumentDelegate(Generator::class.java, null, this, "generatorArg", null)

    @Inject
    lateinit var model: GeneratorModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is lateinit and onCreateView reads it, so injection has to happen here first.
        GenControlApp.initComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = AbstractGenControlSingleDashboardBinding
            .inflate(inflater, container, false)

        // This must come before the bindings below, because they read model.slot, which is
        // lateinit and only set by bindGenerator.
        model.bindGenerator(generator)
        binding.viewModel = model

        binding.connectionState?.model = model.blinkStatus

        binding.connectionState?.backButton?.setOnClickListener(ClickListenerWrapper(::onNavigateBackClick))

        binding.connectionState?.settingsButton?.setOnClickListener(ClickListenerWrapper(::onSettingsClick))

        binding.warningBanner?.run {
            loading = this@GeneratorFragment.model.slot.connectingObservable
            visible = this@GeneratorFragment.model.stopInform
        }

        // The !! throws if the inflated layout has no pair snack bar, unlike the optional
        // sub-bindings around it.
        binding.pairGenSnackBar!!.run {
            visible = this@GeneratorFragment.model.inverters.anyConnected
        }

        binding.bottomAppBar.controls?.run {
            deviceState = this@GeneratorFragment.model.slot
            blinking = this@GeneratorFragment.model.blinking

            startFab.setOnClickListener(ClickListenerWrapper(::onStartClick))
        }

        with(binding.pairGenSnackBar.pairToGen) {
            setOnClickListener(ClickListenerWrapper {
                // Sends the pair-device menu entry through the same navigation reducer as the
                // drawer.
                navigationReducer.reduce(DrawerItemAction(MenuScreen.PAIR_DEV))
            })
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        attachLifecycle(model, this)
    }

    override fun onBleReady() {
        model.connectToGenerator()
    }

    private fun onNavigateBackClick(view: View) {
        onBackPressed()
    }

    private fun onSettingsClick(view: View) {
        navigationReducer.reduce(SettingsAction())
    }

    private fun onStartClick(view: View) {
        model.openGeneratorList()
    }

    companion object {
        fun newInstance(generator: Generator): GeneratorFragment {
            val fragment = GeneratorFragment()
            val bundle = Bundle()
            // The key must match the one the generator delegate reads.
            bundle.putSerializable("generatorArg", generator.name)
            fragment.arguments = bundle
            return fragment
        }
    }
}
