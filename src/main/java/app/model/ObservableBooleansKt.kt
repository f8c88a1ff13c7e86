/*
 * Inverts an ObservableBoolean in place; the value always changes, so set notifies its callbacks.
 */
package app.model

import androidx.databinding.ObservableBoolean

fun ObservableBoolean.toggle() {
    set(!get())
}
