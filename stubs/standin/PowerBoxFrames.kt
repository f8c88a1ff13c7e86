/*
 * Part of the hardware stand-in (see StandInUnit.kt): family C's telemetry, the FF02-FF04 frames of the power banks
 * built from the unit's fields, at the offsets the app's parsers read: InverterState (InfoPage, ConfigPacket2,
 * PowerPage) for GenCon-RYI1000BG, PowerBoxDevice (DeviceStatus, ThresholdBlock, StatusPacket) for GenCon-RYi1802B6,
 * DeviceState's pages (ConfigPage, SummaryPage, ReservedPage, ErrorPacket on FF02; PortsAPacket, ExtendedStatusPacket,
 * TimingPacket, CounterPacket on FF03; ConfigPacket on FF04) for GenCon-RYi818BG.
 */
package standin

import java.util.UUID

object PowerBoxFrames {

    fun framesFor(unit: StandInUnit): List<Pair<UUID, ByteArray>> {
        val s = State(unit)
        return when (unit.name) {
            "GenCon-RYI1000BG" -> listOf(PowerBoxUnit.FF02 to s.infoPage(), PowerBoxUnit.FF03 to s.timerPage(), PowerBoxUnit.FF04 to s.powerPage())
            "GenCon-RYi1802B6" -> listOf(PowerBoxUnit.FF02 to s.deviceStatus(), PowerBoxUnit.FF03 to s.bankBlock(), PowerBoxUnit.FF04 to s.statusPacket())
            else -> listOf(
                PowerBoxUnit.FF02 to s.configPage(), PowerBoxUnit.FF02 to page(1), PowerBoxUnit.FF02 to page(2), PowerBoxUnit.FF02 to page(3),
                PowerBoxUnit.FF03 to s.portsA(), PowerBoxUnit.FF03 to s.portsB(), PowerBoxUnit.FF03 to s.portsC(), PowerBoxUnit.FF03 to s.outputPage(),
                PowerBoxUnit.FF04 to s.timerBytes()
            )
        }
    }

    private fun page(n: Int) = ByteArray(20).also { it[0] = n.toByte() }

    /** The unit's fields as the frames need them. */
    private class State(u: StandInUnit) {
        val ac = u.flag("ac")
        val hibernate = u.flag("hibernate")
        val timer = u.int("timer")
        val autoOff = u.int("autoOff")
        val charging = u.flag("charging")
        val battery = u.int("battery")
        /** The battery bays in use: battery, battery2, ... as the unit's fields give them. */
        val bays = (1..8).map { u[if (it == 1) "battery" else "battery$it"]?.toIntOrNull() }
        val acWatts = if (ac && !hibernate) u.int("watts") else 0
        val usbWatts = u.int("usbWatts")
        val inputWatts = u.int("inputWatts")
        val runTime = u.int("runTime")
        val overload = u.flag("overload")
        val failure = u.flag("shutdownFailure")
        val fault = if (overload && u.int("fault") == 0) OVERLOAD_FAULT else u.int("fault")
        val temp = u.int("temp", 25)
        val workLight = u.int("workLight")
        val backlight = u.int("backlight")
        val sessionTime = u.int("sessionTime")

        /** Work light and backlight as the twin flag frames' light byte: bits 0, 1 work light on, high; 3, 4 backlight
         *  on, high; 6 red (SOS), 7 red blink (flash). */
        fun lights(): Int {
            val work = when (workLight) { 1 -> 0x01; 2 -> 0x03; 3 -> 0x40; 4 -> 0x80; else -> 0 }
            val back = when (backlight) { 1 -> 0x08; 2 -> 0x18; else -> 0 }
            return work or back
        }

        fun modes() = bit(hibernate, 0) or bit(timer > 0, 1) or bit(autoOff > 0, 2)

        // ---- GenCon-RYI1000BG: InverterState ----

        /** FF02 InfoPage: modes (0), lights (1), shutdown failure (4 bit 1), battery flags (6), AC and battery (10). */
        fun infoPage() = ByteArray(20).also { d ->
            d[0] = modes().toByte()
            d[1] = lights().toByte()
            d[4] = bit(failure, 1).toByte()
            d[6] = (bit(battery <= 10 && !charging, 0) or bit(charging, 4) or bit(battery >= 100, 5)).toByte()
            d[10] = (bit(ac, 0) or bit(battery <= 10, 1) or bit(true, 2)).toByte()
        }

        /** FF03 ConfigPacket2: run time (hours word 0, minutes byte 2), remaining minutes (3), auto-off (5), timer (7). */
        fun timerPage() = ByteArray(20).also { d ->
            d.le16(0, runTime / 60); d[2] = (runTime % 60).toByte()
            d.le16(3, remainMinutes()); d.le16(5, autoOff); d.le16(7, timer)
        }

        /** FF04 PowerPage, as InverterState takes its words: battery (0, tenths of the percent as the dashboard reads
         *  it), input watts (2), AC watts (4 and 13), USB watts (8), battery temperature (10), inverter temperature (15). */
        fun powerPage() = ByteArray(20).also { d ->
            d.le16(0, battery * 100); d.le16(2, inputWatts); d.le16(4, acWatts); d.le16(6, battery)
            d.le16(8, usbWatts); d[10] = temp.toByte(); d.le16(11, chargeMinutes()); d.le16(13, acWatts); d[15] = temp.toByte()
        }

        // ---- GenCon-RYi1802B6: PowerBoxDevice ----

        /** FF02 DeviceStatus: status flags (2-4, shutdown failure = byte 3 bit 1), AC switch (7 bit 0), bay N's alarms
         *  (10 + 2N, bit 1 low battery: 10 % or less without a charger). */
        fun deviceStatus() = ByteArray(20).also { d ->
            d[3] = bit(failure, 1).toByte()
            d[7] = bit(ac, 0).toByte()
            for (n in 0..3) bays[n]?.let { d[10 + 2 * n] = bit(it <= 10 && !charging, 1).toByte() }
        }

        /** FF03 ThresholdBlock: bay N's flags (N), level (N+8), temperature (N+12); USB watts (16), AC watts (18). */
        fun bankBlock() = ByteArray(20).also { d ->
            for (n in 0..3) bays[n]?.let { level ->
                d[n] = bayFlags(level).toByte(); d[n + 8] = level.toByte(); d[n + 12] = temp.toByte()
            }
            d.le16(16, usbWatts); d.le16(18, acWatts)
        }

        /** FF04 StatusPacket: modes (0), lights (1), fault code (2, bits 1-4), run time (hours word 3, minutes 5),
         *  session time (6), auto-off (8), timer (10), inverter temperature (17). */
        fun statusPacket() = ByteArray(20).also { d ->
            d[0] = modes().toByte(); d[1] = lights().toByte(); d[2] = ((fault and 0x0F) shl 1).toByte()
            d.le16(3, runTime / 60); d[5] = (runTime % 60).toByte()
            d.le16(6, sessionTime); d.le16(8, autoOff); d.le16(10, timer); d[17] = temp.toByte()
        }

        // ---- GenCon-RYi818BG: DeviceState ----

        /** FF02 page 0 ConfigPage (README "Protocol values the code does not give"). */
        fun configPage() = ByteArray(20).also { d ->
            d[1] = 1
            d[2] = modes().toByte(); d[3] = lights().toByte()
            d[4] = (bit(failure, 1) or bit(charging, 4)).toByte()
            d[7] = bit(bays.any { it != null && it <= 10 } && !charging, 2).toByte()
            d[9] = (bit(ac, 0) or bit(overload, 1)).toByte()
            d.le16(16, runTime / 60); d[18] = (runTime % 60).toByte()
        }

        /** FF03 page 0 PortsAPacket: the status byte of ports 1-8 (1-8); alarm and flags bytes stay clear. */
        fun portsA() = page(0).also { d -> for (n in 0..7) bays[n]?.let { d[n + 1] = bayFlags(it).toByte() } }

        /** FF03 page 1 ExtendedStatusPacket: the levels of ports 1-6 (14-19). */
        fun portsB() = page(1).also { d -> for (n in 0..5) d[n + 14] = (bays[n] ?: 0).toByte() }

        /** FF03 page 2 TimingPacket: the levels of ports 7, 8 (1, 2), input watts (9), USB watts (17). */
        fun portsC() = page(2).also { d ->
            d[1] = (bays[6] ?: 0).toByte(); d[2] = (bays[7] ?: 0).toByte(); d.le16(9, inputWatts); d.le16(17, usbWatts)
        }

        /** FF03 page 3 CounterPacket: AC watts (1). */
        fun outputPage() = page(3).also { it.le16(1, acWatts) }

        /** FF04 page 0 ConfigPacket: session time (1), shutdown timer (2), hibernate auto-off minutes (3). */
        fun timerBytes() = page(0).also { d ->
            d[1] = sessionTime.coerceIn(0, 255).toByte(); d[2] = timer.coerceIn(0, 255).toByte(); d[3] = autoOff.coerceIn(0, 255).toByte()
        }

        /** A bay's status byte: bit 1 present, 2 discharging, 4 charging, 5 full, 6 charger connected. */
        fun bayFlags(level: Int) = bit(true, 1) or bit(acWatts + usbWatts > 0 && !charging, 2) or
            bit(charging && level < 100, 4) or bit(level >= 100, 5) or bit(charging, 6)

        /** Minutes the battery lasts at the present output (a 1 kWh pack), 0 while nothing is drawn. */
        fun remainMinutes() = if (acWatts + usbWatts > 0) battery * 600 / (acWatts + usbWatts) else 0

        fun chargeMinutes() = if (inputWatts > 0) (100 - battery) * 600 / inputWatts else 0
    }

    /** INVERTER_OVERLOAD_RESET, the fault code PowerBoxDevice reads as an overload. */
    private const val OVERLOAD_FAULT = 2

    private fun bit(on: Boolean, n: Int) = if (on) 1 shl n else 0

    private fun ByteArray.le16(offset: Int, value: Int) {
        val v = value.coerceIn(0, 0xFFFF)
        this[offset] = (v and 0xFF).toByte()
        this[offset + 1] = (v shr 8).toByte()
    }
}
