/*
 * Adapts a lambda to View.OnClickListener, passing each clicked view to the callback.
 */
package app.shutdown.timer

import android.view.View

class ModeClickListener(private val callback: (View) -> Unit): View.OnClickListener  {
    override fun onClick(v: View) {
        callback(v)
    }
}
