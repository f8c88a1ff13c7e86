package app.model

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.log.Logger
import q8.l_2
import t8.c_2
import v8.e_2
import java.util.concurrent.TimeUnit

class BlinkController(appInFront: ObservableBoolean) {
    val blink = ObservableBoolean()
    private var timer: c_2? = null

    init {
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender is ObservableBoolean) {
                   if (sender.get()) {
                                    // Only one timer runs at a time, so repeated true values don't
                                    // stack ticks.
                                    when (timer) {
                                        null ->
                                            timer = l_2.Y(500, TimeUnit.MILLISECONDS)
                                                    .w0(BlinkTick())
                                        else -> Logger.log("blink timer already running")
                                    }
                                } else {
                                    timer?.h()
                                    // Set back to null so the next true starts a new timer.
                                    timer = null
                                }
                }
            }
        }.apply {
            appInFront.addOnPropertyChangedCallback(this)
            // Applied once at once, so a starting true value starts blinking without waiting for a
            // change.
            onPropertyChanged(appInFront, 0)
        }
    }

    private inner class BlinkTick : e_2<Long> {
        override fun accept(t: Long?) {
            blink.toggle()
        }
    }

    companion object
}
