/*
 * Pairs each shutdown delay, in 30-minute steps from 30 to 300, with its command code, and adds a
 * remove entry with 0 minutes. The CodeProvider code returns the minutes, while code3 returns the
 * command code.
 */
package app.ble.generator

import app.device.CodeProvider

//@formatter:off
enum class ShutdownTimer(private val minutes: Int, private val commandCode: Int) : CodeProvider {
    SHUTDOWN_AFTER_30_MIN (30,  0xD0),
    SHUTDOWN_AFTER_60_MIN (60,  0xD1),
    SHUTDOWN_AFTER_90_MIN (90,  0xD2),
    SHUTDOWN_AFTER_120_MIN(120, 0xD3),
    SHUTDOWN_AFTER_150_MIN(150, 0xD4),
    SHUTDOWN_AFTER_180_MIN(180, 0xD5),
    SHUTDOWN_AFTER_210_MIN(210, 0xD6),
    SHUTDOWN_AFTER_240_MIN(240, 0xD7),
    SHUTDOWN_AFTER_270_MIN(270, 0xD8),
    SHUTDOWN_AFTER_300_MIN(300, 0xD9),
    SHUTDOWN_REMOVE_TIMER (0,   0xDA),
    ;

    override val code: Int
        get() = minutes

    val code3
        get() = commandCode

    companion object {
        /**
         * The first match wins: 0 returns SHUTDOWN_REMOVE_TIMER, and any minutes value not in the
         * table returns null.
         */
        fun findByMinutes(minutes: Int): ShutdownTimer? {
            return values().firstOrNull { it.code == minutes }
        }
    }
}
//@formatter:on
