/*
 * Drives a press-and-hold engine shutdown dialog for the generators picked by `mode`. Holding the
 * touch for about 2.9 s sends a stop-engine command to each of them and starts a 40-second
 * fallback timer. `triggerShutdown` finishes the job and can be reached from three places: that
 * timer, the mode's engine-running flag turning false, or any generator disconnecting. An atomic
 * flag lets its body run only once. It reports failure at once if an engine still runs; otherwise
 * it disables reconnect, disconnects, checks again 18 s later, posts the result and closes the
 * dialog.
 */
package com.vallerix.gencontrol.shutdown

import android.view.MotionEvent
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.squareup.otto.Bus
import com.velvaza.secretsauce.lifecycle.AttachableViewModelRx
import app.ble.generator.InverterSlot as Generator
import com.vallerix.core.ble.BleCommandSender
import com.vallerix.core.ble.BleDeviceId
import com.vallerix.core.ble.BleDeviceState
import com.vallerix.core.control.BleManager
import com.vallerix.core.control.BleReconnectController
import com.vallerix.core.control.GeneratorCommands
import com.vallerix.core.control.InverterManager
import com.vallerix.gencontrol.R
import com.vallerix.gencontrol.events.IgnoreDialogsEvent
import com.vallerix.gencontrol.events.ShowShutdownSummaryEvent
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * `stopInform` is shared with the caller; this model sets it true while attached and false through
 * a detach action.
 */
class ShutdownDialogModel(private val inverters: InverterManager,
                          private val bleCommandSender: BleCommandSender,
                          private val bleManager: BleManager<BleDeviceId, BleDeviceState>,
                          private val bleReconnectGenControl: BleReconnectController,
                          private val bus: Bus,
                          private val stopInform: ObservableBoolean) : AttachableViewModelRx<ShutdownDialogView>(), View.OnTouchListener {

    /**
     * Becomes true only when the hold completes; the running-flag callback ignores engine stops
     * until then.
     */
    val shutdownInProgress = ObservableBoolean()
    val titleResId = ObservableInt(R.string.press_and_hold)
    /**
     * Guards `triggerShutdown` so its body runs at most once; it is never reset, so a failed
     * attempt cannot be retried on this instance.
     */
    private val shutdownStarted = AtomicBoolean()

    private var pressSubscription: Disposable? = null
    private var engineTimerSubscription: Disposable? = null
    private var shutdownSubscription: Disposable? = null

    /**
     * Defaults to both generators; `setMode` changes it.
     */
    private var mode = ShutdownMode.BOTH

    override fun onAttach(view: ShutdownDialogView) {
        super.onAttach(view)
        bus.post(IgnoreDialogsEvent(listOf(Generator.PRIMARY)))
        // If the model is attached again after the hold finished, the dialog closes instead of
        // offering the hold again.
        if (shutdownInProgress.get()) {
            view.cancel()
        }

        // Bound to the observable for the mode current at attach time, so a later `setMode` does
        // not move this callback.
        bindCallback(activeState, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (sender !is ObservableBoolean) return
                // A drop to false counts only after the stop commands went out, and it ends the
                // wait early instead of waiting for the 40 s timer.
                if (sender.get() == false && shutdownInProgress.get()) {
                    triggerShutdown()
                }
            }
        })

        // Check the engine as soon as a generator disconnects.
        for (generatorHandle in inverters.all) {
            // Unlike the running-flag callback, this one does not check `shutdownInProgress`, so a
            // disconnect before the hold also reaches `triggerShutdown`.
            val senderRx = (generatorHandle.bleState() as BleDeviceState)
            bindCallback(senderRx.disconnected(), object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    if (sender !is ObservableBoolean) return
                    if (sender.get()) triggerShutdown()
                }
            })
        }

        stopInform.set(true)
        registerDetachAction { stopInform.set(false) }
    }

    private val activeState: ObservableBoolean
        get() = when (mode) {
            ShutdownMode.FIRST -> inverters.primary().engineRunning()
            ShutdownMode.SECOND -> inverters.secondary().engineRunning()
            else -> inverters.anyEngineRunning()
        }

    private val modeGenerators: List<Generator>
        get() = when (mode) {
            ShutdownMode.FIRST -> listOf<Generator>(Generator.PRIMARY)
            ShutdownMode.SECOND -> listOf<Generator>(Generator.SECONDARY)
            else -> listOf<Generator>(Generator.PRIMARY, Generator.SECONDARY)
        }

    /**
     * Call this before `onAttach`, since the callbacks are bound using the mode at that moment.
     */
    fun setMode(mode: ShutdownMode) {
        this.mode = mode
    }

    /**
     * Returns false so the view's own touch handling still runs.
     */
    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        val dialogView = this.view
        if (dialogView != null) {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    val beginTimestamp = System.currentTimeMillis()
                    // Emits the hold time until the button was held long enough.
                    val pressDisposable = Flowable.interval(32, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .onBackpressureDrop()
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(Function<Long, Long> { System.currentTimeMillis() - beginTimestamp })
                            .takeUntil(Predicate<Long> { it >= 2900 })
                            .doOnComplete(Action {
                                // The hold is complete: send the stops, clear the progress display
                                // and start the fallback timer.
                                shutdownInProgress.set(true)
                                titleResId.set(R.string.shutdown_in_progress)
                                for (generator in modeGenerators) {
                                    bleCommandSender.stopEngine(generator)
                                }
                                dialogView.updateTimeDown(0)
                                startEngineStopTimer()
                            })
                            .subscribe(Consumer<Long> {
                                dialogView.updateTimeDown(it.toInt())
                            })
                    // Kept so that a release can cancel the hold.
                    pressSubscription = bindDisposable(pressDisposable)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // A release before 2900 ms disposes the stream so `doOnComplete` never runs;
                    // after completion the dispose does nothing.
                    dialogView.updateTimeDown(0)
                    pressSubscription?.dispose()
                }
            }
        }
        return false
    }

    private fun startEngineStopTimer() {
        // Fallback if neither callback fired within 40 s; `triggerShutdown` then reports failure
        // if an engine still runs.
        engineTimerSubscription = bindDisposable(Completable.timer(40, TimeUnit.SECONDS, Schedulers.computation())
                .subscribe { triggerShutdown() })
    }

    private fun triggerShutdown() {
        // Only try to shutdown engine once.
        if (!shutdownStarted.getAndSet(true)) {
            // Make sure engine is off.
            val engineOff = !activeState.get()
            // An engine still runs, so the code posts a failure summary and closes the dialog
            // without disconnecting.
            if (!engineOff) {
                bus.post(ShowShutdownSummaryEvent(false))
                view?.cancel()
                return
            }
            // A local copy allows the smart cast of the mutable field.
            val engineTimerSubscription = engineTimerSubscription
            if (engineTimerSubscription != null) {
                // A late fire would be ignored by `shutdownStarted` anyway; disposing simply drops
                // the pending timer.
                engineTimerSubscription.dispose()
            }

            // Reconnect is disabled for the mode's generators before their links are dropped.
            for (generator in modeGenerators) {
                bleReconnectGenControl.disableReconnect(generator)
            }
            when (mode) {
                // BOTH passes null; FIRST falls into the else branch and disconnects the primary.
                ShutdownMode.BOTH -> bleManager.disconnect(null)
                ShutdownMode.SECOND -> bleManager.disconnect(Generator.SECONDARY)
                else -> bleManager.disconnect(Generator.PRIMARY)
            }

            // This runs on a computation thread, because the timer has no `observeOn`. After 18 s,
            // a still-running engine restores reconnect; otherwise each generator's
            // `onEngineStopped` runs. The summary then reports the result.
            shutdownSubscription = bindDisposable(Completable.timer(18, TimeUnit.SECONDS, Schedulers.computation())
                    .subscribe {
                        // Check the engine state and inform user about result.
                        val engineIsStopped = !activeState.get()
                        if (!engineIsStopped) {
                            bleReconnectGenControl.restoreReconnect()
                        } else {
                            for (generator in modeGenerators) {
                                GeneratorCommands.forGenerator(inverters, generator).onEngineStopped()
                            }
                        }
                        bus.post(ShowShutdownSummaryEvent(engineIsStopped))
                        view?.cancel()
                    })
        }
    }
}
