package app.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.dashboard.DashboardViewModel
import app.selection.DeviceSelectionViewModel
import com.vallerix.gencontrol.BR
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import javax.inject.Inject

/**
 * The wizard page where the user says how the generator starts (WizardStep.SELECT_GENERATOR_TYPE).
 */
class SelectGeneratorTypeFragment : Fragment() {

    @Inject
    lateinit var navigationReductor: DashboardViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        GenControlApp.holder.initComponent().inject(this)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_select_generator_type, container, false)
        binding.setVariable(BR.viewModel, DeviceSelectionViewModel(navigationReductor))
        return binding.root
    }

    companion object {
        fun newInstance() = SelectGeneratorTypeFragment()
    }
}
