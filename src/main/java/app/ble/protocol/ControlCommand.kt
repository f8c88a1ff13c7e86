/*
 * Pairs each control action with a group byte and a subcommand byte, so entries in one group
 * differ only by subcommand. Group 0x20 holds the two hibernate entries and also
 * SHUTDOWN_REMOVE_TIMER, which is declared near the end, so ordinal order does not follow group
 * order.
 */
package app.ble.protocol

enum class ControlCommand(val group: Byte, val subcommand: Byte) {
    EXIT_FROM_HIBERNATE_MODE(0x20.toByte(), 0x01),
    ENTER_HIBERNATE_MODE(0x20.toByte(), 0x02),
    AC_OUTPUT_OFF(0x30.toByte(), 0x00),
    AC_OUTPUT_ON(0x30.toByte(), 0x01),
    OVERLOAD_RESET(0x30.toByte(), 0x02),
    TASK_LIGHT_LOW(0x40.toByte(), 0x01),
    TASK_LIGHT_HIGH(0x40.toByte(), 0x02),
    TASK_LIGHT_RED(0x40.toByte(), 0x03),
    TASK_LIGHT_BLINK(0x40.toByte(), 0x04),
    TASK_LIGHT_AND_RED_OFF(0x40.toByte(), 0x05),
    LCD_BACK_LIGHT_OFF(0x50.toByte(), 0x00),
    LCD_BACK_LIGHT_LOW(0x50.toByte(), 0x01),
    LCD_BACK_LIGHT_HIGH(0x50.toByte(), 0x02),
    SHUTDOWN(0x60.toByte(), 0x00),
    IDENTIFY_ME(0x70.toByte(), 0x00),
    SHUTDOWN_REMOVE_TIMER(0x20.toByte(), 0x00),
    GET_CHIP_MAC_ADDRESS(0xFA.toByte(), 0x00)
}
