/*
 * Maps a power reading onto a display level from 0 to 14. Bands are mostly 220 units wide and are
 * checked in ascending order.
 */
package app.generator

object PowerLevelMapper {
    /**
     * Example: 1000 is not in any band up to 661..880, falls in 881..1110 and returns 5.
     */
    fun toLevel(value: Int): Int {
        var isLevel = 0
        if (value in 0..70) {
            isLevel = 0
        } else if (value in 71..220) {
            isLevel = 1
        } else if (value in 221..440) {
            isLevel = 2
        } else if (value in 441..660) {
            isLevel = 3
        } else if (value in 661..880) {
            isLevel = 4
        } else if (value in 881..1110) {
            isLevel = 5
        } else if (value in 1111..1320) {
            isLevel = 6
        } else if (value in 1321..1540) {
            isLevel = 7
        } else if (value in 1541..1760) {
            isLevel = 8
        } else if (value in 1761..1980) {
            isLevel = 9
        } else if (value in 1981..2200) {
            isLevel = 10
        } else if (value in 2201..2420) {
            isLevel = 11
        } else if (value in 2421..2640) {
            isLevel = 12
        } else if (value in 2641..2860) {
            isLevel = 13
        } else {
            // Reached for values above 2860 and for negative values, both of which return 14.
            if (isLevel == 0) isLevel = 14
        }
        return isLevel
    }
}
