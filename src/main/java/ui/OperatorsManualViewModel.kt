/*
 * Lists operator manuals as rows sorted by display name and opens the tapped manual's URL through
 * the dashboard view model. Device types come from the paired slots when any devices are paired.
 * Otherwise they come from the default control mode via DeviceTypeFactory. loadItems runs at
 * construction and again, posted to the main looper, whenever the `both` flag changes after
 * onAttach.
 */
package ui

import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import app.dashboard.DashboardViewModel
import app.dashboard.RemoteUrlStatus
import app.device.ControlMode
import app.device.DeviceTypeFactory
import app.device.PairedDevices
import app.device.PreciseDeviceType
import app.monitor.DefaultDeviceHolder
import app.monitor.DeviceListenerViewModel
import com.vallerix.gencontrol.BR
import com.vallerix.gencontrol.R
import me.tatarka.bindingcollectionadapter2.ItemBinding
import android.os.Handler
import android.os.Looper

class OperatorsManualViewModel(
        private val navigationReductor: DashboardViewModel,
        private val inverters: PairedDevices,
        private val deviceTypeFactory: DeviceTypeFactory
) : DeviceListenerViewModel<Any>(), ManualItemListener {

    companion object {
        fun refresh(viewModel: OperatorsManualViewModel) {
            viewModel.loadItems()
        }
    }

    var items = ObservableArrayList<OperatorsManualItem>()
        private set
    val itemBinding = ItemBinding.of<OperatorsManualItem>(BR.model, R.layout.item_operators_manual)
            .bindExtra(BR.listener, this)

    init {
        loadItems()
    }

    override fun onAttach(view: Any) {
        super.onAttach(view)
        bindCallback(inverters.both, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender !is ObservableBoolean) return
                sender.get()
                Handler(Looper.getMainLooper()).post(OperatorsManualViewModel.RefreshTask(this@OperatorsManualViewModel))
            }
        })
    }

    override fun onItemClick(item: OperatorsManualItem) {
        navigationReductor.reduce(RemoteUrlStatus(item.url))
    }

    private fun loadItems() {
        // A set, so a type used by several slots yields a single row; this relies on
        // PreciseDeviceType equality.
        val allDevices = HashSet<PreciseDeviceType<*>>()
        // If devices are paired but no slot has a real device, the list ends up empty, with no
        // fallback.
        if (inverters.hasPairedDevices) {
            inverters.slots.forEach {
                if (it.hasRealDevice) {
                    // Each slot with a real device must carry a PreciseDeviceType spec; a null or
                    // any other type makes this cast throw.
                    allDevices.add(it.deviceSpec as PreciseDeviceType<*>)
                }
            }
        } else {
            val defaultDeviceType = DefaultDeviceHolder.defaultDeviceType
            when (defaultDeviceType) {
                // These two modes list every known type; any other mode lists only its own types.
                ControlMode.GEN_CONTROL,
                ControlMode.POWER_BANK -> {
                    allDevices.addAll(deviceTypeFactory.getAllDeviceTypes())
                }
                else -> {
                    allDevices.addAll(deviceTypeFactory.getDeviceTypesFor(DefaultDeviceHolder.defaultDeviceType))
                }
            }
        }
        items.clear()
        // Sorting uses case-sensitive string order, so "Zeta" comes before "alpha".
        items.addAll(allDevices.map { OperatorsManualItem(it.name, it.manualUrl) }.sortedWith(compareBy({ it.displayName })))
    }

    class RefreshTask(private val viewModel: OperatorsManualViewModel) : Runnable {
        override fun run() {
            OperatorsManualViewModel.refresh(viewModel)
        }

    }
}
