/*
 * Fragment and dialog helpers for a FragmentActivity. They pop the back stack while dismissing the
 * soft keyboard, and they show a dialog under a tag after removing any fragment that already holds
 * that tag. They also build a replace or add transaction with optional transition animations.
 */
package app.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import fragments.ContainerConfig
import fragments.TransitionStyles

fun FragmentActivity.popBackStackAndHideKeyboard() {
    supportFragmentManager.popBackStack()
    hideKeyboard()
}

fun FragmentActivity.hideKeyboard() {
    // Hiding the keyboard needs the focused view's window token, so nothing happens when no view
    // has focus.
    currentFocus?.let {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            it.windowToken, 0
        )
    }
}

fun showDialogReplacing(activity: FragmentActivity, dialog: DialogFragment,tagUid:String) = with(activity) {
    // Replace the current instance with whatever is passed if there is already
    // an instance displayed
    val transaction = supportFragmentManager.beginTransaction()
    // Removal and show share one transaction, so the old fragment under this tag and the new
    // dialog switch together.
    val prev = supportFragmentManager.findFragmentByTag(tagUid)
    if (prev != null) {
        transaction.remove(prev)
    }
    dialog.show(transaction, tagUid)
}

@SuppressLint("ResourceType")
fun replaceFragment(
    activity: FragmentActivity, fragment: Fragment, addToBackStack: Boolean,
    replace: Boolean = true, animation: Array<Int>? = null,
    containerId: Int = ContainerConfig.current.resolveContainerId()
) {
    val transaction = activity.supportFragmentManager.beginTransaction()
    if (animation != null) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.setTransitionStyle(TransitionStyles.defaultStyle)
        // Two ids set the enter and exit animations, and four ids add pop-enter and pop-exit. Any
        // other size keeps only the transition and style set above.
        if(animation.size == 2)
            transaction.setCustomAnimations(animation[0], animation[1])
        else if(animation.size == 4)
            transaction.setCustomAnimations(animation[0], animation[1], animation[2], animation[3])
    }
    if (replace)
        transaction.replace(containerId, fragment)
    else
        transaction.add(containerId, fragment)

    if(addToBackStack)
        transaction.addToBackStack(null)
        transaction.commit()
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)

}
