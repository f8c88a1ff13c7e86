/*
 * Maps the device's fault codes 0 to 15 to entries that carry a reset flag and up to three
 * thresholds. The thresholds default to Thresholds.unset.
 */
package app.ble.protocol

import app.ble.model.Thresholds
import com.vallerix.gencontrol.R

enum class FaultCode(
    val code: Byte,
    private val resettable: Boolean = false,
    val thresholdA: Int = Thresholds.unset,
    val thresholdB: Int = Thresholds.unset,
    val thresholdC: Int = Thresholds.unset
) {
    NONE(0),
    BBMS_OCP_RESET(1, true, Thresholds.overloadResetA, Thresholds.overloadResetB, Thresholds.overloadResetC),
    INVERTER_OVERLOAD_RESET(2, true, Thresholds.overloadResetA, Thresholds.overloadResetB, Thresholds.overloadResetC),
    BBMS_UVP_WARNING(3, false, Thresholds.uvpWarningA, Thresholds.uvpWarningB),
    BBMS_UVP_SHUTDOWN_COMPLETE(4, false, Thresholds.uvpShutdownA, Thresholds.uvpShutdownB),
    BBMS_UVP_SHUTDOWN_RESET(5, true, Thresholds.uvpResetA, Thresholds.uvpResetB, Thresholds.uvpResetC),
    INVERTER_UVP_SHUTDOWN_RESET(6, true, Thresholds.uvpResetA, Thresholds.uvpResetB, Thresholds.uvpResetC),
    BBMS_OTP_WARNING(7, false, Thresholds.otpWarningA, Thresholds.otpWarningB),
    BBMS_OTP_SHUTDOWN_COMPLETE(8, false, Thresholds.otpShutdownA, Thresholds.otpShutdownB),
    BBMS_OTP_SHUTDOWN_RESET(9, true, Thresholds.otpResetA, Thresholds.otpResetB, Thresholds.otpResetC),
    INVERTER_OTP_RESET(10, true, Thresholds.otpResetA, Thresholds.otpResetB, Thresholds.otpResetC),
    BBMS_UTP_WARNING(11, false, Thresholds.utpWarningA, Thresholds.utpWarningB),
    BBMS_UTP_SHUTDOWN_COMPLETE(12, false, Thresholds.utpShutdownA, Thresholds.utpShutdownB),
    BBMS_UTP_SHUTDOWN_RESET(13, true, Thresholds.utpResetA, Thresholds.utpResetB, Thresholds.utpResetC),
    SYSTEM_FAULT(14, false, Thresholds.systemFaultA, Thresholds.systemFaultB),
    AC_HEAT_OVERLOAD(15, true, Thresholds.acHeatOverloadA, Thresholds.acHeatOverloadB, Thresholds.acHeatOverloadC);

    /**
     * NONE is never resettable, even though its flag defaults to false anyway.
     */
    fun isResettable() = this != NONE && resettable
    /** The fault's title (threshold A) as the dashboards label it; NONE, which has no title, shows an empty text. */
    val textRes get() = if (thresholdA == Thresholds.unset) R.string.empty_string else thresholdA
    /**
     * Every entry except NONE and the three overload entries counts as an alarm. For example,
     * SYSTEM_FAULT is an alarm and AC_HEAT_OVERLOAD is not.
     */
    fun isAlarmType() = this != NONE && !isOverloadType()
    fun isOverloadType() = this == BBMS_OCP_RESET || this == INVERTER_OVERLOAD_RESET || this == AC_HEAT_OVERLOAD
    // The fault dialog leads to the reset screen (text C) for the faults the user can reset.
    fun isColdOverload() = isResettable()
    fun getColdOverloadRes() = thresholdC

    companion object { val finder = Finder() }
    /**
     * An unknown code falls back to NONE rather than null. The 4-bit field that StatusFrame
     * extracts only yields 0 to 15, all of which are listed.
     */
    class Finder { fun findByCode(b: Byte) = values().find { it.code == b } ?: NONE }
}
