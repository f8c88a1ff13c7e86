package app.device

import app.device.SettingType.AUTO_IDLE
import app.device.SettingType.ENGINE_SHUTDOWN_TIMER
import app.device.SettingType.FORGET_THIS_GENERATOR
import app.device.SettingType.LCD_BACK_LIGHT
import app.device.SettingType.POWER_SHUTDOWN_TIMER
import app.device.SettingType.TASK_LIGHT
import app.inverter.ModeOption
import app.inverter.ModeResources
import app.inverter.PowerBankSingleResources
import com.vallerix.gencontrol.R

/**
 * The family a device profile belongs to (DeviceTypeKt.toDeviceType), also the user's choice in
 * the wizard: what powers it and which settings its units offer, alone and in parallel.
 */
enum class ControlMode(
    val componentType: ComponentType,
    val settings: Set<SettingType>,
    val parallelSettings: Set<SettingType> = settings,
) {
    POWER_BANK(ComponentType.BATTERY, setOf(POWER_SHUTDOWN_TIMER, LCD_BACK_LIGHT, TASK_LIGHT, FORGET_THIS_GENERATOR)),
    GEN_CONTROL(ComponentType.ENGINE, setOf(AUTO_IDLE, ENGINE_SHUTDOWN_TIMER, LCD_BACK_LIGHT, FORGET_THIS_GENERATOR)),

    // Switching to parallel turns auto idle on for ECHO units (EchoCommandGate), so it is no
    // setting there.
    ECHO(ComponentType.ENGINE, setOf(AUTO_IDLE, ENGINE_SHUTDOWN_TIMER, FORGET_THIS_GENERATOR), setOf(ENGINE_SHUTDOWN_TIMER, FORGET_THIS_GENERATOR)),
    BLACK_MAX(ComponentType.ENGINE, setOf(ENGINE_SHUTDOWN_TIMER, FORGET_THIS_GENERATOR)),
    ;

    /**
     * The family's image and names: its single-mode entry of the drawer's mode resources
     * (ModeResolver), a power bank's own and the generator one for the engine families.
     */
    val profile: ModeResources get() = if (this == POWER_BANK) PowerBankSingleResources() else ModeOption()

    /** The family's name in the device list: the description its profile gives. */
    val titleRes: Int get() = profile.descriptionRes

    val timerInfo: TimerInfo get() = TimerInfo(profile.iconRes)

    val colorInfo: ColorInfo get() = ColorInfo(if (this == POWER_BANK) R.array.dashboard_powerbank_color else R.array.co_shutdown_bold)

    val statusViewModel: StatusViewModel get() = StatusViewModel(titleRes)

    val labels: PairingLabels get() = PairingLabels()

    /** The code gives no family a level or power figure to compare a second unit by. */
    fun levelInfo(): LevelInfo? = null

    fun powerInfo(): PowerInfo? = null
}

/** The icons a family shows: its image in the device list and pairing step, and the timers'. */
class TimerInfo(val iconRes: Int) {
    val idleIcon: Int get() = iconRes
    val busyIcon: Int = R.drawable.ic_bluetooth_black_24dp
    val engineTimerIcon: Int = R.drawable.ic_engine_timer
    val twoEnginesIcon: Int = R.drawable.ic_two_engines
}

/** String arrays of the phrases drawn in the accent colour in the pairing status and CO warning texts. */
class ColorInfo(val statusColor: Int, val warningColor: Int = R.array.co_shutdown_bold)

/** The pairing step's texts; the subtitle names the family. */
class StatusViewModel(val subtitleText: Int) {
    val titleText: Int = R.string.pairing_activity_title
    val detailText: Int = R.string.stay_in_range
    val statusText: Int = R.string.empty_string
    val secondText: Int = R.string.empty_string
    val thirdText: Int = R.string.empty_string
}

/** The pairing description under each pairing state. */
class PairingLabels {
    val defaultTextRes: Int = R.string.stay_in_range
    val scanningTextRes: Int = R.string.stay_in_range
    val successTextRes: Int = R.string.empty_string
}

interface LevelInfo {
    fun level(): Int
}

interface PowerInfo {
    fun maxPower(): Int
}

typealias UserDeviceType = ControlMode
