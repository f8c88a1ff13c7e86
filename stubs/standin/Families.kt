/*
 * Part of the hardware stand-in (see StandInUnit.kt): which protocol family speaks for a unit, by its Bluetooth name.
 */
package standin

object Families {

    fun protocolFor(unit: StandInUnit): UnitProtocol = when (unit.name) {
        "GenControl-RY23BT", "GenControl-BTA333", "ECHO_EGi_2300" -> ShortCommandUnit(unit)
        "GenControl-E340", "GenControl-BT352", "ECHO_EGi_4000" -> McuUnit(unit)
        "GenCon-RYI1000BG", "GenCon-RYi1802B6", "GenCon-RYi818BG" -> PowerBoxUnit(unit)
        "MaxControl-BM75KW" -> MaxControlUnit(unit)
        else -> throw IllegalArgumentException("No profile is named ${unit.name}")
    }
}
