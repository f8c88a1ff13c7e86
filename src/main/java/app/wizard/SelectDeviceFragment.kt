package app.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.dashboard.DashboardViewModel
import app.selection.DeviceListViewModel
import app.widgets.DeviceViewModel
import com.vallerix.gencontrol.BR
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import javax.inject.Inject

/**
 * The wizard page where the user picks the device family (WizardStep.SELECT_DEVICE).
 */
class SelectDeviceFragment : Fragment() {

    @Inject lateinit var viewModel: DeviceViewModel

    @Inject lateinit var navigationReductor: DashboardViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        GenControlApp.holder.initComponent().inject(this)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_select_device, container, false)
        binding.setVariable(BR.viewModel, DeviceListViewModel(viewModel, navigationReductor))
        return binding.root
    }

    companion object {
        fun newInstance() = SelectDeviceFragment()
    }
}
