package com.vallerix.gencontrol.views

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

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
