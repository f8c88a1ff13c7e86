package com.vallerix.gencontrol.views

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.vallerix.gencontrol.R

private const val DIMMED_ALPHA = 0.45f

/**
 * Full alpha when [enabled], faded otherwise; the enabled state itself is left alone.
 */
fun applyDimmedAlpha(view: View, enabled: Boolean) {
    view.alpha = if (enabled) 1f else DIMMED_ALPHA
}

fun setEnabledState(view: View, enabled: Boolean) {
    view.isEnabled = enabled
    applyDimmedAlpha(view, enabled)
}

/**
 * The helper view shows while [charging] is set and [view] itself is shown.
 */
fun bindHelper(view: View, charging: Boolean, helper: View) {
    helper.visibility = if (charging && view.visibility == View.VISIBLE) View.VISIBLE else View.GONE
}

fun setTextColorRes(view: TextView, colorRes: Int) {
    view.setTextColor(ContextCompat.getColor(view.context, colorRes))
}

/**
 * Hangs [view] under the view [anchorId] of [root], or under the top of [root] when [anchorId] is 0 or not in it.
 */
private fun placeBelow(view: View, anchorId: Int, root: ConstraintLayout) {
    val params = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
    val anchor = if (anchorId != 0) root.findViewById<View>(anchorId) else null
    if (anchor != null) {
        params.topToTop = ConstraintLayout.LayoutParams.UNSET
        params.topToBottom = anchorId
    } else {
        params.topToBottom = ConstraintLayout.LayoutParams.UNSET
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
    }
    view.layoutParams = params
}

/**
 * The shutdown timer's icon: under the cancel button while a timer is set, else under the engine hint when that
 * shows, else at the top.
 */
fun constrainShutdownLabels(view: View, hasTimer: Boolean, engineDependent: Boolean, root: ConstraintLayout) {
    placeBelow(view, when {
        hasTimer -> R.id.shutdown_timer_cancel_btn
        engineDependent -> R.id.shutdown_timer_hint_tv
        else -> 0
    }, root)
}

/**
 * The shutdown timer's time text: under the identify button when the mode switch shows, else under the cancel
 * button while a timer is set, else at the top.
 */
fun constrainChecksums(view: View, hasTimer: Boolean, showModeSwitch: Boolean, root: ConstraintLayout) {
    placeBelow(view, when {
        showModeSwitch -> R.id.shutdown_timer_identify_tv
        hasTimer -> R.id.shutdown_timer_cancel_btn
        else -> 0
    }, root)
}

/**
 * The shutdown timer's picker: under the identify button when the mode switch shows, else under the cancel button.
 */
fun constrainBelowIdentify(view: View, showModeSwitch: Boolean, root: ConstraintLayout) {
    placeBelow(view, if (showModeSwitch) R.id.shutdown_timer_identify_tv else R.id.shutdown_timer_cancel_btn, root)
}
