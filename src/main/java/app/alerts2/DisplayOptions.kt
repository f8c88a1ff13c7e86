package app.alerts2

/**
 * Holds three values. Both flags default to false: isHardStop puts the bay number after the title,
 * isFullBat marks the battery-level bays.
 */
class DisplayOptions(val firstValue: Int,
                     val secondValue: Int,
                     val thirdValue: Int,
                     val isHardStop: Boolean = false,
                     val isFullBat: Boolean = false)
