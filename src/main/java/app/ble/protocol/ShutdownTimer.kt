/*
 * code is the delay in minutes, fiveMinuteSteps × 5; for example, SHUTDOWN_AFTER_90_MIN gives 18 ×
 * 5 = 90.
 */
package app.ble.protocol

import app.device.CodeProvider

enum class ShutdownTimer(val fiveMinuteSteps: Int, private val codeByte: Byte = 0x60.toByte()) : CodeProvider {
    SHUTDOWN_AFTER_15_MIN(3), SHUTDOWN_AFTER_30_MIN(6), SHUTDOWN_AFTER_40_MIN(8), SHUTDOWN_AFTER_50_MIN(10),
    SHUTDOWN_AFTER_60_MIN(12), SHUTDOWN_AFTER_70_MIN(14), SHUTDOWN_AFTER_80_MIN(16), SHUTDOWN_AFTER_90_MIN(18),
    SHUTDOWN_AFTER_100_MIN(20), SHUTDOWN_AFTER_110_MIN(22), SHUTDOWN_AFTER_120_MIN(24), SHUTDOWN_AFTER_130_MIN(26),
    SHUTDOWN_AFTER_140_MIN(28), SHUTDOWN_AFTER_150_MIN(30), SHUTDOWN_AFTER_160_MIN(32), SHUTDOWN_AFTER_170_MIN(34),
    SHUTDOWN_AFTER_180_MIN(36), SHUTDOWN_AFTER_190_MIN(38), SHUTDOWN_AFTER_200_MIN(40), SHUTDOWN_AFTER_210_MIN(42),
    SHUTDOWN_AFTER_220_MIN(44), SHUTDOWN_AFTER_230_MIN(46), SHUTDOWN_AFTER_240_MIN(48);

    private val span = fiveMinuteSteps * 5
    override val code: Int get() = span
    /**
     * No entry passes codeByte, so every entry returns the same 0x60 byte.
     */
    val code4: Byte get() = codeByte

    companion object { val finder = Finder() }
    /**
     * The lookup matches minutes, not steps. A value with no entry, such as 45, returns null.
     */
    class Finder { fun findByValue(i: Int) = values().find { it.code == i } }
}
