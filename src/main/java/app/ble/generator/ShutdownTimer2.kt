/*
 * Lists generator shutdown delays. Each entry's `code` is five times its `minutes` value, and
 * every entry shares the mode byte 0x60, the same opcode as McuCommand.SHUTDOWN_TIMER_REMOVE.
 */
package app.ble.generator

import app.device.CodeProvider

enum class ShutdownTimer2(
    val minutes: Int,
    private val modeByte: Byte = 0x60.toByte()
) : CodeProvider {
    SHUTDOWN_AFTER_30_MIN(6),
    SHUTDOWN_AFTER_60_MIN(12),
    SHUTDOWN_AFTER_90_MIN(18),
    SHUTDOWN_AFTER_120_MIN(24),
    SHUTDOWN_AFTER_150_MIN(30),
    SHUTDOWN_AFTER_180_MIN(36),
    SHUTDOWN_AFTER_210_MIN(42),
    SHUTDOWN_AFTER_240_MIN(48),
    SHUTDOWN_AFTER_270_MIN(54),
    SHUTDOWN_AFTER_300_MIN(60);

    /**
     * Example: SHUTDOWN_AFTER_90_MIN stores 18, giving code 90.
     */
    private val scaledValue: Int = minutes * 5

    override val code: Int get() = scaledValue
    val mode: Byte get() = modeByte

    companion object {
        /**
         * Matches on the scaled code, so 90 gives SHUTDOWN_AFTER_90_MIN, while 18 or 45 gives
         * null.
         */
        fun fromScaledValue(scaled: Int): ShutdownTimer2? {
            return entries.find { it.code == scaled }
        }
    }
}
