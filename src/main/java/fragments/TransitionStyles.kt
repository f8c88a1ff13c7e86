package fragments

import androidx.annotation.StyleRes

/**
 * Transition styles for fragment transactions. The app defines no style of its own, so the default
 * is 0: the transition set with setTransition is used as it is.
 */
object TransitionStyles {
    @StyleRes
    val defaultStyle: Int = 0
}
