/*
 * Pairs each MCU command with its opcode and sub-code bytes; 0x80 and 0xFC need `toByte()` because
 * they exceed signed Byte range.
 */
package app.ble.generator

enum class McuCommand(val opcode: Byte, val subCode: Byte) {
    OVERLOAD_RESET(0x30, 0x02),
    ENGINE_STOP(0x40, 0x00),
    ENGINE_START(0x40, 0x01),
    LCD_BACKLIGHT_OFF(0x50, 0x00),
    LCD_BACKLIGHT_ON(0x50, 0x01),
    SHUTDOWN_TIMER_REMOVE(0x60, 0x00),
    IDENTIFY(0x70, 0x00),
    AUTO_IDLE_OFF(0x80.toByte(), 0x00),
    AUTO_IDLE_ON(0x80.toByte(), 0x01),
    MCU_OTA_MODE(0x13, 0x00),
    MCU_CRC(0x14, 0x00),
    MCU_RESULT(0x15, 0x00),
    MCU_VERSION(0xFC.toByte(), 0x00);

    companion object {
        /**
         * Several entries share an opcode, and `find` returns the first declared one. So 0x40
         * yields ENGINE_STOP, never ENGINE_START, and null means no entry uses the opcode.
         */
        fun fromOpcode(opcode: Byte): McuCommand? {
            return entries.find { it.opcode == opcode }
        }
    }
}
