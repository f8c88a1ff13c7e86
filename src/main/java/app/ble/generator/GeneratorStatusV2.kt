/*
 * Tracks the state of a generator whose notifications parse as StatusResponseV2. Payload B carries
 * error and flag bits, including engine-on, remote start and an overload flag that is applied with
 * a delay. Payload C carries fuel, run times, power, the hibernate timer and battery level. While
 * hibernateMode is set, isSupported reports false.
 */
package app.ble.generator

import app.alerts.TimeFormat
import app.ble.model.PropertyIds
import app.generator.telemetry.formatHours
import app.generator.telemetry.formatMinutes

open class GeneratorStatusV2(lowFuelString: String) : GeneratorStatus(lowFuelString) {

    private var lowOilMinutes = 0
    private var lowOilHours = 0

    var errorCode by observeProperty(ErrorCode.NO_ERROR, PropertyIds.errorCode)

    override fun getLowFuelText(): String {
        return lowFuelString
    }

    private fun formatClock(payload: StatusPayloadC): String = when {
            lowFuel -> getLowFuelText()
            else -> String.format("%02d:%02d", payload.hours, payload.minutes)
        }

    private fun applyPayloadB(payload: StatusPayloadB) {
        errorCode = payload.header.errorCode
        shutdownFailure = payload.header.isFatal
        autoIdle = payload.flag6
        backlight = payload.flag3
        shutdownIn10Minutes = payload.flag1
        shutdownTimerActive = payload.flag2
        // Overload goes through setOverloadStateWithDelay with 3000 ms, not by direct assignment
        // like the other flags.
        setOverloadStateWithDelay(payload.flag7, 3000L)
        coWarning = payload.byte2Flag2
        coShutdown = payload.flag0
        remoteStart = payload.byte2Flag3
        // Bit 4 drives both fields: set means the engine is on and not hibernating, clear means it
        // is hibernating.
        hibernateMode = !payload.flag4
        engineOn = payload.flag4
        // A running engine clears any earlier start failure; a stopped engine leaves that flag as
        // it was.
        if (engineOn)
            engineStartFailure = false
    }

    private fun applyPayloadC(payload: StatusPayloadC) {
        realFuelLevel = payload.fuel
        fuelLevel = payload.fuel * 12
        lowFuel = payload.fuel <= 0
        lowOilHours = payload.hours
        lowOilMinutes = payload.minutes
        // formatClock reads lowFuel, so it must run after lowFuel is set above.
        runTimeString = formatClock(payload)
        totalRunTimeString = TimeFormat.formatLap(payload.lapHours, payload.lapMinutes)
        // Integer division, so 150 gives 2.
        shutdownTimer = payload.shutdownTime / 60
        totalPower = clampPower(payload.power)
        powerLevel = mapToLevel(totalPower)
        powerLevelPercent = minOf(100f, powerLevel * 12.5f)
        powerLevelBlink = powerLevel == 9
        hibernateTimer = payload.hibernateTimer
        // The same hibernateTimer value feeds both halves through formatHours and formatMinutes.
        hibernateTimerString = formatHours(hibernateTimer) + ":" + formatMinutes(hibernateTimer)
        // A level of 24 counts as low battery and a level of 25 does not.
        lowBattery = if (payload.batteryLevel < 25)
            true
        else
            false
    }

    companion object {}

    override fun toMinutes(): Int {
        return lowOilHours * 60 + lowOilMinutes
    }

    override fun onDataReceived(payload: ByteArray, characteristicUuid: String) {
        when (val response: StatusResponseV2 = StatusResponseV2.fromCharacteristic(payload, characteristicUuid)) {
            is StatusPayloadB -> applyPayloadB(response)
            is StatusPayloadC -> applyPayloadC(response)
        }
    }

    /**
     * Only errorCode is reset here; every other field is left to the superclass.
     */
    override fun onDisconnected() {
        super.onDisconnected()
        errorCode = ErrorCode.NO_ERROR
    }

    /**
     * Not supported while in standby (hibernating).
     */
    override val isSupported: Boolean get() = !hibernateMode
}
