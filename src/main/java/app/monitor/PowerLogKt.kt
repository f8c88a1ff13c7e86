/*
 * Calls onEventLog every five minutes on the io scheduler, first after five minutes, until the
 * view model disposes the bound subscription.
 */
package app.monitor

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun <T> DeviceListenerViewModel<T>.logPowerPeriodically(onEventLog: () -> Unit) {
    val disposable = Observable.interval(5, TimeUnit.MINUTES, Schedulers.io())
        .subscribe { onEventLog() }
    bindDisposable(disposable)
}
