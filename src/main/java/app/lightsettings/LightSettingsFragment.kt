/*
 * Shows light settings for two generator slots, either LCD backlight or task light, picked by the
 * enum passed in through the fragment arguments. onCreate injects the view model and binds it to
 * that type. onCreateView wires both switches to onGeneratorToggled. onViewCreated then fills the
 * first grid with one item per offered level, and fills the second grid as well when both slots
 * are paired. Taps on a level go to setLightType, and the view model is attached to the lifecycle
 * again on every resume.
 */
package app.lightsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.args.ArgumentDelegate
import app.databinding.LightSettingsBinding
import app.ui.BaseFragment
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import com.vallerix.gencontrol.views.createLightItem
import com.vallerix.generatorble.bluetooth.telemetry.gencontrol.Generator
import java.io.Serializable
import javax.inject.Inject

class LightSettingsFragment : BaseFragment() {

    private val typeSer: Serializable? by ArgumentDelegate(Serializable::class.java, null, this, "argLightType", null)

    /**
     * The cast expects the argument stored by newInstance, so the fragment must be built through
     * it; the first read happens in onCreate.
     */
    val type by lazy {
        typeSer as LightSettingsType
    }

    override val screenTitle: String
        get() = getString(type.titleId)

    /**
     * options sets how many light items onViewCreated creates in each grid: two levels for
     * backlight, all levels for task light.
     */
    enum class LightSettingsType(val titleId: Int, val options: List<LightType>) {
        LCD_BACK_LIGHT(R.string.drawer_lcd_back_light, LightType.getLowAndHigh()),
        TASK_LIGHT(R.string.task_light, LightType.getAllLevels())
    }

    lateinit var binding: LightSettingsBinding

    @Inject
    lateinit var viewModel: LightSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before bindType because viewModel is lateinit; bindType also
        // registers the telemetry listeners that the views read later.
        GenControlApp.holder.initComponent().inject(this)
        viewModel.bindType(type)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LightSettingsBinding.inflate(inflater, container, false)
        binding.setSettingsModel(viewModel)
        binding.setSelectionHandler(type)
        // Each generator gets its own listener, so a switch change tells the view model which slot
        // it belongs to.
        val selectedPrimaryClickListener = createLightClickListener(Generator.PRIMARY)
        val selectedSecondaryClickListener = createLightClickListener(Generator.SECONDARY)
        binding.firstSwitch.setOnCheckedChangeListener(selectedPrimaryClickListener)
        binding.secondSwitch.setOnCheckedChangeListener(selectedSecondaryClickListener)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        attachLifecycle(viewModel, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // context is non-null between attach and detach, and onViewCreated runs inside that
        // window.
        val ctx = context!!
        for (lightType in type.options) {
            with(binding) {
                ctx.createLightItem(firstGrid, lightType, viewModel.primaryVm.selectedObservable, ::onLightClicked, Generator.PRIMARY)
                // Without both slots paired, the second grid stays empty even though its switch is
                // still wired.
                if (viewModel.inverters.isBothPaired) {
                    ctx.createLightItem(secondGrid, lightType, viewModel.secondaryVm.selectedObservable, ::onLightClicked, Generator.SECONDARY)
                }
            }
        }
    }

    private fun onLightClicked(lightType: LightType, generator: Generator) {
        viewModel.setLightType(lightType, generator)
    }

    private fun createLightClickListener(generator: Generator) = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        viewModel.onGeneratorToggled(generator, isChecked)
    }

    companion object Factory {

        /**
         * Stores the type under the same key the delegate reads, so type resolves again when the
         * fragment is recreated from its arguments.
         */
        fun newInstance(type: LightSettingsType) = LightSettingsFragment().apply {
            arguments = Bundle().apply {
                putSerializable("argLightType", type)
            }
        }
    }
}
