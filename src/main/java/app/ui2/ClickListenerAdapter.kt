/*
 * Wraps a Kotlin lambda as a View.OnClickListener and passes it the clicked view.
 */
package app.ui2

import android.view.View

class ClickListenerAdapter(private val listener: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        listener(v)
    }
}
