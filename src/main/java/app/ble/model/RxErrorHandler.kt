package app.ble.model

import app.log.Logger
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.net.SocketException

object RxErrorHandler {

/**
 * Registers a global handler for exceptions that could not be delivered.
 * Here we are adding error handler that will crash the app on likely bugs, so that
 * we don't lose that unexpected exceptions. Other unknown errors go to [unknownErrorReporter].
 */
fun registerErrorHandler(unknownErrorReporter: (Throwable) -> Unit) = RxJavaPlugins.setErrorHandler { e: Throwable -> handleUndeliverable(unknownErrorReporter, e) }

private fun handleUndeliverable(unknownErrorReporter: (Throwable) -> Unit, throwable: Throwable) {
    // Unwraps one level only. If the wrapper has no cause, rootCause is null, passes every check
    // below and is reported.
    val rootCause = if (throwable is UndeliverableException) throwable.cause else throwable
    if (rootCause is IOException || rootCause is SocketException || rootCause is BleDisconnectedException) {
        // ignored: I/O and network problems
        return
    }
    if (rootCause is InterruptedException) {
        // ignored: blocking code was interrupted
        return
    }
    if (rootCause is NullPointerException || rootCause is IllegalArgumentException) {
        // likely a bug, let the app crash
        Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), rootCause)
        return
    }
    if (rootCause is IllegalStateException) {
        // let the app crash
        Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), rootCause)
        return
    }
    Logger.broadcaster.errorThrowableMessage(rootCause, "Undeliverable exception received, not sure what to do $throwable, $rootCause")
    // The reporter receives the original throwable with any wrapper, not rootCause.
    unknownErrorReporter(throwable)
}
}
