/*
 * Wraps DataBindingUtil so callers get typed bindings. setContentViewBinding installs a layout as
 * an activity's content. inflateBinding inflates a layout and at once assigns a view model to one
 * binding variable. The object repeats both for callers that name a holder and delegates to the
 * top-level functions.
 */
package app.binding2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.nav.FragmentNavigator

fun <BINDING : ViewDataBinding> FragmentActivity.setContentViewBinding(layoutId: Int): BINDING = DataBindingUtil.setContentView<BINDING>(this, layoutId)

fun <BINDING : ViewDataBinding> inflateBinding(inflater: LayoutInflater,
                                               container: ViewGroup?,
                                               layoutId: Int,
                                               viewModel: Any,
                                               variableId: Int = FragmentNavigator.viewModelId,
                                               attachToRoot: Boolean = false): BINDING {

    val binding = DataBindingUtil.inflate<BINDING>(inflater, layoutId, container, attachToRoot)
    // setVariable returns false instead of failing when the layout declares no variable with this
    // id, so a wrong variableId leaves the view model unset without an error.
    binding.setVariable(variableId, viewModel)
    return binding
}

/**
 * The same helpers for callers that name the holder: DataBindingHelper.setContentView(activity, layoutId).
 */
object DataBindingHelper {

    /**
     * Fixes BINDING to ViewDataBinding so callers need no type argument.
     */
    fun setContentView(activity: FragmentActivity, layoutId: Int): ViewDataBinding = activity.setContentViewBinding(layoutId)

    fun <BINDING : ViewDataBinding> setContentViewBinding(activity: FragmentActivity, layoutId: Int): BINDING =
            activity.setContentViewBinding(layoutId)

    /**
     * Always binds under FragmentNavigator.viewModelId, with attachToRoot false.
     */
    fun <BINDING : ViewDataBinding> inflateBinding(inflater: LayoutInflater,
                                                   container: ViewGroup?,
                                                   layoutId: Int,
                                                   viewModel: Any): BINDING =
            app.binding2.inflateBinding(inflater, container, layoutId, viewModel)
}
