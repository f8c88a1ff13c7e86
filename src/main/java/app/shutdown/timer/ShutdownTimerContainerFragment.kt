/*
 * Hosts either the timer-mode picker or the shutdown timer in timerContainer and lets the user
 * switch between them. The work mode from the arguments is handed to the injected model, whose
 * title and switch state the bound layout uses. On a fresh start, showInitialFragment chooses the
 * child from pairing and engine state. Later taps on valueText or labelText swap children through
 * applyTimerMode, which tracks the shown index to skip replacing a child with one of the same
 * kind.
 */
package app.shutdown.timer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.args.ArgumentDelegate
import app.databinding.FragmentManageTimerBinding
import app.ui.BaseFragment
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import javax.inject.Inject

class ShutdownTimerContainerFragment: BaseFragment() {
    @Inject
    lateinit var model: ShutdownTimerModel
    lateinit var binding: FragmentManageTimerBinding

    private val timerModeArg by ArgumentDelegate(WorkMode::class.java, null, this, timerModeArgKey, null)
    /**
     * Null until applyTimerMode runs; showInitialFragment never sets it, so the first tap always
     * replaces the child.
     */
    private var currentFragmentIndex: Int? = null

    companion object Factory {
        private val defaultIndex = 0
        private val alternateIndex = 1
        private val timerModeArgKey = "timerModeArg"
        fun newInstance(mode: WorkMode) = ShutdownTimerContainerFragment().apply {
            arguments = Bundle().apply {
                putSerializable(timerModeArgKey, mode.name)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        GenControlApp.holder.initComponent().inject(this)
        binding = FragmentManageTimerBinding.inflate(inflater, container, false)
        model.workMode = timerModeArg
        binding.setViewModel(model)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the previous child, so the initial
        // child is added only on a fresh start.
        if (savedInstanceState == null) {
            showInitialFragment()
        }
        binding.valueText.setOnClickListener(ModeClickListener {
            applyTimerMode(true)
        })
        binding.labelText.setOnClickListener(ModeClickListener {
            applyTimerMode(false)
        })
    }

    override val screenTitle get() = getString(model.titleRes)

    private fun showInitialFragment() {
        // The switch is enabled for FIRST or SECOND and disabled for BOTH.
        setSingleEngineMode(timerModeArg != WorkMode.BOTH)
        // Cases are checked in order. BOTH with mismatched device types shows the mode picker.
        // FIRST or SECOND with a running engine shows the picker for that mode. Anything else
        // shows the timer.
        val fragment = when {
            model.isMismatched() && timerModeArg == WorkMode.BOTH  -> TimerModeFragment.newInstance()
            model.hasRunningEngine() && timerModeArg != WorkMode.BOTH -> TimerModeFragment.newInstance(timerModeArg)
            else -> ShutdownTimerFragment.newInstance(timerModeArg)
        }
        showTimerFragment(fragment)
    }

    private fun setSingleEngineMode(singleEngine: Boolean) {
        model.switchEnabled.set(singleEngine)
    }

    private fun showTimerFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            ?.replace(R.id.timerContainer, fragment)
            ?.commit()
    }

    private fun applyTimerMode(single: Boolean) {
        this.setSingleEngineMode(single)
        // A valueText tap shows the mode picker at index 0, and a labelText tap shows the timer at
        // index 1, which is built for BOTH by default.
        val (fragment, index) = when {
            single -> TimerModeFragment.newInstance() to defaultIndex
            else -> ShutdownTimerFragment.newInstance() to alternateIndex
        }
        // Tapping valueText twice replaces the child once; the second tap only sets the switch
        // state again.
        if (currentFragmentIndex != index) {
            currentFragmentIndex = index
            showTimerFragment(fragment)
        }
    }
}
