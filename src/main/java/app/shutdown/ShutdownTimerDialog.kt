/*
 * Full-screen, non-cancelable dialog that shows an engine start or stop countdown as a progress
 * bar. The factory stores the mode, a start flag and a generator slot name in the arguments.
 * onCreateView injects dependencies and picks the start presenter or the stop model as the
 * contract bound to the layout. Each onStart pushes the mode and generator into the model before
 * onAttach, and onStop detaches it, so the model reaches this listener only while the dialog is
 * started. The model drives showCountdown and onEngineReady, and onEngineReady closes the dialog.
 */
package app.shutdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.args.ArgumentDelegate
import app.ble.generator.InverterSlot
import app.databinding.ShutDownEngineDialogBinding
import app.shutdown.timer.WorkMode
import app.ui3.AttachableFragment
import com.vallerix.gencontrol.GenControlApp
import javax.inject.Inject

/**
 * Dialog that shows the countdown while the engine is started or stopped
 */
class ShutdownTimerDialog : AttachableFragment(), ShutdownListener {
    companion object Factory {
        private const val ModeArgument = "ModeArgument"
        private const val StartEngineArg = "StartEngineArg"
        private const val GeneratorArg = "GeneratorArg"
        fun newWithMode(mode: WorkMode): ShutdownTimerDialog {
            val fragment = ShutdownTimerDialog()
            fragment.arguments = Bundle().apply {
                putString(ModeArgument, mode.name)
                putBoolean(StartEngineArg, false)
                // newWithMode always targets the primary slot and, with the start flag false,
                // always gets the stop model.
                putSerializable(GeneratorArg, InverterSlot.PRIMARY.name)
            }
            return fragment
        }

        fun newWithStartEngine(startEngine: Boolean, gen: InverterSlot): ShutdownTimerDialog {
            val fragment = ShutdownTimerDialog()
            fragment.arguments = Bundle().apply {
                putString(ModeArgument, WorkMode.FIRST.name)
                putBoolean(StartEngineArg, startEngine)
                putSerializable(GeneratorArg, gen.name)
            }
            return fragment
        }
    }

    private val modeArg by ArgumentDelegate(WorkMode::class.java, null, this, ModeArgument, null)
    private val startEngineArg by ArgumentDelegate(Boolean::class.javaObjectType, null, this, StartEngineArg, null)
    private val generatorArg by ArgumentDelegate(InverterSlot::class.java, null, this, GeneratorArg, null)

    lateinit var binding: ShutDownEngineDialogBinding
    @Inject
    lateinit var stopModel: StopGenDialogModel
    @Inject
    lateinit var startModel: StartEnginePresenter

    lateinit var model: StartEngineContract

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        GenControlApp.holder.initComponent().inject(this)
        binding = ShutDownEngineDialogBinding.inflate(inflater, container, false)
        // A true start flag selects the start presenter; false, as newWithMode always sets,
        // selects the stop model.
        model = if (startEngineArg) startModel else stopModel
        binding.bindViewModel(model)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Mode and generator are set before onAttach so the model is configured when it begins
        // calling back.
        model.mode = modeArg
        model.generatorType = generatorArg
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        model.onAttach(this)
    }

    override fun onStop() {
        model.onDetach()
        super.onStop()
    }

    override fun onEngineReady() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // showCountdown writes seconds straight into progress against this fixed maximum, so 1450
        // fills half the bar.
        binding.progressBar.max = 2900
        // Since cancel is disabled, this click and onEngineReady are the only ways this class
        // closes the dialog.
        binding.startTextView.setOnClickListener { dismiss() }
    }

    override fun showCountdown(seconds: Int) {
        binding.progressBar.progress = seconds
    }
}
