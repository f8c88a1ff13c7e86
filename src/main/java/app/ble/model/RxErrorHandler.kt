package app.ble.model

import java.io.IOException
import java.net.SocketException

/**
 * Registers a global handler for exceptions that could not be delivered.
 * Here we are adding error handler that will crash the app on likely bugs, so that
 * we don't lose that unexpected exceptions. Other unknown errors go to [unknownErrorReporter].
 */
fun registerErrorHandler(unknownErrorReporter: (Throwable) -> Unit) = n9.a_2.A { e: Throwable -> handleUndeliverable(unknownErrorReporter, e) }

private fun handleUndeliverable(unknownErrorReporter: (Throwable) -> Unit, throwable: Throwable) {
    // Unwraps one level only. If the wrapper has no cause, rootCause is null, passes every check
    // below and is reported.
    val rootCause = if (throwable is u8.f_2) throwable.cause else throwable
    if (rootCause is IOException || rootCause is SocketException || rootCause is x5.f_2) {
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
    jb.a_2.a.j(rootCause, "Undeliverable exception received, not sure what to do $throwable, $rootCause")
    // The reporter receives the original throwable with any wrapper, not rootCause.
    unknownErrorReporter(throwable)
}
