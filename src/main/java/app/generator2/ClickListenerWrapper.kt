/*
 * Wraps a function that takes a View as a View.OnClickListener, passing each clicked view to it.
 */
package app.generator2

import android.view.View

class ClickListenerWrapper(
    private val action: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        action(view)
    }
}
