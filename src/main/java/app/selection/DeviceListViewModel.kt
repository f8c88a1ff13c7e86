package app.selection

import androidx.databinding.ObservableArrayList
import app.dashboard.DashboardViewModel
import app.dashboard.DeviceTypeStatus
import app.device.ControlMode
import app.ui1.ControlSettingsPresenter
import app.widgets.DeviceViewModel
import com.vallerix.gencontrol.BR
import com.vallerix.gencontrol.R
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * The wizard's device-family list (SELECT_DEVICE). A tap makes the family the user's device type,
 * which pairing scans for, and sends DeviceTypeStatus: a power bank goes straight to the pairing
 * step, a generator family to the operator's manual first.
 */
class DeviceListViewModel(
    private val deviceViewModel: DeviceViewModel,
    private val navigationReductor: DashboardViewModel
) : ControlSettingsPresenter {

    val items = ObservableArrayList<ControlMode>().apply { addAll(ControlMode.values()) }
    val itemBinding: ItemBinding<ControlMode> = ItemBinding.of<ControlMode>(BR.model, R.layout.item_select_device)
        .bindExtra(BR.listener, this)

    override fun onItemClick(item: ControlMode?) {
        item ?: return
        deviceViewModel.userDeviceType = item
        navigationReductor.reduce(DeviceTypeStatus(item))
    }

    override fun onItemLongClick(item: ControlMode?): Boolean = false
}
