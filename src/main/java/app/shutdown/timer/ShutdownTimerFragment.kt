/*
 * Shows the shutdown timer as a number picker filled with timer choices. The work mode from the
 * arguments, BOTH by default, is given to the injected view model before the layout is bound. The
 * model is attached in onStart and returns items through showTimerItems. Alerts are locked while
 * the fragment is resumed and unlocked on pause, and the screen title comes from the model.
 */
package app.shutdown.timer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.args.ArgumentDelegate
import app.databinding.TimerPanelBindingBase
import app.ui.BaseFragment
import com.vallerix.gencontrol.GenControlApp
import javax.inject.Inject

/**
 * Screen with shutdown timer
 */
class ShutdownTimerFragment: BaseFragment(), TimerItemsView {
    companion object Factory {
        fun newInstance(mode: WorkMode = WorkMode.BOTH): ShutdownTimerFragment {
            return ShutdownTimerFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_mode", mode.name)
                }
            }
        }
    }

    /**
     * The key has to match the "arg_mode" string written by newInstance.
     */
    private val workMode by ArgumentDelegate(WorkMode::class.java, null, this, "arg_mode", null)

    @Inject
    lateinit var model: ShutdownTimerViewModel

    lateinit var binding: TimerPanelBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        GenControlApp.holder.initComponent().inject(this)
        binding = TimerPanelBindingBase.inflate(inflater, container, false)
        model.setMode(workMode)
        binding.setModel(model)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        attachLifecycle(model, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Unlocks alerts before pausing, mirroring the lock that onResume sets.
     */
    override fun onPause() {
        model.setLockAlerts(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        model.setLockAlerts(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The picker stops at the first and last items instead of wrapping around.
        binding.pickerView.wrapSelectorWheel = false
    }

    override val screenTitle: String get() {
        return getString(model.getTimerTitleRes())
    }

    /**
     * Picker indices line up with list positions, so three items give a range of 0..2 showing
     * their labels in order.
     */
    override fun showTimerItems(items: List<SummaryItemModel>) {
        binding.pickerView.run {
            minValue = 0
            maxValue = items.size - 1
            displayedValues = items.map { it.label }.toTypedArray()
        }
    }
}
