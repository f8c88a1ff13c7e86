/*
 * Holds generator state as observable properties that are filled from Bluetooth Low Energy
 * packets. onDataReceived hands each payload to Packet.parse and sends the result to applyStatus
 * or applyPowerData, which copy or derive values into the properties. Every property is a delegate
 * created by observeProperty with an initial value and a PropertyIds entry. onDisconnected writes
 * most of them back to those initial values.
 */
package app.generator

import androidx.databinding.Observable
import app.alerts.AbstractDevice
import app.alerts.TimeFormat
import app.ble.model.PropertyIds
import app.generator.telemetry.formatHours
import app.generator.telemetry.formatMinutes

/**
 * Generator status, filled from the packets of its status and power characteristics.
 */
class StationStatus : AbstractDevice() {
    override var shutdownFailure: Boolean by observeProperty(this, false, PropertyIds.shutdownFailure)
    override var lowFuel: Boolean by observeProperty(this, false, PropertyIds.lowFuel)
    override var overloaded: Boolean by observeProperty(this, false, PropertyIds.overloaded)
    override var shutdownIn10Minutes: Boolean by observeProperty(this, false, PropertyIds.shutdownIn10Minutes)
    override var shutdownTimerActive: Boolean by observeProperty(this, false, PropertyIds.shutdownTimerActive)
    override var shutdownTimer: Int by observeProperty(this, 0, PropertyIds.shutdownTimer)
    override var totalRunTimeString: String by observeProperty(this, "", PropertyIds.totalRunTimeString)
    override var autoIdle: Boolean by observeProperty(this, false, PropertyIds.autoIdle)
    var shutdownTimerString: String by observeProperty(this, "", PropertyIds.shutdownTimerString)
    var fuelLevel: Int by observeProperty(this, 0, PropertyIds.fuelLevel)
    var backLight: Boolean by observeProperty(this, false, PropertyIds.backLight)
    var receptacleOverloaded1: Boolean by observeProperty(this, false, PropertyIds.receptacleOverloaded1)
    var receptacleOverloaded2: Boolean by observeProperty(this, false, PropertyIds.receptacleOverloaded2)
    var receptacleOverloaded3: Boolean by observeProperty(this, false, PropertyIds.receptacleOverloaded3)
    var outputPower1: Int by observeProperty(this, 0, PropertyIds.outputPower1)
    var outputPower2: Int by observeProperty(this, 0, PropertyIds.outputPower2)
    var outputPower3: Int by observeProperty(this, 0, PropertyIds.outputPower3)
    var totalPower: Int by observeProperty(this, 0, PropertyIds.totalPower)
    var totalVoltage: Int by observeProperty(this, 0, PropertyIds.totalVoltage)
    var remainingTime: String by observeProperty(this, "", PropertyIds.remainingTime)
    var totalTime: String by observeProperty(this, "", PropertyIds.totalTime)
    var powerLevel: Int by observeProperty(this, 0, PropertyIds.powerLevel)
    var powerLevelBlink: Boolean by observeProperty(this, false, PropertyIds.powerLevelBlink)
    var powerLevelPercent: Float by observeProperty(this, 0f, PropertyIds.powerLevelPercent)
    override var coWarning: Boolean by observeProperty(this, false, PropertyIds.coWarning)
    override var coShutdown: Boolean by observeProperty(this, false, PropertyIds.coShutdown)
    var errorCode: String by observeProperty(this, "00", PropertyIds.errorCode)
    override var hibernateMode: Boolean by observeProperty(this, false, PropertyIds.hibernateMode)

    /**
     * Gives the helper its own JVM name. It forwards to the Observable extension observeProperty
     * with this object as receiver, so every delegate above is bound to this instance.
     */
    @JvmName("observePropertyOf")
    private fun <T> observeProperty(receiver: Observable, initialValue: T, fieldId: Int) = receiver.observeProperty(initialValue, fieldId)

    /**
     * Applies the data of a status packet.
     * @param packet the status packet data
     */
    private fun applyStatus(packet: StatusPacket) {
        // Packet fields are assigned by position, not by matching names. For example, outputOn
        // sets autoIdle, lightOn sets shutdownIn10Minutes, and faultD and overloadFlag set
        // coWarning and coShutdown.
        shutdownFailure = packet.mode.isSpecial
        autoIdle = packet.outputOn
        backLight = packet.dcOn
        shutdownIn10Minutes = packet.lightOn
        shutdownTimerActive = packet.acOn
        receptacleOverloaded1 = packet.faultA
        receptacleOverloaded2 = packet.faultB
        receptacleOverloaded3 = packet.faultC
        outputPower1 = packet.voltage
        outputPower2 = packet.current
        outputPower3 = packet.power
        // overloaded copies the value just stored in receptacleOverloaded1, so it must come after
        // that assignment. The other two receptacle flags do not affect it.
        overloaded = receptacleOverloaded1
        coWarning = packet.faultD
        coShutdown = packet.overloadFlag
        errorCode = packet.mode.hex
    }

    /**
     * Applies the data of a power packet (fuel, times, power and voltage).
     * @param packet the power packet data
     */
    private fun applyPowerData(packet: PowerPacket) {
        // Fuel units times 12; for example, 5 units gives 60. lowFuel is true when the unit count
        // is zero or negative.
        fuelLevel = packet.fuelUnits() * 12
        lowFuel = packet.fuelUnits() <= 0
        // Each field is zero-padded to two digits, so 3 hours and 7 minutes becomes "03:07".
        remainingTime = String.format("%02d:%02d", packet.hours(), packet.minutes())
        totalRunTimeString = TimeFormat.formatLap(packet.runMinutes(), packet.runSeconds())
        shutdownTimer = packet.shutdownTimer()
        // Built from shutdownTimer, so it must follow the line that sets shutdownTimer.
        shutdownTimerString = formatHours(shutdownTimer) + ":" + formatMinutes(shutdownTimer)
        totalPower = packet.power()
        // The level is derived from the totalPower just assigned. For example, power 1000 gives
        // level 5, and 5 × 7.142857 gives about 35.7 percent.
        powerLevel = PowerLevelMapper.toLevel(totalPower)
        // Level 14 gives just under 100. coerceAtMost keeps the percent from ever exceeding 100.
        powerLevelPercent = (powerLevel * 7.142857f).coerceAtMost(100f)
        // 2900 lies above the top band of 2860, so blinking only happens while powerLevel is 14.
        powerLevelBlink = totalPower >= 2900
        totalVoltage = packet.voltage()
    }

    /**
     * Invoked when data is received from the generator over Bluetooth Low Energy.
     * @param payload the data packet frame received
     * @param characteristicUuid the UUID of the characteristic receiving the data update
     */
    override fun onDataReceived(payload: ByteArray, characteristicUuid: String) {
        // An unknown characteristic makes Packet.parse throw IllegalArgumentException, and nothing
        // here catches it.
        when (val packet = Packet.parse(payload, characteristicUuid)) {
            is StatusPacket -> applyStatus(packet)
            is PowerPacket -> applyPowerData((packet))
        }
    }

    /**
     * Resets the values to their defaults.
     */
    override fun onDisconnected() {
        // Each value assigned below matches the initial value of that property's delegate,
        // including "00" for errorCode.
        shutdownFailure = false
        lowFuel = false
        overloaded = false
        shutdownIn10Minutes = false
        shutdownTimerActive = false
        shutdownTimer = 0
        shutdownTimerString = ""
        totalRunTimeString = ""
        fuelLevel = 0
        autoIdle = false
        backLight = false
        receptacleOverloaded1 = false
        receptacleOverloaded2 = false
        receptacleOverloaded3 = false
        outputPower1 = 0
        outputPower2 = 0
        outputPower3 = 0
        totalPower = 0
        totalVoltage = 0
        remainingTime = ""
        totalTime = ""
        powerLevel = 0
        powerLevelBlink = false
        powerLevelPercent = 0f
        errorCode = "00"
        hibernateMode = false
    }

    companion object
}
