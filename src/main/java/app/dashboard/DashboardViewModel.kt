/*
 * Turns each incoming DeviceStatus into a DashboardState in reduce, records it in lastState, posts
 * it to the state LiveData and returns it. Most branches build a fixed state, while some read the
 * paired inverters, the wizard flag or lastState, and several defer to
 * ModeStateResolver.resolve(). dispatch and += only forward to reduce.
 */
package app.dashboard

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ble.generator.InverterSlot
import app.device.ComponentType
import app.device.ControlMode
import app.device.DeviceBase
import app.device.InverterDevice
import app.device.MenuScreen
import app.device.PairedDevices
import app.device.SettingType
import app.device.slotsDiffer
import app.monitor.DefaultDeviceHolder
import app.log.Logger
import app.shutdown.timer.WorkMode
import javax.inject.Provider

/**
 * Maps each DeviceStatus to the next DashboardState, publishes it and returns it; state exposes
 * the latest one.
 */
class DashboardViewModel(
    private val inverters: PairedDevices,
    private val dashboardHelper: ModeStateResolver,
    private val showWizardOnStart: Provider<Boolean>
) {

    /**
     * Public and mutable, so code outside this class can also post states here.
     */
    val state = MutableLiveData<DashboardState>()
    private val stateLiveData: LiveData<DashboardState> = state
    /**
     * Consulted only by the ActiveStatus branch. It is null until the first reduce, because the
     * ConfirmModeState posted at construction is never recorded here.
     */
    private var lastState: DashboardState? = null

    init {
        // If reduce posts before the main thread delivers this value, LiveData hands observers
        // only the latest post, so ConfirmModeState may never be seen.
        state.postValue(ConfirmModeState())
    }

    /**
     * Used only for logging: names the class of an InverterDevice's deviceType, or the device's
     * own class when it is not an InverterDevice or deviceType is null.
     */
    private fun describeDevice(device: DeviceBase): String = (device as? InverterDevice<*>)?.deviceType?.javaClass?.simpleName
        ?: device.javaClass.simpleName

    /**
     * The when has no else branch, so it must stay exhaustive over DeviceStatus subtypes. Every
     * call logs, records and posts its result, even when the result repeats the previous state.
     */
    @SuppressLint("BinaryOperationInTimber")
    fun reduce(action: DeviceStatus): DashboardState {
        // SyncStatus checks in order: the wizard flag (LockedModeState), then a non-battery device
        // (ErrorState), else the resolver. A disabled ActiveStatus depends on lastState: after
        // CancellingState or UserDeviceTypeState it gives PausedState, after PausedState
        // StoppingState, otherwise HeldModeState. GeneratorListStatus gives BOTH for two slots;
        // otherwise its first slot picks SECOND or FIRST, and an empty list makes first() throw.
        // Selected and pending generator statuses need a non-null generator.
        val nextState = when (action) {
            is SyncStatus -> if (showWizardOnStart.get()) LockedModeState()
            else if (inverters.hasNonBatteryDevice()) ErrorState()
            else dashboardHelper.resolve()
            is IdleStatus -> HeldModeState()
            is DeviceTypeStatus -> if (action.type == ControlMode.POWER_BANK) UserDeviceTypeState(action.type) else StoppingState()
            is ProfileTypeStatus -> UserDeviceTypeState(action.type)
            is ErrorStatus -> PausedState()
            is EnabledStatus -> if (action.enabled) CancellingState() else UserDeviceTypeState(ControlMode.GEN_CONTROL)
            is InitStatus -> UserDeviceTypeState(ControlMode.GEN_CONTROL)
            is ScanningStatus -> ResumingState()
            is ConnectedTypeStatus -> UserDeviceTypeFlagAction(action.type, inverters.primarySlot.isPaired)
            is UnknownStatus, is FaultStatus -> dashboardHelper.resolve()
            is ActiveStatus -> if (action.enabled) HeldModeState() else when (lastState) {
                is CancellingState -> PausedState()
                is PausedState -> StoppingState()
                is UserDeviceTypeState -> PausedState()
                else -> HeldModeState()
            }
            is PairingStatus -> QueuedModeState()
            is BusyStatus -> IdleModeState()
            is EmptyStatus -> StandbyModeState()
            is StartAction -> ConfigModeState()
            is ReloadAction -> LimitModeState()
            is RemoteUrlStatus -> RemoteUrlModeState(action.url)
            is UpdatingStatus -> AutoModeState()
            is ReconnectingStatus -> WarmupModeState()
            is WaitingStatus -> ReverseModeState()
            is TimeoutStatus -> RemoteUrlModeState(DefaultDeviceHolder.defaultDeviceType.getUrl())
            is ItemStatus -> when (action.item) {
                SettingType.AUTO_IDLE -> {
                    // Only the SECONDARY ordinal gives SECONDARY; any other slotIndex falls back
                    // to PRIMARY.
                    val slot = if (inverters.primarySlot.slotIndex == InverterSlot.SECONDARY.ordinal) InverterSlot.SECONDARY else InverterSlot.PRIMARY
                    val enabled = slotsDiffer(inverters.primarySlot, inverters.secondarySlot)
                    GeneratorFlagState(slot, enabled)
                }
                // All three shutdown-timer items give the same IdModeState with no identifier.
                SettingType.ENGINE_SHUTDOWN_TIMER -> IdModeState()
                SettingType.POWER_SHUTDOWN_TIMER -> IdModeState()
                SettingType.ENGINE_OR_POWER_SHUTDOWN_TIMER -> IdModeState()
                // Requires the primary device to be an InverterDevice, because the cast is
                // unchecked.
                SettingType.LCD_BACK_LIGHT -> DeviceTypeModeState((inverters.primaryDevice as InverterDevice<*>).deviceType)
                SettingType.FORGET_THIS_GENERATOR -> RetryModeState()
                SettingType.TASK_LIGHT -> SwitchingModeState()
            }
            is OptionalIdStatus -> IdModeState(action.identifier)
            is DrawerItemAction -> when (action.drawerItem) {
                // MAIN_SCREEN is the only menu entry that asks the resolver. The three shutdown
                // entries share PowerSourceModeState and differ only by ComponentType.
                MenuScreen.PAIR_DEV -> HeldModeState()
                MenuScreen.HELP -> HoldModeState()
                MenuScreen.MAIN_SCREEN -> dashboardHelper.resolve()
                MenuScreen.TOTAL_RUN_HOURS -> ShutdownModeState()
                MenuScreen.SETTINGS -> ManualModeState()
                MenuScreen.ADD_SECOND_GEN -> ShutdownState()
                MenuScreen.SWITCH_TO_SINGLE -> SleepModeState()
                MenuScreen.SWITCH_TO_PARALLEL -> ChargingModeState()
                MenuScreen.SHUTDOWN_ENGINE -> PowerSourceModeState(ComponentType.ENGINE)
                MenuScreen.SHUTDOWN_POWER -> PowerSourceModeState(ComponentType.BATTERY)
                MenuScreen.SHUTDOWN -> PowerSourceModeState(ComponentType.MIXED)
                MenuScreen.LOG -> FallbackModeState()
            }
            is ImplicitStatus, is OfflineStatus -> HeldModeState()
            is GeneratorListStatus ->
                SelectedModeState(
                    if (action.generators.size == 2) WorkMode.BOTH else if (action.generators.first() == InverterSlot.SECONDARY) WorkMode.SECOND else WorkMode.FIRST
                )
            is InverterGeneratorStatus -> InverterGeneratorModeState(action.generator)
            is StandbyGeneratorStatus -> GeneratorSelectedModeState(action.generator)
            is GeneratorStatus -> GeneratorModeState(action.gen)
            is StoppedStatus -> BatteryModeState()
            is ConnectingStatus -> dashboardHelper.resolve()
            is StopAction -> OffModeState()
            is BackAction -> dashboardHelper.resolve()
            is RefreshAction -> dashboardHelper.resolve()
            is ActiveGeneratorStatus -> {
                // Unlike AUTO_IDLE above, the slot comes from the action itself.
                val enabled = slotsDiffer(inverters.primarySlot, inverters.secondarySlot)
                GeneratorFlagState(action.generator, enabled)
            }
            is GeneratorConnectedStatus -> GeneratorSelectedState(action.generator)
            is GeneratorCountAction -> IndexedGeneratorState(action.gen, action.count)
            is SelectedGeneratorStatus -> GeneratorSelectedState(action.generator!!)
            is PendingGeneratorStatus -> GeneratorSelectedState(action.generator!!)
            is DisconnectedStatus, is SettingsAction -> RetryModeState()
            is ResetStatus -> ParkedModeState()
            is SearchingStatus -> AutoModeState()
            is ReadyStatus -> StartingModeState()
            is ServerUrlStatus -> UrlModeState(action.url)
            is UrlFlagStatus -> UrlState(action.url, action.enabled)
            is PendingItemStatus -> when (action.item!!) {
                // Compared with ItemStatus, only AUTO_IDLE and FORGET_THIS_GENERATOR map to
                // different states here. action.item must be non-null.
                SettingType.AUTO_IDLE -> GridModeState()
                SettingType.ENGINE_SHUTDOWN_TIMER -> IdModeState()
                SettingType.POWER_SHUTDOWN_TIMER -> IdModeState()
                SettingType.ENGINE_OR_POWER_SHUTDOWN_TIMER -> IdModeState()
                SettingType.LCD_BACK_LIGHT -> DeviceTypeModeState((inverters.primaryDevice as InverterDevice<*>).deviceType)
                SettingType.FORGET_THIS_GENERATOR -> IslandModeState()
                SettingType.TASK_LIGHT -> SwitchingModeState()
            }
        }
        Logger.broadcaster.verbose("action: ${action.javaClass.simpleName}, state: ${nextState.javaClass.simpleName}, inverters: ${describeDevice(inverters.primaryDevice)} ${describeDevice(inverters.secondaryDevice)}")
        // Must be stored before the next reduce so that the ActiveStatus branch sees this result.
        lastState = nextState
        // postValue lets reduce run off the main thread. Callers get the state at once from the
        // return value, while observers receive it later.
        state.postValue(nextState)
        return nextState
    }

    fun dispatch(action: DeviceStatus) = reduce(action)
    /**
     * Drops the returned state.
     */
    operator fun plusAssign(action: DeviceStatus) { reduce(action) }
}
