/*
 * Turns each received status packet into the bindable properties that a generator dashboard
 * observes, and resets them when the link drops. onDataReceived parses the payload, keeps it for
 * toMinutes and sets the properties in an order that matters: the zero-fuel streak and lowFuel are
 * updated before the run-time text that reads them. Overload goes through
 * setOverloadStateWithDelay, which arms a one-shot Timer. The field holding that timer is shared
 * with the timer's own task and guarded by this object's monitor.
 */
package app.ble.generator

import app.alerts.AbstractDevice
import app.alerts.TimeFormat
import app.ble.model.PropertyIds
import app.log.Logger
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

/**
 * Generator telemetry decoded from each status packet into observable properties.
 *
 * The overload flag is applied after a delay; the low fuel flag is only raised
 * after three consecutive packets with a zero real fuel level.
 */
open class GeneratorStatus(open val lowFuelString: String) : AbstractDevice() {

    override var lowFuel by bindable(false, PropertyIds.lowFuel)
    var realFuelLevel by bindable(0, PropertyIds.realFuelLevel)
    var fuelLevel by bindable(0, PropertyIds.fuelLevel)
    var runTimeString by bindable("--:--", PropertyIds.runTimeString)
    open var powerLevel by bindable(0, PropertyIds.powerLevel)
    open var powerLevelPercent by bindable(0f, PropertyIds.powerLevelPercent)
    open var powerLevelBlink by bindable(false, PropertyIds.powerLevelBlink)
    var totalPower by bindable(0, PropertyIds.totalPower)
    override var totalRunTimeString by bindable("--:--", PropertyIds.totalRunTimeString)
    override var autoIdle by bindable(true, PropertyIds.autoIdle)
    override var overloaded by bindable(false, PropertyIds.overloaded)
    var backlight by bindable(true, PropertyIds.backlight)
    override var shutdownTimerActive by bindable(false, PropertyIds.shutdownTimerActive)
    override var shutdownTimer by bindable(0, PropertyIds.shutdownTimer)
    override var shutdownIn10Minutes by bindable(false, PropertyIds.shutdownIn10Minutes)
    override var shutdownFailure by bindable(false, PropertyIds.shutdownFailure)
    /**
     * Holds the packet's engineState byte as is; the same byte drives shutdownFailure when its
     * value is 17.
     */
    var inverterError by bindable(StatusByte(), PropertyIds.inverterError)
    override var hibernateMode by bindable(false, PropertyIds.hibernateMode)
    /**
     * onDataReceived leaves engineOn, remoteStart, the hibernate fields, lowBattery and
     * engineStartFailure unchanged; onDisconnected resets most of them to these defaults.
     */
    var engineOn by bindable(true, PropertyIds.engineOn)
    var remoteStart by bindable(false, PropertyIds.remoteStart)
    var hibernateTimer by bindable(0, PropertyIds.hibernateTimer)
    var hibernateTimerString by bindable("--:--", PropertyIds.hibernateTimerString)
    var lowBattery by bindable(false, PropertyIds.lowBattery)
    override var coWarning by bindable(false, PropertyIds.coWarning)
    override var coShutdown by bindable(false, PropertyIds.coShutdown)
    var engineStartFailure by bindable(false, PropertyIds.engineStartFailure)

    /** The running dashboard's status line: the run time (or the low-fuel text) while the engine runs, the hibernate countdown while it sleeps. */
    val statusText get() = if (engineOn) runTimeString else hibernateTimerString
    /** The status line blinks as an alert while fuel is low. */
    val isStatusAlert get() = lowFuel
    /** 1 while the real fuel reading is 0 or less, the level at which the fuel gauge blinks; 0 otherwise. */
    val gaugeState get() = if (realFuelLevel <= 0) 1 else 0
    /** The idle (hibernate) dashboard is hidden while the engine runs. */
    val isDashboardHidden get() = engineOn
    /** The idle dashboard's warning icon shows while the starter battery is low. */
    val isWarningIconVisible get() = lowBattery

    open fun getLowFuelText(): String = lowFuelString

    private fun <T> bindable(initialValue: T, fieldId: Int) = observeProperty(initialValue, fieldId)

    /**
     * Latest parsed packet, read by toMinutes; while null, toMinutes returns 0.
     */
    private var telemetry: StatusPacket? = null
    private var overloadTimer: Timer? = null

    // Streak counters for consecutive packets in which a condition holds.
    private val overloadStreak = AtomicInteger(0)
    private val zeroFuelStreak = AtomicInteger(0)


    /**
     * A true status arms a timer that sets overloaded after apply milliseconds (5000 by default),
     * but only when not already overloaded and no timer is pending, so repeated true packets leave
     * the running timer alone. A false status cancels any pending timer and clears overloaded at
     * once, so overloaded turns true only if no false report arrives during the delay.
     */
    @Synchronized
    fun setOverloadStateWithDelay(status: Boolean, apply: Long = 5000L) {
        val broadcaster = Logger.broadcaster
        broadcaster.log("New: $status, current: ${this.overloaded}, timer: $overloadTimer")
        if (status) {
            if (this.overloaded != status && overloadTimer == null) {
                broadcaster.log("Timer SET")
                val timer = Timer()
                overloadTimer = timer
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        synchronized(this@GeneratorStatus) {
                            // A task whose timer was cancelled or replaced may still reach this
                            // point; the identity check makes it return without touching
                            // overloaded. The lock is the same monitor @Synchronized uses, and it
                            // is reentrant, so cancelTimer can run below.
                            if (overloadTimer !== timer) return
                            overloaded = status
                            broadcaster.log("Timer EXECUTED with: $status")
                            cancelTimer()
                        }
                    }
                }, apply)
            } else {
                broadcaster.log("Timer SKIPPED because already TICKING")
            }
        } else {
            cancelTimer()
            broadcaster.log("Overload CLEARED")
            overloaded = false
        }
    }


    private fun formatTime(h: Int, m: Int): String = String.format("%02d:%02d", h, m)

    // Readings of 8 or below count as zero.
    fun clampPower(p: Int): Int = if (p <= 8) 0 else p

    // Total power mapped to the 0..9 power-level scale via fixed thresholds.
    fun mapToLevel(p: Int): Int {
        // Bands are half-open: 70 gives 0, 71 gives 1, 1000 gives 5, 1700 gives 8, and 1701 or
        // more gives 9; a negative input also falls to else and gives 9.
        return when (p) {
            in 0 until 71 -> 0
            in 71 until 226 -> 1
            in 226 until 451 -> 2
            in 451 until 676 -> 3
            in 676 until 901 -> 4
            in 901 until 1126 -> 5
            in 1126 until 1351 -> 6
            in 1351 until 1576 -> 7
            in 1576 until 1701 -> 8
            else -> 9
        }
    }

    private fun formatRunTime(status: StatusPacket?): String {
        val current = status?.current ?: 0
        val power = status?.power ?: 0
        return when {
            lowFuel -> lowFuelString
            // When lowFuel is false, the clock shows only while the zero-fuel streak is 0, so
            // during the first one or two zero readings the text is empty. current and power print
            // as two-digit hours and minutes, e.g. 3 and 7 give 03:07.
            lowFuel || zeroFuelStreak.get() <= 0 -> formatTime(current, power)
            else -> ""
        }
    }

    // Increment while the condition holds, reset when it breaks; returns the new streak.
    private fun updateCounter(condition: Boolean?, counter: AtomicInteger): Int {
        // A null condition counts as false and resets the streak.
        if (condition == true) {
            return counter.incrementAndGet()
        }
        counter.set(0)
        return 0
    }

    @Synchronized
    private fun cancelTimer() {
        overloadTimer?.cancel()
        overloadTimer?.purge()
        // Clearing the field is what the timer task's identity check relies on; with no timer, the
        // call does nothing.
        overloadTimer = null
    }

    /**
     * Weighs current as hours and power as minutes, e.g. 2 and 15 give 135.
     */
    open fun toMinutes(): Int = ((telemetry?.current ?: 0) * 60) + (telemetry?.power ?: 0)

    override fun onDataReceived(
        payload: ByteArray,
        characteristicUuid: String
    ) {
            val status = StatusPacket(payload)
            telemetry = status

            updateCounter(status.statusFlags.isOverloaded(), overloadStreak)
            // Each false packet cancels a pending delay, so an overload must be reported in every
            // packet for the whole delay to show.
            setOverloadStateWithDelay(status.statusFlags.isOverloaded())
            fuelLevel = status.percent
            val realLevel = status.voltage
            realFuelLevel = realLevel
            // Real levels 0, 0, 0 give streaks 1, 2, 3, so lowFuel rises on the third packet; any
            // nonzero level resets the streak and clears lowFuel at once. This must run before
            // runTimeString is built.
            lowFuel = updateCounter(realLevel == 0, zeroFuelStreak) >= 3
            // The frequency field is used as the power reading; 8 becomes 0, while 9 stays 9 and
            // still maps to level 0.
            totalPower = clampPower(status.frequency)
            powerLevel = mapToLevel(totalPower)
            // Each level is worth 12.5 percent: level 5 gives 62.5, level 8 gives 100, and level 9
            // gives 112.5, which is capped at 100 and blinks.
            powerLevelPercent = min(100f, powerLevel * 12.5f)
            powerLevelBlink = powerLevel == 9
            runTimeString = formatRunTime(status)
            totalRunTimeString = TimeFormat.formatLap(status.fuel, status.temperature)
            autoIdle = status.statusFlags.isAutoIdle()
            backlight = status.statusFlags.isBacklightOn()
            shutdownTimerActive = status.statusFlags.isShutdownTimerActive()
            shutdownIn10Minutes = status.statusFlags.isShutdownIn10Minutes()
            shutdownFailure = status.engineState.isSeventeen()
            inverterError = status.engineState
            // Integer division truncates, e.g. 125 gives 2.
            shutdownTimer = status.hours / 60
            coShutdown = status.statusFlags.isCoShutdown()
            coWarning = status.flagsByte.isCoWarning()
    }

    override fun onDisconnected() {
        // Cancelling first stops a pending task from raising overloaded after the reset, and
        // clearing the zero-fuel streak makes low-fuel counting start fresh on the next packets.
        cancelTimer()
        zeroFuelStreak.set(0)
        lowFuel = false
        fuelLevel = 0
        overloaded = false
        powerLevelPercent = 0f
        powerLevelBlink = false
        shutdownIn10Minutes = false
        shutdownTimerActive = false
        shutdownFailure = false
        shutdownTimer = 0
        autoIdle = true
        runTimeString = "--:--"
        backlight = true
        totalRunTimeString = ""
        totalPower = 0
        hibernateMode = false
        engineOn = true
        remoteStart = false
        lowBattery = false
        engineStartFailure = false
    }

    companion object
}
