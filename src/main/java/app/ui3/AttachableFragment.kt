/*
 * Dialog fragment with a fixed theme. When the fragment stops, it detaches the view model last
 * bound through attachLifecycle.
 */
package app.ui3

import androidx.fragment.app.DialogFragment
import com.velvaza.secretsauce.lifecycle.AttachableViewModel
import theme.ThemeIds

open class AttachableFragment: DialogFragment() {

    private var boundLifecycle: AttachableViewModel<*>? = null

    override fun onStop() {
        boundLifecycle?.onDetach()
        super.onStop()
    }

    override fun getTheme(): Int {
        return ThemeIds.dialogTheme
    }

    fun <V> AttachableViewModel<V>.attachLifecycle(value: V) {
        onAttach(value)
        // Only one reference is kept, so a later call replaces which view model onStop detaches.
        boundLifecycle = this
    }
}
