package app.ranges

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    override fun equals(other: Any?): Boolean {
        // All empty ranges are equal whatever their bounds, e.g. 1..0 equals 5..2.
        if (other is IntRange) return if (isEmpty() && other.isEmpty()) true else first == other.first && last == other.last
        return false
    }

    override fun hashCode(): Int {
        // Returns -1 for every empty range, matching equals.
        return if (isEmpty()) -1 else 31 * first + last
    }

    override fun isEmpty(): Boolean = first > last

    /**
     * Checks whether the specified [value] belongs to this range.
     */
    operator fun contains(value: Int): Boolean = first <= value && value <= last

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY: IntRange = IntRange(1, 0)
    }

    /**
     * The last value of the range.
     */
    val endOrNull: Int?
        get() = last

    /**
     * The first value of the range.
     */
    val startOrNull: Int?
        get() = first

    override fun toString(): String = "$first..$last"
}
