package app.selection

import androidx.databinding.ObservableArrayList
import app.actions.ActionHandler
import app.actions.ActionItem
import app.dashboard.DashboardViewModel
import app.dashboard.EnabledStatus
import com.vallerix.gencontrol.BR
import com.vallerix.gencontrol.R
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * The wizard's generator-type choice (SELECT_GENERATOR_TYPE). EnabledStatus carries whether the
 * generator starts electrically: such a generator gets the starter-battery check before pairing,
 * a recoil-start one goes straight to pairing.
 */
class DeviceSelectionViewModel(
    private val navigationReductor: DashboardViewModel
) : ActionHandler {

    val electricStart = ActionItem(R.drawable.estart_single_mode_image, R.string.generator_type_electric_start)
    val recoilStart = ActionItem(R.drawable.single_mode_image, R.string.generator_type_recoil_start)

    val items = ObservableArrayList<ActionItem>().apply { add(electricStart); add(recoilStart) }
    val itemBinding: ItemBinding<ActionItem> = ItemBinding.of<ActionItem>(BR.model, R.layout.item_select_generator_type)
        .bindExtra(BR.listener, this)

    override fun handle(item: ActionItem?) {
        item ?: return
        navigationReductor.reduce(EnabledStatus(item == electricStart))
    }
}
