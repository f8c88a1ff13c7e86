package com.velvaza.secretsauce.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A frame whose content can be covered by a wait overlay: a progress spinner drawn over the children.
 */
class WaitLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val progress = ProgressBar(context).apply { visibility = View.GONE }

    init {
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun showWait() {
        progress.visibility = View.VISIBLE
        // Children inflated after init would otherwise be drawn over the spinner.
        progress.bringToFront()
    }

    fun hideWait() {
        progress.visibility = View.GONE
    }
}
