/*
 * Drives a shutdown-timer screen for one generator or both. selectMode stores the mode, copies the
 * matching generator observables into this model's own fields through callbacks, and then attaches
 * the view. applyTimer sends the picked option, or a remove-timer option when a timer is already
 * running, over BLE, and resets the button state two seconds later. The picker list has two empty
 * items at each end, so timerList indexes are two above selectedPosition. showEngineDialog and
 * sendGeneratorShutdown use the same mode to choose their generators.
 */
package com.vallerix.gencontrol.shutdown

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.velvaza.secretsauce.lifecycle.AttachableViewModelRx
import com.squareup.otto.Bus
import com.vallerix.core.inverter.InverterManager
import com.vallerix.core.inverter.GeneratorCommands
import com.vallerix.core.ble.BleCommandSender
import com.vallerix.core.ble.ShutdownOption
import app.ble.generator.InverterSlot as Generator
import com.vallerix.gencontrol.BR
import com.vallerix.gencontrol.R
import com.vallerix.gencontrol.events.ShowShutDownEngineDialogEvent
import com.vallerix.gencontrol.pairing.SplitScreenModeManager
import io.reactivex.Completable
import me.tatarka.bindingcollectionadapter2.ItemBinding
import java.util.Arrays
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class ShutdownTimerModel(
    private val inverters: InverterManager,
    splitScreenModeManager: SplitScreenModeManager,
    private val bleCommandSender: BleCommandSender,
    private val lockTimerAlerts: ObservableBoolean,
    private val bus: Bus
) :
    AttachableViewModelRx<ShutdownTimerView>() {

    var mode = ShutdownMode.BOTH
        private set

    /**
     * Both availability flags are computed once, at construction, from the split-screen state and
     * the generator count; later changes are not reflected.
     */
    val splitScreenAvailable = splitScreenModeManager.currentState().isSplitScreen() && inverters.hasTwoGenerators()

    val timerChecked = ObservableBoolean()

    val timerText = ObservableField<String>("")

    val timerRunning = ObservableBoolean()

    val startText = ObservableInt(R.string.start)

    /**
     * Indexes the ten real options without the padding. The default 4 maps to timerList[6], the
     * 150-minute item.
     */
    var selectedPosition = 4

    val singleScreenAvailable = !splitScreenModeManager.currentState().isSplitScreen() && inverters.hasTwoGenerators()

    val timerItems = ItemBinding
        .of<ShutdownTimerItem> { itemBinding, position, _ ->
            if (selectedPosition == position - 2) {
                itemBinding.set(BR.item, R.layout.item_timer_selected)
            } else {
                itemBinding.set(BR.item, R.layout.item_timer)
                    .bindExtra(BR.listener, object : TimerItemClickListener {
                        override fun onClick() {
                            view?.showTimerSelected(position)
                        }
                    })
            }
        }

    val pendingChange = ObservableBoolean(false)

    val bothModeSelected = ObservableBoolean()

    /**
     * Plain AtomicBoolean rather than an observable, so the view must read it itself; it is also
     * written from the delayed Rx callback in applyTimer.
     */
    val buttonEnabled = AtomicBoolean(true)

    private val emptyItem: ShutdownTimerItem = ShutdownTimerItem(empty = true)

    private val generatorOptions = listOf(
        ShutdownOption.SHUTDOWN_AFTER_30_MIN,
        ShutdownOption.SHUTDOWN_AFTER_60_MIN,
        ShutdownOption.SHUTDOWN_AFTER_90_MIN,
        ShutdownOption.SHUTDOWN_AFTER_120_MIN,
        ShutdownOption.SHUTDOWN_AFTER_150_MIN,
        ShutdownOption.SHUTDOWN_AFTER_180_MIN,
        ShutdownOption.SHUTDOWN_AFTER_210_MIN,
        ShutdownOption.SHUTDOWN_AFTER_240_MIN,
        ShutdownOption.SHUTDOWN_AFTER_270_MIN,
        ShutdownOption.SHUTDOWN_AFTER_300_MIN
    )

    /**
     * Minutes are (index + 1) * 30, giving 30 to 300 in the same order as generatorOptions, and
     * the list holds 14 items in total.
     */
    val timerList: List<ShutdownTimerItem> = listOf(emptyItem, emptyItem) + generatorOptions
        .mapIndexed { index, shutdownOption ->
            ShutdownTimerItem(
                minutes = (index + 1) * 30,
                option = shutdownOption
            )
        } + listOf(emptyItem, emptyItem)

    var timerCancelable = false
        private set

    fun setLockTimerAlerts(visible: Boolean) {
        lockTimerAlerts.set(visible)
    }

    /**
     * The new mode must be set before bindObservables and isReadyToStart, because both read it.
     * onAttach runs last, after the fields are filled.
     */
    fun selectMode(fragment: ShutdownTimerView, newMode: ShutdownMode) {
        mode = newMode
        when (mode) {
            ShutdownMode.FIRST -> inverters.primaryGenerator().run {
                bindObservables(shutdownTimerEnabled(), shutdownTimer().started(), shutdownTimer().minutesLeft())
            }
            ShutdownMode.SECOND -> inverters.secondaryGenerator().run {
                bindObservables(shutdownTimerEnabled(), shutdownTimer().started(), shutdownTimer().minutesLeft())
            }
            ShutdownMode.BOTH -> inverters.run {
                bindObservables(shutdownTimerEnabled(), shutdownTimerStarted(), shutdownTimerMinutesLeft())
            }
        }
        bothModeSelected.set(mode == ShutdownMode.BOTH)
        // Cancelable only when a single generator is targeted and two generators exist.
        timerCancelable = !bothModeSelected.get() && inverters.hasTwoGenerators()
        onAttach(fragment)
    }

    fun showEngineDialog() {
        when (mode) {
            ShutdownMode.FIRST -> bus.post(ShowShutDownEngineDialogEvent(Arrays.asList(Generator.PRIMARY)))
            ShutdownMode.SECOND -> bus.post(ShowShutDownEngineDialogEvent(Arrays.asList(Generator.SECONDARY)))
            ShutdownMode.BOTH -> bus.post(
                ShowShutDownEngineDialogEvent(
                    Arrays.asList(
                        Generator.PRIMARY,
                        Generator.SECONDARY
                    )
                )
            )
        }
    }

    fun sendGeneratorShutdown() {
        when (mode) {
            ShutdownMode.FIRST -> bleCommandSender.shutdownEngine(Generator.PRIMARY)
            ShutdownMode.SECOND -> bleCommandSender.shutdownEngine(Generator.SECONDARY)
            ShutdownMode.BOTH -> listOf(Generator.PRIMARY, Generator.SECONDARY).forEach { bleCommandSender.shutdownEngine(it) }
        }
    }

    private fun bindObservables(
        enabled: ObservableBoolean,
        started: ObservableBoolean,
        remainingMinutes: ObservableInt
    ) {
        bindCallback(enabled, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (sender !is ObservableBoolean) {
                    return
                }
                val enabled = sender.get()
                timerChecked.set(enabled)
            }
        })
        // Seeds the current value, because the callback only fires on later changes.
        timerChecked.set(enabled.get())
        // When the timer is unavailable, only the enabled flag is tracked. timerRunning, startText
        // and timerText keep whatever values they last had.
        if (!isReadyToStart()) {
            return
        }

        bindCallback(started, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (sender !is ObservableBoolean) {
                    return
                }
                val started = sender.get()
                // A running timer disables the button, and the label switches to cancel.
                buttonEnabled.set(!started)
                startText.set(if (started) R.string.cancel_timer else R.string.start)
                timerRunning.set(started)
            }
        })
        startText.set(if (started.get()) R.string.cancel_timer else R.string.start)
        timerRunning.set(started.get())

        bindCallback(remainingMinutes, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val minutes = sender as? ObservableInt ?: return
                timerText.set(TimerTextFormatter.format(minutes.get()))
            }
        })
        timerText.set(TimerTextFormatter.format(remainingMinutes.get()))
    }

    fun isReadyToStart(): Boolean {
        return when (mode) {
            ShutdownMode.FIRST -> inverters.primaryGenerator().run(GeneratorCommands::isShutdownTimerAvailable)
            ShutdownMode.SECOND -> inverters.secondaryGenerator().run(GeneratorCommands::isShutdownTimerAvailable)
            // all() returns true for an empty generator list.
            ShutdownMode.BOTH -> inverters.generators().all(GeneratorCommands::isShutdownTimerAvailable)
        }
    }

    fun updateButtonEnabled() {
        // The button is usable only when the timer switch is on and no timer is running.
        buttonEnabled.set(timerChecked.get() && !timerRunning.get())
    }

    fun applyTimer() {
        // Disabled at once so repeated taps send nothing until the delayed reset below.
        buttonEnabled.set(false)
        // Adding 2 skips the leading empty items, so selectedPosition 0 reads the 30-minute item.
        val selectedTimer = timerList[selectedPosition + 2]

        pendingChange.set(true)
        // While a timer is running the tap cancels it. A null option sends nothing, but the
        // pending state and the delayed reset still run.
        val message =
            if (!timerRunning.get()) selectedTimer.option else ShutdownOption.SHUTDOWN_REMOVE_TIMER
        if (message != null) {
            when (mode) {
                ShutdownMode.FIRST -> bleCommandSender.setShutdownTimer(Generator.PRIMARY, message)
                ShutdownMode.SECOND -> bleCommandSender.setShutdownTimer(Generator.SECONDARY, message)
                // BOTH sends to every Generator value, while sendGeneratorShutdown lists PRIMARY
                // and SECONDARY explicitly.
                ShutdownMode.BOTH -> Generator.values().forEach {
                    bleCommandSender.setShutdownTimer(it, message)
                }
            }
        }

        // After two seconds the button is re-enabled only if no timer is running by then. The
        // subscription is not stored, so it is not cancelled when the view detaches.
        Completable.timer(2, TimeUnit.SECONDS)
            .subscribe {
                buttonEnabled.set(!timerRunning.get())
                pendingChange.set(false)
            }
    }

    companion object

}
