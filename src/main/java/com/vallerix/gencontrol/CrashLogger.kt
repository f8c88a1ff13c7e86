/*
 * Forwards each throwable it receives to Crashlytics as a recorded non-fatal exception.
 */
package com.vallerix.gencontrol

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal object CrashLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
