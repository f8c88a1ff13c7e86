/*
 * Flips the public blinking flag every 500 ms while appInFront is true and stops when it turns
 * false. The init block registers a change callback on appInFront, then calls it once by hand so
 * the current value takes effect at once. The callback keeps at most one RxJava interval in timer,
 * creating it on true and disposing it on false. Each tick flips blinking through the toggle
 * extension, by default on RxJava's computation scheduler.
 */
package app.model

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.log.Logger
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class BlinkController(appInFront: ObservableBoolean) {
    val blinking = ObservableBoolean()
    private var timer: Disposable? = null

    init {
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender is ObservableBoolean) {
                   if (sender.get()) {
                                    // A repeated true notification while timer is set only logs,
                                    // so two intervals never run together.
                                    when (timer) {
                                        null ->
                                            timer = io.reactivex.Observable.interval(500, TimeUnit.MILLISECONDS)
                                                    .subscribe(BlinkTick())
                                        else -> Logger.log("blink timer already running")
                                    }
                                } else {
                                    timer?.dispose()
                                    // Clearing the field lets the next true start a fresh
                                    // interval.
                                    timer = null
                                }
                }
            }
        }.apply {
            appInFront.addOnPropertyChangedCallback(this)
            onPropertyChanged(appInFront, 0)
        }
    }

    private inner class BlinkTick : Consumer<Long> {
        override fun accept(t: Long?) {
            blinking.toggle()
        }
    }

    companion object
}
