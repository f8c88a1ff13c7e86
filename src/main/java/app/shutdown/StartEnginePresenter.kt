/*
 * Drives a press-and-hold button that starts a generator engine. Holding reports elapsed time to
 * the listener as a countdown. After about 2.9 s the button locks, the start is sent through the
 * device protocol and a 6 s timer schedules an engine check. The check can also be triggered by
 * telemetry changes. It signals engine ready, reports a start failure after repeated misses, or
 * unlocks the button for another try.
 */
package app.shutdown

import android.view.MotionEvent
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.ble.generator.GeneratorStatusV2
import app.ble.generator.InverterSlot
import app.device.GenControlDevice
import app.device.PairedDevices
import app.device.TelemetryViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import app.shutdown.timer.WorkMode
import com.velvaza.secretsauce.lifecycle.AttachableViewModelRx
import com.vallerix.gencontrol.R
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class StartEnginePresenter(private val inverters: PairedDevices, private val stopInform: ObservableBoolean) : View.OnTouchListener,
    AttachableViewModelRx<ShutdownListener>(), StartEngineContract {

    private var pressJob: Disposable? = null
    private var timerJob: Disposable? = null
    /**
     * Set by the first check of an attempt, so later checks return early until the retry path
     * clears it and the result is reported once.
     */
    private val startAttempted = AtomicBoolean()
    override var mode = WorkMode.FIRST
    override val buttonLocked = ObservableBoolean()
    override val pressHint = ObservableInt(R.string.press_and_hold)
    override val engineHint = ObservableInt(R.string.engine_start_info)
    override var generatorType = InverterSlot.PRIMARY
    val inverter: TelemetryViewModel
        get() = inverters.getInverter(generatorType)

    private val startCheckCount: AtomicInteger = AtomicInteger(1)

    private fun onHoldTick(attachedView: ShutdownListener, it: Long) {
        attachedView.showCountdown(it.toInt())
    }

    /**
     * The tick value is ignored; elapsed time is wall-clock time since touch down, so ticks
     * dropped under backpressure do not slow the countdown.
     */
    private fun elapsedSince(start: Long, tick: Long) = System.currentTimeMillis() - start

    // The button has to be held for about three seconds before the start is sent
    private fun isHeldLongEnough(it: Long) = it >= 
        2900

    private fun onHoldComplete(attachedView: ShutdownListener) {
        buttonLocked.set(true)
        pressHint.set(R.string.inverter_start_in_progress)
        engineHint.set(R.string.empty_string)
        // Nothing is sent if the device spec or protocol is null, but the lock, countdown reset
        // and timer still go ahead.
        inverter.deviceSpec?.protocol?.onGenAdded(generatorType)
        attachedView.showCountdown(0)
        scheduleEngineStartCheck()
    }

    @Suppress("MagicNumber")
    private fun scheduleEngineStartCheck() {
        timerJob?.dispose()
        timerJob = bindDisposable(Single.timer(6, TimeUnit.SECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread()).subscribe { onEngineStartTimeout() })
    }

    private fun onEngineStartTimeout() {
        checkEngineStarted()
    }

    private fun checkEngineStarted() {
        val previousStartAttempted = startAttempted.getAndSet(true)
        if (previousStartAttempted) return
        if ((inverter.telemetryData as GeneratorStatusV2).engineOn) {
            view?.onEngineReady()
        } else {
            // The count starts at 1. Checks one to five with the engine off see 1 to 5 and unlock
            // the button for a retry; the sixth sees 6 and marks a start failure.
            if (startCheckCount.getAndIncrement() >= 
                6) {
                (inverter.telemetryData as GeneratorStatusV2).engineStartFailure = true
                view?.onEngineReady()
            } else {
                engineHint.set(R.string.engine_start_info)
                // Clearing the guard lets the next hold's timer or a telemetry change run the
                // check again.
                startAttempted.set(false)
                pressHint.set(R.string.press_and_hold)
                buttonLocked.set(false)
            }
        }
    }

    companion object {}

    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        // Without an attached listener the touch is ignored, and returning false leaves the event
        // to the view's own handling.
        val attachedView = this.view ?: return false
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                val startTime = System.currentTimeMillis()
                // takeUntil passes on the tick that reaches 2900 ms and then completes, which runs
                // onHoldComplete; at 32 ms per tick that is roughly the 91st tick.
                pressJob = bindDisposable(Flowable.interval(32, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread()).map { elapsedSince(startTime, it) }
                    .takeUntil(::isHeldLongEnough).doOnComplete { onHoldComplete(attachedView) }
                    .subscribe { onHoldTick(attachedView, it) })
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                attachedView.showCountdown(0)
                // Releasing early disposes the interval before it completes, so no start is sent.
                pressJob?.dispose()
            }
        }
        return false
    }

    override fun onAttach(view: ShutdownListener) {
        super.onAttach(view)
        // A locked button means a start was already sent, so a re-attached view gets onEngineReady
        // at once.
        if (buttonLocked.get()) view.onEngineReady()
        if (inverter.deviceSpec is GenControlDevice) {
            val telemetry = inverter.telemetryData as GeneratorStatusV2
            // Property ids that trigger a new engine check; id 0 means that all properties changed
            val propertyIds = intArrayOf(38)
            bindCallback(telemetry, object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    if (sender as? GeneratorStatusV2 == null) return
                    // With the engine on, a matching change runs the check before the 6 s timer
                    // fires, and the timer's later check then returns early.
                    if ((propertyId == 0 || propertyId in propertyIds) && telemetry.engineOn) {
                        checkEngineStarted()
                    }
                }
            })
        }
        stopInform.set(true)
        registerDetachAction { stopInform.set(false) }
    }
}
