package app.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import fragments.ContainerConfig
import fragments.TransitionStyles

fun FragmentActivity.popBackStackAndHideKeyboard() {
    supportFragmentManager.V0()
    hideKeyboard()
}

fun FragmentActivity.hideKeyboard() {
    // Does nothing when no view has focus, since the focused view's window token is needed.
    currentFocus?.let {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            it.windowToken, 0
        )
    }
}

fun FragmentActivity.showDialogReplacing(dialog: DialogFragment,tagUid:String) {
    // Replace the current instance with whatever is passed if there is already
    // an instance displayed
    val transaction = supportFragmentManager.m()
    val prev = supportFragmentManager.i0(tagUid)
    if (prev != null) {
        transaction.p(prev)
    }
    // The dialog is shown under tagUid, so later calls with the same tag use the same key.
    dialog.show(transaction, tagUid)
}

@SuppressLint("ResourceType")
fun FragmentActivity.replaceFragment(
    fragment: Fragment, addToBackStack: Boolean,
    replace: Boolean = true, animation: Array<Int>? = null,
    containerId: Int = ContainerConfig.current.resolveContainerId()
) {
    val transaction = supportFragmentManager.m()
    // The animation array must hold exactly 2 or 4 entries; any other size sets no custom
    // animations.
    if (animation != null) {
        transaction.w(4097)
        transaction.x(TransitionStyles.defaultStyle)
        if(animation.size == 2)
            transaction.setCustomAnimations(animation[0], animation[1])
        else if(animation.size == 4)
            transaction.setCustomAnimations(animation[0], animation[1], animation[2], animation[3])
    }
    if (replace)
        transaction.q(containerId, fragment)
    else
        transaction.b(containerId, fragment)

    if(addToBackStack)
        transaction.g(null)
        transaction.i()
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)

}
