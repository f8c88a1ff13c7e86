/*
 * Displays a screen whose layout binding gets the view model as timer, its current and previous
 * runs, and a running flag, and taps on two texts switch between the primary and secondary slots.
 * Dependencies are injected in onCreate, before onCreateView reads them, and the view model is
 * attached again on every resume.
 */
package ui.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ble.generator.InverterSlot
import app.databinding.TotalRunBinding
import app.model.InverterViewModel
import app.ui.BaseFragment
import app.workmode.WorkModeManager
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import javax.inject.Inject

class TotalRunFragment : BaseFragment() {

    @Inject lateinit var identifyModel: InverterViewModel
    @Inject lateinit var workModeManager: WorkModeManager
    lateinit var binding: TotalRunBinding

    private val viewCache26 = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which reads both lateinit fields and would otherwise
        // throw.
        GenControlApp.holder.initComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = TotalRunBinding.inflate(inflater, container, false)
        b.setTimer(identifyModel)
        b.setCurrentRun(identifyModel.inverters.currentRun)
        b.setPreviousRun(identifyModel.inverters.previousRun)
        // Read once per view creation; running means the work mode is not idle.
        b.setRunning(!workModeManager.isIdle)
        b.timeText.setOnClickListener { identifyModel.switchGen(InverterSlot.PRIMARY) }
        b.secondaryText.setOnClickListener { identifyModel.switchGen(InverterSlot.SECONDARY) }
        binding = b
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the view cache so that no cached views outlive the destroyed hierarchy.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache26.clear()
    }

    override fun onResume() {
        super.onResume()
        attachLifecycle(identifyModel, this)
    }

    override val screenTitle: String
        get() = getString(R.string.drawer_total_run)
}
