/*
 * Part of the hardware stand-in (see StandInUnit.kt): the units file and the units read from it, which
 * StandInBleClient advertises and connects.
 */
package standin

import java.io.File

object StandInUnits {

    @Volatile
    private var units: List<StandInUnit> = emptyList()

    /** The file the units were last read from (absolute), or null before any [load]. */
    @Volatile
    var file: File? = null
        private set

    /**
     * Reads [file] in place of the units read before: one unit a line, its Bluetooth name, its MAC and then
     * field=value pairs, separated by blanks; `#` starts a comment, blank lines are skipped.
     * E.g. `GenCon-RYi1802B6 C0:FF:EE:00:00:01 battery=80 ac=1 firmware=1.2.3`.
     */
    @Synchronized
    fun load(file: File) {
        val read = file.readLines().mapIndexedNotNull { index, text ->
            val words = text.substringBefore('#').trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
            if (words.isEmpty()) return@mapIndexedNotNull null
            val where = "${file.name}:${index + 1}"
            require(words.size >= 2) { "$where: a unit needs its Bluetooth name and MAC" }
            val fields = words.drop(2).associate { pair ->
                require('=' in pair) { "$where: $pair is not field=value" }
                pair.substringBefore('=') to pair.substringAfter('=')
            }
            StandInUnit(words[0], words[1].uppercase(), fields).also {
                require(Regex("([0-9A-F]{2}:){5}[0-9A-F]{2}").matches(it.mac)) { "$where: ${words[1]} is not a MAC" }
                try {
                    Families.protocolFor(it)
                } catch (e: IllegalArgumentException) {
                    throw IllegalArgumentException("$where: ${e.message}", e)
                }
            }
        }
        read.groupBy { it.mac }.values.firstOrNull { it.size > 1 }?.let {
            throw IllegalArgumentException("${file.name}: ${it.first().mac} names more than one unit")
        }
        units = read
        this.file = file.absoluteFile
    }

    fun all(): List<StandInUnit> = units

    /** The unit with [mac] (any case); IllegalArgumentException when the units file names none. */
    fun unit(mac: String): StandInUnit = find(mac) ?: throw IllegalArgumentException("No unit has the MAC $mac")

    fun find(mac: String): StandInUnit? = units.firstOrNull { it.mac.equals(mac, ignoreCase = true) }
}
