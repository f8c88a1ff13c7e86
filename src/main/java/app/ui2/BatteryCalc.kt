/*
 * Converts a raw millivolt reading to a voltage scaled by 22.8 and rounded to two decimals, then
 * maps that voltage onto a level from 0 to 5. capacityStep separately sorts a capacity into steps
 * 0 to 10, each 30 units wide above the first.
 */
package app.ui2

private fun voltageLevel(voltage: Double) = when {
    voltage < 2.28 -> 0
    voltage >= 2.28 && voltage < 6.5 -> 1
    voltage >= 6.5 && voltage < 10.6 -> 2
    voltage >= 10.6 && voltage < 14.8 -> 3
    voltage >= 14.8 && voltage < 18.9 -> 4
    else -> 5
}

//scaled voltage rounded to two decimals
fun millivoltsToVolts(millivolt: Int): Double {
    // Example: 500 mV gives 0.5 × 22.8 = 11.4, and ×100, round and ÷100 keep 11.4, which
    // voltageLevel places at level 3.
    return Math.round(millivolt / 1000.0 * 22.8 * 100) / 100.0
}

//handle battery strength level calculation
fun batteryLevelOf(millivolt: Int): Int {
    val voltage = millivoltsToVolts(millivolt)
    return voltageLevel(voltage)
}

//gives battery capacity level approximation
fun capacityStep(capacity: Int) = when (capacity) {
    in 0 until 6 -> 0
    in 6 until 31 -> 1
    in 31 until 61 -> 2
    in 61 until 91 -> 3
    in 91 until 121 -> 4
    in 121 until 151 -> 5
    in 151 until 181 -> 6
    in 181 until 211 -> 7
    in 211 until 241 -> 8
    in 241 until 271 -> 9
    else -> 10
}
