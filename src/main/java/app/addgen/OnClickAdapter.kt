/*
 * Adapts a Kotlin function to View.OnClickListener and discards whatever the function returns.
 */
package app.addgen

import android.view.View

class OnClickAdapter(private val action: (View) -> Any) : View.OnClickListener {
    override fun onClick(v: View) {
        action(v)
    }
}
