package core.suppression

/**
 * For positive y the result lies in [0, y), e.g. floorMod(-3, 5) is 2.
 */
private fun floorMod(x: Int, y: Int): Int {
    val mod = x % y
    return if (mod >= 0) mod else mod + y
}

private fun modDistance(value: Int, other: Int, step: Int) =
    floorMod(floorMod(value, step) - floorMod(other, step), step)

/**
 * Returns the last element of the progression from [first] to [last] with [step].
 */
fun lastProgressionValue(first: Int, last: Int, step: Int): Int {
    // Example: first 1, last 10, step 4 gives 10 - 1 = 9, the last of 1, 5, 9.
    if (step > 0) {
        return last - (if (first < last) modDistance(last, first, step) else 0)
    } else if (step < 0) {
        return last + (if (first > last) modDistance(first, last, -step) else 0)
    } else {
        throw IllegalArgumentException("Step is zero.")
    }
}
