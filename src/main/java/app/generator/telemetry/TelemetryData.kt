/*
 * Holds the latest generator readings for one slot, filled from notification payloads and cleared
 * on disconnect. onDataReceived accepts a single characteristic and lets TelemetryFrame.parse pick
 * a frame type by the first byte. It then copies that frame's fields in. A power frame and a
 * status frame each update only their own group of properties, so the two groups can come from
 * different notifications. onDisconnected puts every property back to the initial value it is
 * declared with.
 */
package app.generator.telemetry

import app.alerts.AbstractDevice
import app.ble.model.PropertyIds
import app.log.Logger

/**
 * The UI model that will hold generator telemetry and status from ble protocol
 */
class TelemetryData : AbstractDevice() {
    // Every slot's data is an AbstractDevice (TelemetryViewModel); TelemetryDataStatusAlarmsBlackMax keeps its flags
    // private, so these stand at their defaults.
    override val autoIdle get() = false
    override val hibernateMode get() = false
    override val lowFuel get() = false
    override val overloaded get() = false
    override val shutdownFailure get() = false
    override val shutdownIn10Minutes get() = false
    override val shutdownTimer get() = 0
    override val shutdownTimerActive get() = false
    override val totalRunTimeString: String? get() = null

    /**
     * Each property starts at the value passed to observeProperty, which is the same value
     * onDisconnected restores.
     */
    var fuelLevel by observeProperty(0, PropertyIds.fuelLevel)

    var remainHours by observeProperty(0, PropertyIds.remainHours)
    var remainMinute by observeProperty(0, PropertyIds.remainMinute)
    /**
     * No frame carries this field: it is set from remainHours and remainMinute after each power
     * frame. For example, 3 and 5 give " 3:05", with the hours space-padded to two characters.
     */
    var remainTime by observeProperty("", PropertyIds.remainTime)

    var totalHours by observeProperty(0, PropertyIds.totalHours)
    var totalMinute by observeProperty(0, PropertyIds.totalMinute)

    var receptacle1power by observeProperty(0, PropertyIds.receptacle1power)
    var receptacle2power by observeProperty(0, PropertyIds.receptacle2power)
    var receptacle3power by observeProperty(0, PropertyIds.receptacle3power)
    var totalPower by observeProperty(0, PropertyIds.totalPower)

    var voltageLine1 by observeProperty(0, PropertyIds.voltageLine1)
    var voltageLine2 by observeProperty(0, PropertyIds.voltageLine2)
    var totalVoltage by observeProperty(0, PropertyIds.totalVoltage)
    var frequency by observeProperty(0, PropertyIds.frequency)
    var batteryVoltageVolts by observeProperty(0f, PropertyIds.batteryVoltageVolts)
    var countdownTimer by observeProperty(0, PropertyIds.countdownTimer)

    var errorCodes by observeProperty(TelemetryDataErrorsBlackMax(0x00), PropertyIds.errorCodes)
    var statusAndAlarms by observeProperty(
        TelemetryDataStatusAlarmsBlackMax(0x00, 0x00),
        PropertyIds.statusAndAlarms
    )

    override fun onDataReceived(payload: ByteArray, characteristicUuid: String) {
        // Payloads from any other characteristic are logged and dropped without touching any
        // property. The string comparison is exact and case-sensitive.
        if (characteristicUuid != "0000FF01-2000-1001-8000-00805F9B35FB") {
            Logger.broadcaster.error("received payload $payload from unexpected char: $characteristicUuid")
            return
        }

        // An empty payload fails here, because parse reads index 0. Any first byte other than 0xf1
        // is read as a status frame.
        val frame = TelemetryFrame.parse(payload)
        when (frame) {
            is TelemetryPowerFrame -> {
                fuelLevel = frame.fuelLevel
                remainHours = frame.remainHours
                remainMinute = frame.remainMinute
                totalHours = frame.totalHours
                totalMinute = frame.totalMinute
                receptacle1power = frame.receptacle1power
                receptacle2power = frame.receptacle2power
                receptacle3power = frame.receptacle3power
                totalPower = frame.totalPower

                // This must come after the remainHours and remainMinute assignments above, because
                // formatRemainTime reads those two values back from this object.
                remainTime = formatRemainTime(this)
            }
            is TelemetryStatusFrame -> {
                voltageLine1 = frame.voltageLine1
                voltageLine2 = frame.voltageLine2
                totalVoltage = frame.totalVoltage
                frequency = frame.frequency
                errorCodes = frame.errorCodes
                statusAndAlarms = frame.statusAndAlarms
                batteryVoltageVolts = frame.batteryVoltageVolts
                countdownTimer = frame.countdownTimer
            }
        }
    }

    /**
     * Restores every declared initial value, so no reading from the lost connection is kept.
     */
    override fun onDisconnected() {
        fuelLevel = 0

        remainHours = 0
        remainMinute = 0

        totalHours = 0
        totalMinute = 0

        receptacle1power = 0
        receptacle2power = 0
        receptacle3power = 0
        totalPower = 0

        voltageLine1 = 0
        voltageLine2 = 0
        totalVoltage = 0
        frequency = 0
        errorCodes = TelemetryDataErrorsBlackMax(0x00)
        statusAndAlarms = TelemetryDataStatusAlarmsBlackMax(0x00, 0x00)
        batteryVoltageVolts = 0F
        countdownTimer = 0
        remainTime = ""
    }
}
