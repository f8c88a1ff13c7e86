package app.generator

import app.device.CodeProvider

/**
 * Every entry keeps the default code byte, so getCode2 returns the same value for all of them.
 */
enum class ShutdownTimer(private val units: Int, private val commandCode: Byte = 0x60) : CodeProvider {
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
     * Each unit is five minutes: 6 units give 30, 60 units give 300.
     */
    private val minutes = units * 5

    override val code: Int
        get() = minutes

    fun getCode2(): Byte {
        return commandCode
    }

    fun getUnits(): Int {
        return units
    }

    companion object Lookup {
        /**
         * Finds the option whose duration in minutes equals [minutes].
         * @param minutes the number of minutes
         * @return an instance or null if minutes was not found
         */
        fun findByMinutes(minutes: Int): ShutdownTimer? {
            // Matches on minutes, not units, so only multiples of 30 from 30 to 300 are found;
            // anything else yields null.
            return ShutdownTimer.values().firstOrNull { it.code == minutes }
        }
    }

}
