/*
 * Keeps an observable view of a device with four battery banks. onDataReceived turns each payload
 * into one of three packet types, chosen by characteristic, and copies its fields into properties
 * registered through observeProperty. DeviceStatus brings the per-bank alarm bits and the AC
 * switch. ThresholdBlock brings per-bank readings, full flags and the two power values.
 * StatusPacket brings timers, light modes and the fault code. After the first two kinds,
 * refreshDerived recomputes total power and the power level from the values the latest packets
 * left behind. onDisconnected lets the base class reset its state, then restores this class's
 * properties.
 */
package app.ble.protocol

import app.alerts.TimeFormat
import app.ble.model.PropertyIds

/**
 * Device implementation for Powerbox devices
 */
class PowerBoxDevice : GeneratorState() {

    // Setting
    override var autoOffMin by observeProperty(0, PropertyIds.ID_AUTO_OFF_MIN)

    /**
     * Filled from the StatusPacket temperature field and also exposed as sessionTimeSec2.
     */
    var sessionTimeSec by observeProperty(0, PropertyIds.ID_SESSION_TIME_SEC)

    /**
     * A device counts as in error while its shutdown timer runs with a charger connected, as well
     * as on a shutdown failure.
     */
    override val isError: Boolean
        get() = super.isError || chargerConnected && isLocked

    /**
     * Set from ThresholdBlock value16; computeTotalPower always counts it, whatever the AC switch
     * state.
     */
    var usbPower by observeProperty(0, PropertyIds.ID_USB_POWER)

    /**
     * Set from ThresholdBlock value18; it counts toward the total only while acOutputSwitchOn is
     * true.
     */
    var outputPower by observeProperty(0, PropertyIds.ID_OUTPUT_POWER)

    // Info
    override var autoIdle by observeProperty(false, PropertyIds.ID_AUTO_IDLE)

    // Alarms
    var inverterTemp by observeProperty(0, PropertyIds.ID_INVERTER_TEMP)

    /**
     * For bank N, the high temperature, low temperature, low battery and battery fault flags come
     * from DeviceStatus alarmN bits 4, 6, 1 and 2. The full flags come from ThresholdBlock channel
     * N-1.
     */
    var highTempAlarmB1 by observeProperty(false, PropertyIds.ID_HIGH_TEMP_ALARM_B1)

    var highTempAlarmB2 by observeProperty(false, PropertyIds.ID_HIGH_TEMP_ALARM_B2)

    var highTempAlarmB3 by observeProperty(false, PropertyIds.ID_HIGH_TEMP_ALARM_B3)

    var highTempAlarmB4 by observeProperty(false, PropertyIds.ID_HIGH_TEMP_ALARM_B4)

    var lowTempAlarmB1 by observeProperty(false, PropertyIds.ID_LOW_TEMP_ALARM_B1)

    var lowTempAlarmB2 by observeProperty(false, PropertyIds.ID_LOW_TEMP_ALARM_B2)

    var lowTempAlarmB3 by observeProperty(false, PropertyIds.ID_LOW_TEMP_ALARM_B3)

    var lowTempAlarmB4 by observeProperty(false, PropertyIds.ID_LOW_TEMP_ALARM_B4)

    var batteryFaultAlarmB1 by observeProperty(false, PropertyIds.ID_BATTERY_FAULT_ALARM_B1)

    var batteryFaultAlarmB2 by observeProperty(false, PropertyIds.ID_BATTERY_FAULT_ALARM_B2)

    var batteryFaultAlarmB3 by observeProperty(false, PropertyIds.ID_BATTERY_FAULT_ALARM_B3)

    var batteryFaultAlarmB4 by observeProperty(false, PropertyIds.ID_BATTERY_FAULT_ALARM_B4)

    var fullBatteryAlarmB1 by observeProperty(false, PropertyIds.ID_FULL_BATTERY_ALARM_B1)

    var fullBatteryAlarmB2 by observeProperty(false, PropertyIds.ID_FULL_BATTERY_ALARM_B2)

    var fullBatteryAlarmB3 by observeProperty(false, PropertyIds.ID_FULL_BATTERY_ALARM_B3)

    var fullBatteryAlarmB4 by observeProperty(false, PropertyIds.ID_FULL_BATTERY_ALARM_B4)

    var lowBatteryAlarmB1 by observeProperty(false, PropertyIds.ID_LOW_BATTERY_ALARM_B1)

    var lowBatteryAlarmB2 by observeProperty(false, PropertyIds.ID_LOW_BATTERY_ALARM_B2)

    var lowBatteryAlarmB3 by observeProperty(false, PropertyIds.ID_LOW_BATTERY_ALARM_B3)

    var lowBatteryAlarmB4 by observeProperty(false, PropertyIds.ID_LOW_BATTERY_ALARM_B4)

    /**
     * Set from the StatusPacket fault code; the same code also decides overloaded.
     */
    var inverterError by observeProperty(FaultCode.NONE, PropertyIds.ID_INVERTER_ERROR)

    // The names the view models read these by.
    override val inverterError2 get() = inverterError
    override val sessionTimeSec2 get() = sessionTimeSec

    // Battery
    val battery1 = ExtendedBatteryStatus("1")
    val battery2 = ExtendedBatteryStatus("2")
    val battery3 = ExtendedBatteryStatus("3")
    val battery4 = ExtendedBatteryStatus("4")
    /**
     * Builds a new list on each read, holding the same four bank objects. battery1 to battery4
     * take flags from alarm1 to alarm4 and readings from channel0 to channel3, in that order.
     */
    override val banks get() = listOf(battery1, battery2, battery3, battery4)

    /**
     * Value parsing
     */
    override fun onDataReceived(payload: ByteArray, characteristicUuid: String) {
        // An unknown characteristic makes TelemetryPacket.create throw IllegalStateException
        // before any property is touched, and the exception leaves this method.
        when (val raw = TelemetryPacket.create(payload, characteristicUuid)) {
            is DeviceStatus -> {
                alarm = raw.statusFlags
                shutdownFailure = raw.statusFlags.isFlag9
                // shutdownTimer changes only on StatusPacket, so this check uses the timer from
                // the latest one. For example, locked with 8 gives true and with 11 gives false.
                // The StatusPacket branch does not recompute this flag itself.
                shutdownIn10Minutes = isLocked && shutdownTimer <= 10
                // Set before refreshDerived at the end of this branch, so the new total uses this
                // switch state together with the power values from the last ThresholdBlock.
                acOutputSwitchOn = raw.settings.bit0

                batteryFaultAlarmB1 = raw.alarm1.flag2
                batteryFaultAlarmB2 = raw.alarm2.flag2
                batteryFaultAlarmB3 = raw.alarm3.flag2
                batteryFaultAlarmB4 = raw.alarm4.flag2

                lowBatteryAlarmB1 = raw.alarm1.flag1
                lowBatteryAlarmB2 = raw.alarm2.flag1
                lowBatteryAlarmB3 = raw.alarm3.flag1
                lowBatteryAlarmB4 = raw.alarm4.flag1

                highTempAlarmB1 = raw.alarm1.flag4
                highTempAlarmB2 = raw.alarm2.flag4
                highTempAlarmB3 = raw.alarm3.flag4
                highTempAlarmB4 = raw.alarm4.flag4

                lowTempAlarmB1 = raw.alarm1.flag6
                lowTempAlarmB2 = raw.alarm2.flag6
                lowTempAlarmB3 = raw.alarm3.flag6
                lowTempAlarmB4 = raw.alarm4.flag6

                // Besides the flat per-bank alarm properties set above, each bank object also
                // receives its whole flag set.
                battery1.applyFlags(raw.alarm1)
                battery2.applyFlags(raw.alarm2)
                battery3.applyFlags(raw.alarm3)
                battery4.applyFlags(raw.alarm4)

                refreshDerived()
            }
            is ThresholdBlock -> {
                fullBatteryAlarmB1 = raw.channel0.isFull
                fullBatteryAlarmB2 = raw.channel1.isFull
                fullBatteryAlarmB3 = raw.channel2.isFull
                fullBatteryAlarmB4 = raw.channel3.isFull

                shutdownIn10Minutes = isLocked && shutdownTimer <= 10

                usbPower = raw.value16
                outputPower = raw.value18

                battery1.updateFrom(raw.channel0)
                battery2.updateFrom(raw.channel1)
                battery3.updateFrom(raw.channel2)
                battery4.updateFrom(raw.channel3)

                // Evaluated after the four updateFrom calls, so it sees this packet's charging
                // state. It runs before refreshDerived, which forces the percent to 0 while a
                // charger is connected.
                chargerConnected =
                    listOf(battery1, battery2, battery3, battery4).any { it.isCharging }

                refreshDerived()
            }
            is StatusPacket -> {
                hibernateMode = raw.state.isFlag0

                // Runs before shutdownTimerActive takes the new flag 1, and stamps the time when
                // the device counts as locked but this packet reports that flag clear.
                if (isLocked && !raw.state.isFlag1) {
                    lastUpdateTime = System.currentTimeMillis()
                }

                shutdownTimerActive = raw.state.isFlag1

                autoOffMin = raw.loadPower
                sessionTimeSec = raw.temperature
                shutdownTimer = raw.chargeLevel

                totalRunTimeString = TimeFormat.formatLap(raw.inputVoltage, raw.outputCurrent)

                val mode = LedMode.factory
                workLight = mode.resolve(
                    raw.state.isFlag3,
                    raw.state.isFlag4,
                    raw.state.isFlag10,
                    raw.state.isFlag9
                )

                // Only flags 6 and 7 select the backlight mode; the last two inputs are always
                // false.
                lcdBacklight = mode.resolve(
                    raw.state.isFlag6,
                    raw.state.isFlag7,
                    false,
                    false
                )

                // StatusPacket reads this as a signed byte, so it ranges from -128 to 127.
                inverterTemp = raw.statusByte
                inverterError = raw.state.faultCode
                overloaded = raw.state.faultCode.isOverloadType()
            }
        }
    }

    /**
     * Output is active while the AC output is on, the device is not hibernating and no charger is connected
     */
    override val isSupported: Boolean
        get() = !hibernateMode && acOutputSwitchOn && !chargerConnected

    /**
     * Resets all readings to their defaults
     */
    override fun onDisconnected() {
        // The base-class reset runs first. Each property of this class that is reset below then
        // goes back to the default it is declared with (0, false or FaultCode.NONE), and each bank
        // object is reset.
        super.onDisconnected()

        batteryFaultAlarmB1 = false
        batteryFaultAlarmB2 = false
        batteryFaultAlarmB3 = false
        batteryFaultAlarmB4 = false

        fullBatteryAlarmB1 = false
        fullBatteryAlarmB2 = false
        fullBatteryAlarmB3 = false
        fullBatteryAlarmB4 = false

        lowBatteryAlarmB1 = false
        lowBatteryAlarmB2 = false
        lowBatteryAlarmB3 = false
        lowBatteryAlarmB4 = false

        lowTempAlarmB1 = false
        lowTempAlarmB2 = false
        lowTempAlarmB3 = false
        lowTempAlarmB4 = false

        highTempAlarmB1 = false
        highTempAlarmB2 = false
        highTempAlarmB3 = false
        highTempAlarmB4 = false

        autoOffMin = 0
        sessionTimeSec = 0
        usbPower = 0
        outputPower = 0

        battery1.reset()
        battery2.reset()
        battery3.reset()
        battery4.reset()

        inverterTemp = 0
        inverterError = FaultCode.NONE
    }

    /**
     * Reads acOutputSwitchOn, outputPower, usbPower and chargerConnected as the latest packets
     * left them. Example: switch on, output 800 and USB 100 give a total of 900, level 5 and 50.0
     * percent, with no blinking.
     */
    private fun refreshDerived() {
        totalOutputPower = computeTotalPower()
        powerLevel = computeDischargeLevelWithinRange(totalOutputPower)
        powerLevelPercent = if (chargerConnected) 0.0f else powerLevel * 10.0f
        // 1620 is the top of level 9, so blinking starts at 1620 while the level still reads 9; at
        // 1621 the level becomes 10.
        powerLevelBlink = totalOutputPower >= 1620
    }

    private fun computeTotalPower(): Int {
        // With the switch off, only USB counts: output 800 and USB 100 give 100, which is level 1.
        return if (acOutputSwitchOn) outputPower + usbPower else usbPower
    }

    companion object {
        private const val POWER_BLINK_THRESHOLD = 3240

        fun computeDischargeLevel(rawPower: Int): Int {
            // Halves the input with integer division before banding: 1000 gives 500 and level 3,
            // and 101 gives 50 and level 0.
            return computeDischargeLevelWithinRange(rawPower / 2)
        }

        fun computeDischargeLevelScaled(rawPower: Int): Int {
            // Multiplies the level by ten: an input of 1000 gives level 3 and returns 30.
            return computeDischargeLevel(rawPower) * 10
        }

        fun isDcOverheated(rawPower: Int): Boolean {
            // 3240 is twice 1620, so on unhalved input this turns true where the halved value
            // reaches the blink point used in refreshDerived.
            return rawPower >= POWER_BLINK_THRESHOLD
        }

        // Maps a raw power value to a level from 0 to 10; out-of-range values give 10
        fun computeDischargeLevelWithinRange(rawPower: Int): Int {
            // Above 180, each band is 180 wide and includes its upper bound: 360 gives 2, 361
            // gives 3, and 1620 gives 9.
            return when (rawPower) {
                in 0..50 -> 0
                in 51..180 -> 1
                in 181..360 -> 2
                in 361..540 -> 3
                in 541..720 -> 4
                in 721..900 -> 5
                in 901..1080 -> 6
                in 1081..1260 -> 7
                in 1261..1440 -> 8
                in 1441..1620 -> 9
                else -> 10
            }
        }
    }
}
