/*
 * Wraps a lambda as a View click listener, forwarding the clicked view.
 */
package app.alerts2

import android.view.View

class ViewClickListener(private val callback: (View?) -> Unit) : View.OnClickListener {

    override fun onClick(view: View?) {
        callback.invoke(view)
    }
}
