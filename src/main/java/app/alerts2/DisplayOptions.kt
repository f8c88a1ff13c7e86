package app.alerts2

/**
 * Holds three values. Both flags default to false.
 */
class DisplayOptions(val firstValue: Int,
                     val secondValue: Int,
                     val thirdValue: Int,
                     val flagA: Boolean = false,
                     val flagB: Boolean = false)
