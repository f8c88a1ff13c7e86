package app.ui3

import androidx.fragment.app.DialogFragment
import com.velvaza.secretsauce.lifecycle.a_2
import theme.ThemeIds

open class AttachableFragment: DialogFragment() {

    private var boundLifecycle: a_2<*>? = null

    override fun Z0() {
        boundLifecycle?.onDetach()
        super.Z0()
    }

    override fun d2(): Int {
        return ThemeIds.dialogTheme
    }

    /**
     * Only the latest lifecycle is kept; attaching another replaces it without detaching the
     * earlier one.
     */
    fun <V> a_2<V>.attachLifecycle(value: V) {
        onAttach(value)
        boundLifecycle = this
    }
}
