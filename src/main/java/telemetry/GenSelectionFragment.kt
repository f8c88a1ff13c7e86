package telemetry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.args.ArgumentDelegate
import app.dashboard.BackAction
import app.databinding.ResetOverloadBinding
import app.telemetry.GenSelection
import app.telemetry.Refreshable
import app.telemetry.TelemetryController
import app.ui.BaseFragment
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import javax.inject.Inject

/**
 * The overload / fault screen of a generator. Reset sends the reset command to the active
 * generators; once none of them reports the fault any more, the dashboard is shown again. A
 * selection marked selected (a fault, titled with its reset text) shows the system-error texts, and
 * its second Reset button (the binding's retry) sends the same reset on this screen.
 */
class GenSelectionFragment : BaseFragment(), Refreshable {

    @Inject
    lateinit var controller: TelemetryController

    private val selection: GenSelection by ArgumentDelegate(GenSelection::class.java, null, this, SELECTION_ARG, null)

    override val screenTitle: String get() = getString(selection.labelRes)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        GenControlApp.holder.initComponent().inject(this)
        val binding = DataBindingUtil.inflate<ResetOverloadBinding>(inflater, R.layout.fragment_reset_overload, container, false)
        binding.setViewModel(controller)
        binding.setStateModel(selection)
        binding.titleText.setOnClickListener { controller.start() }
        binding.retryButton.setOnClickListener { controller.start() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        controller.selectGenerator(selection.gen)
        controller.setListener(this)
    }

    override fun onPause() {
        controller.stop()
        super.onPause()
    }

    override fun refresh() {
        navigationReducer.reduce(BackAction())
    }

    companion object {
        private const val SELECTION_ARG = "gen_selection_arg"

        fun newInstance(selection: GenSelection) = GenSelectionFragment().apply {
            arguments = Bundle().apply { putSerializable(SELECTION_ARG, selection) }
        }
    }
}
