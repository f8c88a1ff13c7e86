/*
 * Pairs each generator command with the code and subcode bytes that InverterCommandSender writes
 * at offsets 1 and 2 of its packet.
 */
package app.generator

enum class CommandCode(val code: Byte, val subcode: Byte) {
    IDENTIFY(0x70, 0x00),
    OVERLOAD_RESET(0x30, 0x02),
    LCD_BACKLIGHT_OFF(0x50, 0x00),
    LCD_BACKLIGHT_ON(0x50, 0x01),
    AUTO_IDLE_OFF(0x80.toByte(), 0x00),
    AUTO_IDLE_ON(0x80.toByte(), 0x01),
    ENGINE_STOP(0x40, 0x00),
    ENGINE_START(0x40, 0x01),
    SHUTDOWN_TIMER_REMOVE(0x60, 0x00),
    ;
}
