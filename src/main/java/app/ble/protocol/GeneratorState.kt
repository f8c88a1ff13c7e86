package app.ble.protocol

import app.alerts.AbstractDevice
import app.ble.model.PropertyIds

/**
 * Telemetry shared by the power devices (inverter, power box, battery station): AC output,
 * overload, shutdown timer, hibernate, lights and output power, as observable properties that
 * notify with their data-binding ids.
 */
abstract class GeneratorState : AbstractDevice() {

    var acOutputSwitchOn by observeProperty(false, PropertyIds.acOutputSwitchOn)
    var acHeatOverloaded by observeProperty(false, PropertyIds.acHeatOverloaded)
    var chargerConnected by observeProperty(false, PropertyIds.chargerConnected)
    override var hibernateMode by observeProperty(false, PropertyIds.hibernateMode)
    override var overloaded by observeProperty(false, PropertyIds.overloaded)
    override var shutdownFailure by observeProperty(false, PropertyIds.shutdownFailure)
    override var shutdownIn10Minutes by observeProperty(false, PropertyIds.shutdownIn10Minutes)
    override var shutdownTimerActive by observeProperty(false, PropertyIds.shutdownTimerActive)
    /** Minutes left on the shutdown timer. */
    override var shutdownTimer by observeProperty(0, PropertyIds.shutdownTimer)
    var totalOutputPower by observeProperty(0, PropertyIds.totalOutputPower)
    /** totalOutputPower banded to 0..10. */
    var powerLevel by observeProperty(0, PropertyIds.powerLevel)
    var powerLevelPercent by observeProperty(0f, PropertyIds.powerLevelPercent)
    var powerLevelBlink by observeProperty(false, PropertyIds.powerLevelBlink)
    override var totalRunTimeString by observeProperty("", PropertyIds.totalRunTimeString)
    var workLight by observeProperty(LedMode.OFF, PropertyIds.workLight)
    var lcdBacklight by observeProperty(LedMode.OFF, PropertyIds.lcdBacklight)

    /** Raw status flags of the last status packet. */
    var alarm = StatusFlags2()

    /** When a packet last showed the shutdown timer stopped after it had been running. */
    var lastUpdateTime = 0L

    override val autoIdle: Boolean get() = false

    /** The power devices have no fuel gauge. */
    override val lowFuel: Boolean get() = false

    // The names the view models and alert checks read these by.
    val acHeatOverloaded2 get() = acHeatOverloaded
    val chargerConnected2 get() = chargerConnected

    // What the 40 V dashboard reads from any power device; the devices that report them override these.
    open val autoOffMin: Int get() = 0
    open val sessionTimeSec2: Int get() = 0
    open val inverterError2: FaultCode get() = FaultCode.NONE
    /** The battery banks the 40 V dashboard shows (PowerBoxDevice's four, InverterState's one). */
    open val banks: List<ExtendedBatteryStatus> get() = emptyList()

    override fun onDisconnected() {
        acOutputSwitchOn = false
        acHeatOverloaded = false
        chargerConnected = false
        hibernateMode = false
        overloaded = false
        shutdownFailure = false
        shutdownIn10Minutes = false
        shutdownTimerActive = false
        shutdownTimer = 0
        totalOutputPower = 0
        powerLevel = 0
        powerLevelPercent = 0f
        powerLevelBlink = false
        totalRunTimeString = ""
        workLight = LedMode.OFF
        lcdBacklight = LedMode.OFF
        alarm = StatusFlags2()
        lastUpdateTime = 0L
    }
}
