/*
 * Wraps the single error byte of a status frame. The unsigned value is checked by exact equality,
 * so at most one of the predicates can be true.
 */
package app.generator.telemetry

import app.ble.codec.toUnsigned

class TelemetryDataErrorsBlackMax(c: Byte) {
    private val errorCode = c.toUnsigned()

    fun isNoError() = errorCode == 0x00
    fun isNoFuelLevelSensor() = errorCode == 0x01
    fun isAccelerationSensorFailure() = errorCode == 0x02
    fun isBluetoothError() = errorCode == 0x03
    fun isShutdownError() = errorCode == 0x04
    fun isChargerError() = errorCode == 0x05
    fun isLowBatteryInput() = errorCode == 0x06

    /**
     * Codes outside 0x00 to 0x06 fall to the last branch and print the decimal value; for example,
     * 0x10 gives "unknown error code: 16".
     */
    override fun toString(): String {
        return when {
            isNoError() -> "no error"
            isNoFuelLevelSensor() -> "no fuel level sensor connected"
            isAccelerationSensorFailure() -> "acceleration sensor failure"
            isBluetoothError() -> "bluetooth communication error"
            isShutdownError() -> "shutdown error"
            isChargerError() -> "charger error"
            isLowBatteryInput() -> "low battery input power"
            else -> "unknown error code: $errorCode"
        }
    }
}
