/*
 * Adapts a (View) -> Unit lambda to View.OnClickListener, passing the clicked view through.
 */
package app.ui2

import android.view.View

class LambdaClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        action(v)
    }
}
