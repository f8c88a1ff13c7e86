/*
 * Drives the update dialog: on attach it reuses pending updates from UpdateChecker or fetches the
 * bucket listing, then moves state to a single update, a list of updates, up to date or error. In
 * single mode one update is offered; otherwise availableUpdates become numbered rows with the
 * first preselected. onActionClicked moves an update state to KEEP_POWER after storing the chosen
 * update in UpdateChecker.selectedUpdate, then posts WaitingStatus and closes the view.
 */
package app.update

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField

import app.dashboard.DashboardViewModel
import app.dashboard.WaitingStatus
import app.device.PairedDevices
import app.model.InverterViewModel
import app.workmode.WorkModeManager

import app.log.Logger

import com.velvaza.secretsauce.lifecycle.AttachableViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vallerix.gencontrol.BR
import com.vallerix.gencontrol.R
import com.vallerix.gencontrol.update.ListBucketResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import me.tatarka.bindingcollectionadapter2.ItemBinding

class UpdateViewModel(
    private val navigationReductor: DashboardViewModel,
    private val updateModel: UpdateChecker,
    private val identifyModel: InverterViewModel,
    private val workModeManager: WorkModeManager,
    private val inverters: PairedDevices
) : AttachableViewModel<UpdateView>(), DevItemListener {
    /**
     * Starts at CHECKING, shown while the fetch runs.
     */
    val state = ObservableField(UpdateState2.CHECKING)
    val items: MutableList<UpdateDevItem> = ObservableArrayList<UpdateDevItem>()
    /**
     * Each row gets this view model as its listener, so row clicks reach onItemSelected and
     * onItemUpdate.
     */
    val itemBinding: ItemBinding<UpdateDevItem> = ItemBinding.of<UpdateDevItem>(BR.model, R.layout.item_dev_update).bindExtra(BR.listener, this)

    /**
     * Kept so onDetach can dispose a fetch that has not finished.
     */
    private var subscription: Disposable? = null

    override fun onAttach(view: UpdateView) {
        super.onAttach(view)
        // Pending updates from an earlier check are reused without a network request.
        if (hasPendingUpdates && workModeManager.isSingleMode) {
            state.set(UpdateState2.UPDATE_SINGLE)
        } else if (hasPendingUpdates && !workModeManager.isSingleMode) {
            buildItems()
        } else {
            Logger.broadcaster.verbose("dfu-- check for updates -- dialog")
            // Moved to the main thread because fetchUpdateData delivers on io and state drives the
            // views.
            subscription = updateModel.fetchUpdateData()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::onUpdateResponse, ::onUpdateError)
        }
    }

    private fun onUpdateResponse(response: ListBucketResult) {
        // This replaces UpdateChecker's shared pending list, which prepareUpdate and the
        // background check also use.
        updateModel.processResponse(response)
        when {
            hasPendingUpdates && workModeManager.isSingleMode -> state.set(UpdateState2.UPDATE_SINGLE)
            hasPendingUpdates && !workModeManager.isSingleMode -> buildItems()
            else -> state.set(UpdateState2.UP_TO_DATE)
        }
    }

    private fun onUpdateError(error: Throwable) {
        state.set(UpdateState2.ERROR)
        Logger.broadcaster.verboseThrowable(error)
        // The error is also reported to crash reporting.
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    private fun buildItems() {
        items.clear()
        // Example: two available updates become rows 1 and 2, with row 1 selected; a device with a
        // BLE update shows only that one.
        items += updateModel.availableUpdates
                .mapIndexed { index, data -> UpdateDevItem(index + 1, data) }
        items.firstOrNull()?.selected?.set(true)
        state.set(UpdateState2.UPDATE_ALL)
    }

    /**
     * Counts any pending update on a connected slot, while buildItems uses availableUpdates, which
     * can hold fewer entries.
     */
    private val hasPendingUpdates: Boolean
        get() = updateModel.pendingUpdates.any { inverters.forSlot(it.gen).isConnected }

    override fun onItemSelected(devItem: UpdateDevItem) {
        // Only the row with the clicked index stays selected.
        items.forEach { it.selected.set(it.index == devItem.index) }
    }

    override fun onItemUpdate(devItem: UpdateDevItem) {
        // Selects the device by MAC; it does not start the update.
        identifyModel.selectGenByMac(devItem.data.mac)
    }

    override fun onDetach() {
        subscription?.dispose()
        super.onDetach()
    }

    fun refreshView() {
        view?.refresh()
    }

    fun onActionClicked() {
        when (state.get()) {
            UpdateState2.UPDATE_SINGLE -> {
                updateModel.selectedUpdate = updateModel.availableUpdates.firstOrNull()
                state.set(UpdateState2.KEEP_POWER)
            }
            UpdateState2.UPDATE_ALL -> {
                // The highlighted row, or null when no row is selected.
                updateModel.selectedUpdate = items.firstOrNull { it.selected.get() }?.data
                state.set(UpdateState2.KEEP_POWER)
            }
            UpdateState2.KEEP_POWER -> {
                // Hands off to the dashboard, then refresh closes the dialog.
                navigationReductor += WaitingStatus()
                refreshView()
            }
            UpdateState2.UP_TO_DATE, UpdateState2.ERROR -> refreshView()
            else -> {}
        }
    }
}
