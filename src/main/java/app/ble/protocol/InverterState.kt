/*
 * Holds one inverter's live state and updates it from incoming payloads. onDataReceived turns each
 * payload into a packet and hands InfoPage, ConfigPacket2 and PowerPage to their own apply method.
 * Any other type is ignored. The timer path and the info path both recompute shutdownIn10Minutes
 * from the shared shutdownTimer. onDisconnected restores the fields declared here to their initial
 * values.
 */
package app.ble.protocol

import app.alerts.TimeFormat
import app.ble.model.PropertyIds

/**
 * InverterState - stato dell'inverter aggiornato dai pacchetti ricevuti.
 */
class InverterState : GeneratorState() {
    /**
     * Each property is delegated to observeProperty with an initial value and a PropertyIds key,
     * and onDisconnected writes those same initial values back.
     */
    var acTimerOn: Boolean by observeProperty(false, PropertyIds.AC_TIMER_ON)
    var autoOffTimerOn: Boolean by observeProperty(false, PropertyIds.AUTO_OFF_TIMER_ON)
    override var autoOffMin: Int by observeProperty(0, PropertyIds.AUTO_OFF_MIN)
    var remainMinutes: Int by observeProperty(0, PropertyIds.REMAIN_MINUTES)
    var invOutputPower: Int by observeProperty(0, PropertyIds.INV_OUTPUT_POWER)
    var lowBattery: Boolean by observeProperty(false, PropertyIds.LOW_BATTERY)
    var highTempAlarm: Boolean by observeProperty(false, PropertyIds.HIGH_TEMP_ALARM)
    var lowTempAlarm: Boolean by observeProperty(false, PropertyIds.LOW_TEMP_ALARM)
    var batteryFaultAlarm: Boolean by observeProperty(false, PropertyIds.BATTERY_FAULT_ALARM)
    var batteryFullyCharged: Boolean by observeProperty(false, PropertyIds.BATTERY_FULLY_CHARGED)
    var fullChargeTime: Int by observeProperty(0, PropertyIds.FULL_CHARGE_TIME)
    var batteryVoltage: Float by observeProperty(0f, PropertyIds.BATTERY_VOLTAGE)
    var batteryTemp: Int by observeProperty(0, PropertyIds.BATTERY_TEMP)
    var inputWatts: Int by observeProperty(0, PropertyIds.INPUT_WATTS)
    var outputWatts: Int by observeProperty(0, PropertyIds.OUTPUT_WATTS)
    var usbPower: Int by observeProperty(0, PropertyIds.USB_POWER)
    var inverterTemp: Int by observeProperty(0, PropertyIds.INVERTER_TEMP)
    var chargeCapacity: Int by observeProperty(0, PropertyIds.CHARGE_CAPACITY)
    // The names the view models and alert checks read these by.
    val autoOffMin3 get() = autoOffMin
    val batteryFullyCharged2 get() = batteryFullyCharged
    val lowBattery3 get() = lowBattery

    /** The unit's battery as the 40 V dashboard's bank 1: its level (as BatteryDisplayModel reads it) and charging. */
    val battery1 = ExtendedBatteryStatus("1")
    /**
     * This is a one-element list, so anything iterating banks sees only battery1.
     */
    override val banks get() = listOf(battery1)

    /**
     * These are plain fields, not delegated to observeProperty; they are set from bitFlags3B and
     * cleared on disconnect.
     */
    var lowBatteryRaw = false
    var batteryPresent = false

    override fun onDataReceived(payload: ByteArray, characteristicUuid: String) {
        // A payload that parses to any other packet type fails all three checks and changes
        // nothing.
        val packet = ResponsePacket.create(payload, characteristicUuid)
        if (packet is InfoPage) {
            applyInfoPage(packet)
        } else if (packet is ConfigPacket2) {
            applyPageOne(packet)
        } else if (packet is PowerPage) {
            applyPowerPage(packet)
        }
    }

    /** Applica ConfigPacket2: timer e tempo verso spegnimento automatico. */
    private fun applyPageOne(packet: ConfigPacket2) {
        // The timer is kept so that applyInfoPage can reuse it for shutdownIn10Minutes on later
        // InfoPage packets.
        shutdownTimer = packet.timerValue
        // Set only while the timer runs with 10 minutes or fewer left. This is recomputed for
        // InfoPage as well, so whichever packet arrives last decides.
        shutdownIn10Minutes = (isLocked && shutdownTimer <= 10)
        autoOffMin = packet.temperature
        remainMinutes = packet.voltage
        totalRunTimeString = TimeFormat.formatLap(packet.mode, packet.current)
    }

    /** Applica PowerPage: telemetria elettrica e metriche derivate. */
    private fun applyPowerPage(packet: PowerPage) {
        fullChargeTime = packet.invOutputPower
        inputWatts = packet.outputWatts
        outputWatts = packet.usbPower
        usbPower = packet.inputWatts
        chargeCapacity = packet.inverterTemp
        invOutputPower = packet.chargeCapacity
        batteryVoltage = packet.batteryVoltage
        // The voltage is truncated and then divided as integers, so 52.7 becomes 52 and then level
        // 5.
        battery1.powerLevel = batteryVoltage.toInt() / 10
        batteryTemp = packet.batteryTemp
        inverterTemp = packet.fullChargeTime
        // This must run after invOutputPower and usbPower are assigned above, or the sum would mix
        // this packet with the previous one.
        totalOutputPower = invOutputPower + usbPower
        // The total goes through the bucket table below. For example, 1000 falls in 901..1080
        // and gives index 6.
        powerLevel = TimeRangeCodec.rangeIndex(totalOutputPower)
        // The level is scaled by ten, so level 6 gives 60.
        powerLevelPercent = powerLevel * 10f
        // Blinking starts at 1680, above the 1621 start of the top band, so only part of band 10
        // blinks.
        powerLevelBlink = totalOutputPower >= 1680
    }

    /** Applica InfoPage: flag operativi, allarmi e modalità LED. */
    private fun applyInfoPage(packet: InfoPage) {
        acOutputSwitchOn = packet.bitFlags3B.bit0
        lowBatteryRaw = packet.bitFlags3B.bit1
        batteryPresent = packet.bitFlags3B.bit2
        shutdownFailure = packet.statusFlags2.isFlag9
        // The check uses this packet's flag, read before shutdownTimerActive is overwritten below,
        // and lastUpdateTime is stamped only while locked with that flag clear.
        if (isLocked && !packet.warningFlags.isFlag1) {
            lastUpdateTime = System.currentTimeMillis()
        }
        shutdownTimerActive = packet.warningFlags.isFlag1
        lowBattery = packet.bitFlags6.bit0
        highTempAlarm = packet.bitFlags6.bit2
        lowTempAlarm = packet.bitFlags6.bit1
        batteryFaultAlarm = packet.bitFlags6.bit3
        chargerConnected = packet.bitFlags6.bit4
        // This reads back the chargerConnected value just set, so the bank's charging state
        // mirrors bit 4 of bitFlags6.
        battery1.charging = chargerConnected
        batteryFullyCharged = packet.bitFlags6.bit5
        shutdownIn10Minutes = (isLocked && shutdownTimer <= 10)
        acTimerOn = packet.warningFlags.isFlag8
        autoOffTimerOn = packet.warningFlags.isFlag2
        hibernateMode = packet.warningFlags.isFlag0
        // resolve takes flags 3, 4, 10, 9 and 5 in that order, and reordering the arguments
        // changes the resolved mode.
        workLight = (
            LedMode.factory.resolve(
                packet.warningFlags.isFlag3,
                packet.warningFlags.isFlag4,
                packet.warningFlags.isFlag10,
                packet.warningFlags.isFlag9,
                packet.warningFlags.isFlag5
            )
        )
        // The LCD backlight comes only from flags 6 and 7, through the two-argument resolve.
        lcdBacklight = LedMode.factory.resolve(packet.warningFlags.isFlag6, packet.warningFlags.isFlag7)
        // The whole StatusFlags2 object is kept, unlike shutdownFailure above, which takes only
        // isFlag9.
        alarm = packet.statusFlags2
    }

    override fun onDisconnected() {
        // The parent's state is cleared first, then the fields declared in this class.
        super.onDisconnected()
        acTimerOn = false
        autoOffTimerOn = false
        autoOffMin = 0
        remainMinutes = 0
        invOutputPower = 0
        lowBattery = false
        highTempAlarm = false
        lowTempAlarm = false
        batteryFaultAlarm = false
        batteryFullyCharged = false
        fullChargeTime = 0
        inputWatts = 0
        outputWatts = 0
        usbPower = 0
        chargeCapacity = 0
        lowBatteryRaw = false
        batteryPresent = false
        batteryVoltage = 0f
        batteryTemp = 0
        inverterTemp = 0
        battery1.reset()
    }

    /** Converte un valore nell'indice di fascia (0..10). */
    companion object TimeRangeCodec {
        /**
         * The value is halved with integer division first, so 401 becomes 200 and maps to band 2.
         */
        fun halfMinuteBucket(boardHalfMinutes: Int): Int = rangeIndex(boardHalfMinutes / 2)
        /**
         * The bands are half-open, so 50 gives 0, 51 gives 1, and any value from 1621 up gives 10.
         */
        fun rangeIndex(halfMinuteBucket: Int): Int = when (halfMinuteBucket) {
            in 0 until 51 -> 0
            in 51 until 181 -> 1
            in 181 until 361 -> 2
            in 361 until 541 -> 3
            in 541 until 721 -> 4
            in 721 until 901 -> 5
            in 901 until 1081 -> 6
            in 1081 until 1261 -> 7
            in 1261 until 1441 -> 8
            in 1441 until 1621 -> 9
            else -> 10
        }
        /**
         * The band is scaled by ten: 400 halves to 200, which is band 2, so the result is 20.
         */
        fun bucketMinutes(boardHalfMinutes: Int): Int = halfMinuteBucket(boardHalfMinutes) * 10
    }
}
