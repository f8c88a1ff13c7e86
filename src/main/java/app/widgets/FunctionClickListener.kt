/*
 * Adapts a lambda to View.OnClickListener and ignores the lambda's return value.
 */
package app.widgets

import android.view.View

class FunctionClickListener(private val action: (View?) -> Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        action(view)
    }
}
