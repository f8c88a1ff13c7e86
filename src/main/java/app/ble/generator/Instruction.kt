package app.ble.generator

/**
 * code is the wire value. It does not follow declaration order, e.g. AUTO_IDLE_ON is 0x0B while
 * CONNECTION_INSTRUCTION is 0x0A.
 */
enum class Instruction(val code: Int) {
    ACK(0xAA),
    OVERLOAD_RESET(0x02),
    AC_OFF(0x03),
    ENGINE_STOP(0x05),         // 0x05 = Engine Stop Instruction
    ENGINE_START(0x06),        // 0x06 = Engine Start Instruction
    BACKLIGHT_ON(0x07),        // 0x07 = Backlight On
    BACKLIGHT_OFF(0x08),       // 0x08 = Backlight Off
    AUTO_IDLE_OFF(0x09),       // 0x09 = Auto Idle Off
    AUTO_IDLE_ON(0x0B),        // 0x0B = Auto Idle On
    CONNECTION_INSTRUCTION(0x0A),
    IDENTIFY(0x0C)
}
