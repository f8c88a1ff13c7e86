/*
 * Forwards every click to the lambda and discards its return value.
 */
package app.ui.click

import android.view.View

class ViewClickAdapter(private val clickHandler: (View?) -> Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        clickHandler(view)
    }
}
