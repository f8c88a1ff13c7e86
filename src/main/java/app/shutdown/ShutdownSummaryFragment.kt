/*
 * Shows the outcome of a generator shutdown. newInstance stores the args in the fragment's Bundle.
 * onCreate injects dependencies, and onCreateView logs the outcome and builds a ShutdownModel. It
 * then inflates a success layout for a successful power-bank shutdown, or else a summary layout
 * bound to the model. Tapping the title in either layout dispatches StoppedStatus, and the
 * injected stopInform flag is true only while the fragment is resumed.
 */
package app.shutdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.args.FragmentArgument
import app.device.ControlMode
import app.device.PairedDevices
import app.dashboard.StoppedStatus
import app.databinding.FragmentShutdownSuccessBinding
import app.databinding.FragmentShutdownSummaryBinding
import app.log.EventLogger
import app.ui.BaseFragment
import com.vallerix.gencontrol.GenControlApp
import java.io.Serializable
import javax.inject.Inject

class ShutdownSummaryFragment : BaseFragment() {

    private val argsSer: Serializable? by FragmentArgument(Serializable::class.java, null, this, ARGS, null)

    /**
     * The cast fails if the stored argument is missing or is not ShutdownSummaryArgs.
     */
    val args: ShutdownSummaryArgs by lazy { argsSer as ShutdownSummaryArgs }

    @Inject
    lateinit var inverters: PairedDevices

    @Inject
    lateinit var stopInform: ObservableBoolean

    @Inject
    lateinit var eventLogger: EventLogger

    lateinit var model: ShutdownModel

    override val screenTitle: String
        get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish before onCreateView, which reads inverters and eventLogger.
        GenControlApp.holder.initComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        eventLogger.logEvent(
            "AM05", "AM05 - Shutdown ${if (args.isSuccess) "Success" else "Failure"}", "0"
        )
        return createBinding(inflater, container).root
    }

    private fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewDataBinding {
        // model is assigned only here, so reading it before the view is created throws.
        model = ShutdownModel(inverters, args)
        return if (args.isSuccess && model.type === ControlMode.POWER_BANK) {
            FragmentShutdownSuccessBinding.inflate(inflater, group, false).apply {
                title.setOnClickListener {
                    navigationReducer.dispatch(StoppedStatus())
                }
            }
        } else {
            FragmentShutdownSummaryBinding.inflate(inflater, group, false).apply {
                setViewModel(model)
                title.setOnClickListener {
                    navigationReducer.dispatch(StoppedStatus())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        stopInform.set(true)
    }

    override fun onPause() {
        // Cleared before super.onPause so the flag drops as soon as the screen leaves the
        // foreground.
        stopInform.set(false)
        super.onPause()
    }

    companion object {
        fun newInstance(args: ShutdownSummaryArgs) = ShutdownSummaryFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARGS, args)
            }
        }

        private const val ARGS = "shutdownSummaryArgs"
    }
}
