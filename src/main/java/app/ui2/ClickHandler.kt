/*
 * Adapts a UnaryFunction into a click listener and passes it the clicked view.
 */
package app.ui2

import android.view.View
import app.function.UnaryFunction

class ClickHandler(private val listener: UnaryFunction<View, Unit>) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.apply2(v)
    }
}
