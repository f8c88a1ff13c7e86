/*
 * Builds the navigation drawer's entries from the paired devices' control modes and the work mode,
 * and turns drawer clicks into navigation actions. Each entry list becomes one flag per MenuScreen
 * value. That list is published through drawerItems at construction, and again whenever a watched
 * device property, a slot change or the parallel flag triggers refresh. Listeners are registered
 * in onAttach and last until detach.
 */
package app.inverter

import androidx.annotation.IdRes
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.alerts.AbstractDevice
import app.alerts.DeviceSlot
import app.dashboard.DashboardViewModel
import app.dashboard.DrawerItemAction
import app.device.ComponentType
import app.device.MenuScreen
import app.device.PairedDevices
import app.device.controlModeOf
import app.log.Logger
import app.monitor.DebugFlags
import app.monitor.DeviceListenerViewModel
import app.workmode.WorkModeManager
import io.reactivex.Observable as RxObservable
import io.reactivex.android.schedulers.AndroidSchedulers

internal class DrawerViewModel(
    private val inverters: PairedDevices,
    private val navigationReductor: DashboardViewModel,
    private val workModeManager: WorkModeManager
) : DeviceListenerViewModel<Any>() {

    /**
     * Shown when no primary device is paired. It is built once, so its LOG entry reflects
     * DebugFlags at construction time.
     */
    private val unpairedItems: List<Pair<MenuScreen, Boolean>> = listOf(
        MenuScreen.PAIR_DEV, MenuScreen.HELP
    ).buildItems()

    private val genControlItems: List<MenuScreen> = listOf(
        MenuScreen.MAIN_SCREEN,
        MenuScreen.TOTAL_RUN_HOURS,
        MenuScreen.SETTINGS,
        MenuScreen.ADD_SECOND_GEN,
        MenuScreen.HELP
    )

    private val parallelModeItems: List<MenuScreen> = listOf(
        MenuScreen.MAIN_SCREEN,
        MenuScreen.TOTAL_RUN_HOURS,
        MenuScreen.SETTINGS,
        MenuScreen.SWITCH_TO_PARALLEL,
        MenuScreen.HELP
    )

    private val standardItems: List<MenuScreen> = listOf(MenuScreen.MAIN_SCREEN,
        MenuScreen.TOTAL_RUN_HOURS,
        MenuScreen.SETTINGS,
        MenuScreen.HELP)

    private val singleModeItems: List<MenuScreen> = listOf(
        MenuScreen.MAIN_SCREEN,
        MenuScreen.TOTAL_RUN_HOURS,
        MenuScreen.SETTINGS,
        MenuScreen.SWITCH_TO_SINGLE,
        MenuScreen.HELP
    )

    private val mutableDrawerItems = MutableLiveData<List<Pair<MenuScreen, Boolean>>>()
    val drawerItems: MutableLiveData<List<Pair<MenuScreen, Boolean>>> = mutableDrawerItems

    private val listConfig = DeviceSlot.DeviceListener(
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender as? AbstractDevice == null) return
                // property id 0 means that all properties changed
                if (propertyId == 0 || intArrayOf(55, 3, 23).contains(propertyId)) {
                    refresh()
                }
            }
        },
        { it.dataObs },
        { refresh() }
    )


    init {
        mutableDrawerItems.value = computeItems()
    }

    fun onItemClicked(@IdRes id: Int) {
        val found = MenuScreen.values().firstOrNull { it.screenId == id }
        if (found != null) {
            navigationReductor.reduce(DrawerItemAction(found))
        } else {
            // An id that matches no MenuScreen.screenId throws rather than being ignored.
            throw IllegalArgumentException("Unknown item: $id")
        }
    }

    private fun computeItems(): List<Pair<MenuScreen, Boolean>> {
        val pri = controlModeOf(inverters.primarySlot)
        val sec = controlModeOf(inverters.secondarySlot)
        // True when both slots report the same control mode, including both being null. The
        // all-null case never reaches the parallel branches, because a null primary returns
        // unpairedItems first.
        val support = pri == sec
        // Branches are tried in order: unpaired, gen control, parallel-ready with differing modes,
        // parallel-ready with matching modes, then single mode. For example, a parallel-ready pair
        // with the same mode and no unpaired ready device drops SWITCH_TO_PARALLEL from the
        // parallel list.
        val config = when {
            pri == null -> unpairedItems
            workModeManager.isGenControl() -> genControlItems.buildItems()
            workModeManager.isParallelReady() && !support -> standardItems.buildItems()
            workModeManager.isParallelReady() -> {
                val hasUnpairedItem = inverters.hasUnpairedReadyDevice()
                if (hasUnpairedItem) {
                    parallelModeItems.buildItems()
                } else {
                    parallelModeItems.filterNot { it == MenuScreen.SWITCH_TO_PARALLEL }
                        .buildItems()
                }
            }
            else -> {
                // Picks the shutdown entry. One device, or two of the same component type, uses
                // that type; otherwise MIXED applies, so ENGINE plus BATTERY adds SHUTDOWN.
                val type = when {
                    sec == null -> pri.componentType
                    pri.componentType == sec.componentType -> pri.componentType
                    else -> ComponentType.MIXED
                }
                (singleModeItems + when (type) {
                    ComponentType.ENGINE -> MenuScreen.SHUTDOWN_ENGINE
                    ComponentType.BATTERY -> MenuScreen.SHUTDOWN_POWER
                    ComponentType.MIXED -> MenuScreen.SHUTDOWN
                }).buildItems()
            }
        }
        return config
    }

    private fun List<MenuScreen>.buildItems(): List<Pair<MenuScreen, Boolean>> {
        // The result has one pair per MenuScreen value in enum order, true where the list contains
        // it, so list order does not change drawer order. LOG is added while DebugFlags is
        // enabled.
        return (if (DebugFlags.isEnabled) this + MenuScreen.LOG else this).let { items ->
            MenuScreen.values().map { screen ->
                screen to items.contains(screen)
            }
        }

    }

    private fun refresh() {
        // computeItems runs on the calling thread when just is built. Only the LiveData assignment
        // and the log line are moved to the main thread.
        RxObservable
            .just(computeItems())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mutableDrawerItems.value = it
                Logger.broadcaster.verbose("refresh drawer items ${mutableDrawerItems.value?.filter { item -> item.second }}")
            }
    }

    override fun onAttach(view: Any) {
        super.onAttach(view)
        // Both slots share listConfig, so a change in either slot rebuilds the whole list.
        addOnDeviceChangeListenerTillDetach(inverters.primarySlot, listConfig, true)
        addOnDeviceChangeListenerTillDetach(inverters.secondarySlot, listConfig, true)
        bindCallback(workModeManager.parallelFlag, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender !is ObservableBoolean) return
                sender.get()
                refresh()
            }
        })
    }
}
