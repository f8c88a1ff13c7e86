package app.shutdown.timer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.vallerix.gencontrol.R

/**
 * The single-unit timers of [ShutdownTimerContainerFragment]: a choice of the unit whose own
 * timer to set. Given a unit, its timer opens at once. The chosen timer takes this fragment's
 * place in the container.
 */
class TimerModeFragment : Fragment() {

    private val mode: WorkMode?
        get() = arguments?.getString(MODE_ARG)?.let { WorkMode.valueOf(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_single_mode_timers, container, false)
        val buttons = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        listOf(WorkMode.FIRST, WorkMode.SECOND).forEach { unit ->
            buttons.addView(Button(inflater.context).apply {
                setText(unit.labelRes)
                setOnClickListener { showTimer(unit) }
            })
        }
        (binding.root as ViewGroup).addView(buttons)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mode?.let { if (savedInstanceState == null) showTimer(it) }
    }

    private fun showTimer(unit: WorkMode) {
        parentFragmentManager.beginTransaction()
            .replace(R.id.timerContainer, ShutdownTimerFragment.newInstance(unit))
            .commit()
    }

    companion object {
        private const val MODE_ARG = "arg_mode"

        fun newInstance(mode: WorkMode? = null) = TimerModeFragment().apply {
            arguments = Bundle().apply { mode?.let { putString(MODE_ARG, it.name) } }
        }
    }
}
