/*
 * Maps the generator's one-byte error codes to named values; the codes run without gaps from 0x00
 * to 0x11.
 */
package app.ble.generator

enum class ErrorCode(val code: Int) {
    NO_ERROR(0x00),
    OVERLOAD_PROTECTION_CODE(0x01),
    SHORT_CIRCUIT_PROTECTION(0x02),
    LOW_VOLTAGE_PROTECTION(0x03),
    BUS_BAR_VOLTAGE_TOO_HIGH(0x04),
    BUS_BAR_VOLTAGE_TOO_LOW(0x05),
    PHASE_ERROR(0x06),
    TEMPERATURE_PROTECTION(0x07),
    OVER_CURRENT_PROTECTION(0x08),
    FREQUENCY_NOT_MATCH(0x09),
    ENGINE_SPEED_TOO_LOW(0x0A),
    ACCEPT_INSTRUCTION_AND_SHUT_OUTPUT(0x0B),
    PROPANE_FUEL_LEVEL_COMMUNICTION_ISSUE(0x0C),
    ACCELERATION_SENSOR_EXCEPTION(0x0D),
    UART_COMMUNICATION_ERROR(0x0E),
    BLUETOOTH_COMMUNICATION_ERROR(0x0F),
    LONG_PRESS_PAIR_KEY_UP_TO_10_SEC(0x10),
    ENGINE_SHUTDOWN_FAILURE(0x11);

    companion object {
        /**
         * Any value not listed falls back to NO_ERROR. For example, 0x12 gives NO_ERROR, so an
         * unknown code is indistinguishable from no error.
         */
        fun fromCode(value: Int): ErrorCode {
            return entries.firstOrNull { it.code == value } ?: NO_ERROR
        }
    }
}
