/*
 * Unpacks the two alarm bytes of a status frame into flags. All the flags are private, so
 * toString, used for logging, is the only place they are read.
 */
package app.generator.telemetry

import app.ble.codec.isBitSet

/**
 * b1 uses all eight bits. b2 uses bits 7 down to 3, and its lower three bits are ignored.
 */
class TelemetryDataStatusAlarmsBlackMax(b1: Byte, b2: Byte) {
    private val lowOil = b1.isBitSet(7)
    private val line1NoOutput = b1.isBitSet(6)
    private val line2NoOutput = b1.isBitSet(5)
    private val batteryChargerAlarm = b1.isBitSet(4)
    private val lcdBacklight = b1.isBitSet(3)
    private val lowVoltageAlarm = b1.isBitSet(2)
    private val lowFrequencyAlarm = b1.isBitSet(1)
    private val engineRunning = b1.isBitSet(0)

    /**
     * Each of these two fields maps one bit to an enum. For example, b2 = 0x90 sets bits 7 and 4,
     * giving PROPANE and V120, while 0x00 gives GASOLINE and V240.
     */
    private val fuelType = if (b2.isBitSet(7)) FuelType.PROPANE else FuelType.GASOLINE
    private val shutdownTimerActive = b2.isBitSet(6)
    private val shutdownTimer10minutes = b2.isBitSet(5)
    private val voltageMode = if (b2.isBitSet(4)) VoltageMode.V120 else VoltageMode.V240
    private val idleDown = b2.isBitSet(3)

    override fun toString(): String {
        return "TelemetryDataStatusAlarmsBlackMax(lowOil=$lowOil," +
                " line1NoOutput=$line1NoOutput, line2NoOutput=$line2NoOutput," +
                " batteryChargerAlarm=$batteryChargerAlarm, lcdBacklight=$lcdBacklight," +
                " lowVolatageAlarm=$lowVoltageAlarm, lowFrequencyAlarm=$lowFrequencyAlarm," +
                " engineRunning=$engineRunning, fuelType=$fuelType," +
                " shutdownTimerActive=$shutdownTimerActive, shutdownTimer10minutes=$shutdownTimer10minutes," +
                " voltageMode=$voltageMode, idleDown=$idleDown)"
    }

    enum class FuelType {
        GASOLINE,
        PROPANE
    }

    enum class VoltageMode {
        V120,
        V240
    }
}
