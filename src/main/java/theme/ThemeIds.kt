package theme

import androidx.annotation.StyleRes
import com.vallerix.gencontrol.R

/**
 * Themes the app's screens ask for by role.
 */
object ThemeIds {
    /** The theme of the app's dialog fragments (AttachableFragment). */
    @StyleRes
    val dialogTheme: Int = R.style.DialogStyle
}
