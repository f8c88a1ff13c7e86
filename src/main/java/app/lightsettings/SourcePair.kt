/*
 * Holds one counter per source for display. Each counter is the icon resource of that source's
 * control mode profile, and both are read once at construction.
 */
package app.lightsettings

import app.device.ControlMode

/**
 * UI model holding the values shown for the primary and secondary source.
 */
class SourcePair(
    private val primary: SourceInfo,
    private val secondary: SourceInfo,
) {
    val primaryCount: Int = primary.counter
    val secondaryCount: Int = secondary.counter

    class SourceInfo(
        private val source: ControlMode?,
        private val defaultToPowerBank: Boolean,
    ) {
        private fun ControlMode.count(): Int = profile.iconRes

        /**
         * With no mode, the counter falls back to POWER_BANK when defaultToPowerBank is set and to
         * GEN_CONTROL otherwise.
         */
        val counter: Int
            get() = source?.count() ?: if (defaultToPowerBank) {
                ControlMode.POWER_BANK.count()
            } else {
                ControlMode.GEN_CONTROL.count()
            }
    }
}
