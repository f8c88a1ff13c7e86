package app.monitor

import o9.a_2
import q8.l_2
import java.util.concurrent.TimeUnit

fun <T> DeviceListenerViewModel<T>.logPowerPeriodically(onEventLog: () -> Unit) {
    // The callback fires every 5 minutes; the disposable goes to n rather than being kept here.
    val disposable = l_2.Z(5, TimeUnit.MINUTES, a_2.c())
        .w0 { onEventLog() }
    n(disposable)
}
