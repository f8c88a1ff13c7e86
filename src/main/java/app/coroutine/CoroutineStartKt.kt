/*
 * Starts a suspend block or continuation through its dispatcher with cancellation support,
 * resuming it with Unit. Any exception thrown while creating, intercepting or resuming goes to a
 * completion continuation as a failure instead of reaching the caller.
 */
package app.coroutine

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

internal fun <R, T> startCoroutineCancellable(
    block: suspend R.() -> T, receiver: R, completion: Continuation<T>,
    onCancellation: ((Throwable) -> Unit)? = null
) {
    try {
        val probeCompletion = block.createCoroutineUnintercepted(receiver, completion).intercepted()
        probeCompletion.resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}

/**
 * Failures are reported to completion2, not to the continuation being resumed.
 */
internal fun startCoroutineCancellableUnit(completion: Continuation<Unit>, completion2: Continuation<*>) {
    try {
        val probeCompletion = completion.intercepted()
        probeCompletion.resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion2.resumeWith(Result.failure(e))
    }
}
