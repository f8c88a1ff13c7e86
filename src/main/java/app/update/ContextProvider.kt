/*
 * Declares an interface that supplies an Android Context to its implementers' callers.
 */
package app.update

import android.content.Context

interface ContextProvider {
    fun getContext(): Context
}
