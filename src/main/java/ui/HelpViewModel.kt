/*
 * Builds the help menu from the paired device slots and turns a tap on an entry into a navigation
 * status for the dashboard. The list is filled at construction. After onAttach it is rebuilt
 * whenever the paired-devices `both` flag changes, through a RefreshTask posted to the main
 * looper. Refilling the bound ObservableArrayList is what updates the shown list.
 */
package ui

import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import app.dashboard.DashboardViewModel
import app.dashboard.ReconnectingStatus
import app.dashboard.RemoteUrlStatus
import app.dashboard.UpdatingStatus
import app.device.HelpItem
import app.device.PairedDevices
import app.device.controlModeOf
import app.monitor.DefaultDeviceHolder
import app.monitor.DeviceListenerViewModel
import com.vallerix.gencontrol.BR
import com.vallerix.gencontrol.R
import me.tatarka.bindingcollectionadapter2.ItemBinding
import android.os.Handler
import android.os.Looper

class HelpViewModel(
        private val navigationReductor: DashboardViewModel,
        private val inverters: PairedDevices
) : DeviceListenerViewModel<Any>(), HelpItemListener {

    companion object {
        fun refresh(viewModel: HelpViewModel) {
            viewModel.loadItems()
        }
    }

    var items = ObservableArrayList<HelpItem>()
        private set
    /**
     * Each row uses item_help, with its HelpItem as model and this view model as listener, so row
     * taps reach onItemClick.
     */
    val itemBinding = ItemBinding.of<HelpItem>(BR.model, R.layout.item_help)
            .bindExtra(BR.listener, this)

    init {
        // Works because items is declared above, and property initialisers and init blocks run in
        // declaration order.
        loadItems()
    }

    override fun onAttach(view: Any) {
        super.onAttach(view)
        bindCallback(inverters.both, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender !is ObservableBoolean) return
                sender.get()
                // Posting runs the rebuild on the main thread, whatever thread delivered the
                // change.
                Handler(Looper.getMainLooper()).post(RefreshTask(this@HelpViewModel))
            }
        })
    }

    /**
     * The firmware entry leads to UpdatingStatus and the manual entry to ReconnectingStatus. Any
     * other entry opens its own url.
     */
    override fun onItemClick(item: HelpItem) {
        if (item == HelpItem.updateFirmwareItem) {
            navigationReductor.reduce(UpdatingStatus())
        } else if (item == HelpItem.manualItem) {
            navigationReductor.reduce(ReconnectingStatus())
        }else {
            navigationReductor.reduce(RemoteUrlStatus(item.url))
        }
    }

    /**
     * Example: two connected slots with features and inverter sets [A, B] and [B, C] collect
     * [firmware, A, B, firmware, B, C], then manual. distinct keeps first occurrences, leaving
     * [firmware, A, B, C, manual].
     */
    private fun loadItems() {
        val allHelpItems = mutableListOf<HelpItem>()
        for (slot in inverters.slots) {
            if (slot.hasRealDevice) {
                val device = slot.deviceSpec
                if (device != null && !device.supportedFeatures.isNullOrEmpty() && slot.isConnected) {
                    allHelpItems.add(HelpItem.updateFirmwareItem)
                }
                if (device != null && !device.inverterSet.isNullOrEmpty()) {
                    allHelpItems.addAll(device.inverterSet!!)
                } else {
                    allHelpItems.addAll(controlModeOf(slot)?.helpItems ?: emptyList())
                }
            }
        }
        // Slots without a real device add nothing. The manual entry is appended after this check,
        // so it never blocks the default fallback.
        if (allHelpItems.isEmpty()) {
            allHelpItems.addAll(DefaultDeviceHolder.defaultDeviceType.helpItems)
        }
        allHelpItems.add(HelpItem.manualItem)
        items.clear()
        items.addAll(allHelpItems.distinct())
    }

    class RefreshTask(private val viewModel: HelpViewModel) : Runnable {
        override fun run() {
            HelpViewModel.refresh(viewModel)
        }

    }
}
