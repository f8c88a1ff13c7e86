/*
 * Keeps the observable state of a V1 generator up to date from BLE notifications. onDataReceived
 * lets StatusResponse choose a parser by characteristic UUID. It then copies either the flag
 * payload or the work-mode payload into the properties inherited from GeneratorStatus and into
 * three properties of its own. onDisconnected resets those three after the superclass reset.
 */
package app.ble.generator

import app.alerts.TimeFormat
import app.ble.model.PropertyIds

class GeneratorStatusV1(lowFuelString: String) : GeneratorStatus(
    lowFuelString) {

    private var lowOilMinutes = 0
    private var lowOilHours = 0

    var errorCode by observeProperty(ErrorCode.NO_ERROR, PropertyIds.errorCode)

    var totalVoltage by observeProperty(0, PropertyIds.totalVoltage)

    var lowOil by observeProperty(false, PropertyIds.lowOil)

    override fun getLowFuelText(): String {
        return lowFuelString
    }

    private fun formatClock(payload: WorkModeChecker): String = when {
            lowFuel -> getLowFuelText()
            else -> String.format("%02d:%02d", payload.hours, payload.minutes)
        }

    private fun applyPayloadA(payload: StatusPayloadA) {
        errorCode = payload.header.errorCode
        shutdownFailure = payload.header.isFatal
        autoIdle = payload.flag6
        backlight = payload.flag3
        shutdownIn10Minutes = payload.flag1
        shutdownTimerActive = payload.flag2
        overloaded = payload.flag7
        coWarning = payload.byte2Flag2
        coShutdown = payload.flag0
        lowOil = payload.flag5
    }

    private fun applyWorkMode(payload: WorkModeChecker) {
        realFuelLevel = payload.realFuel
        // Fuel level is the raw value times 12, so realFuel 5 gives 60; a value of 0 also marks
        // low fuel.
        fuelLevel = payload.realFuel * 12
        lowFuel = payload.realFuel <= 0
        lowOilHours = payload.hours
        lowOilMinutes = payload.minutes
        // formatClock reads lowFuel, so lowFuel must be set first; with fuel at 0 the run time
        // shows the low-fuel text instead of hours and minutes.
        runTimeString = formatClock(payload)
        totalRunTimeString = TimeFormat.formatLap(payload.lapHours, payload.lapMinutes)
        // Integer division drops partial hours, so 90 minutes gives 1.
        shutdownTimer = payload.shutdownMinutes / 60
        totalPower = clampPower(payload.power)
        powerLevel = mapToLevel(totalPower)
        // Each level counts 12.5 percent, capped at 100, so level 8 and level 9 both give 100;
        // level 9 also turns blinking on.
        powerLevelPercent = minOf(100f, powerLevel * 12.5f)
        powerLevelBlink = powerLevel == 9
        totalVoltage = payload.voltage
    }

    /**
     * Uses the hours and minutes from the last work-mode payload, so 2 hours 15 minutes gives 135.
     */
    override fun toMinutes(): Int {
        return lowOilHours * 60 + lowOilMinutes
    }

    override fun onDataReceived(payload: ByteArray, characteristicUuid: String) {
        // An unrecognised UUID throws IllegalArgumentException out of this method.
        when (val response: StatusResponse = StatusResponse.fromCharacteristic(payload, characteristicUuid)) {
            is StatusPayloadA -> applyPayloadA(response)
            is WorkModeChecker -> applyWorkMode(response)
        }
    }

    override fun onDisconnected() {
        super.onDisconnected()
        errorCode = ErrorCode.NO_ERROR
        totalVoltage = 0
        lowOil = false
    }
}
