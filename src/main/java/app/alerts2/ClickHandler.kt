/*
 * Adapts a Kotlin lambda to a View click listener, passing the clicked view through.
 */
package app.alerts2

import android.view.View

class ClickHandler(private val callback: (View?) -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        callback.invoke(v)
    }
}
