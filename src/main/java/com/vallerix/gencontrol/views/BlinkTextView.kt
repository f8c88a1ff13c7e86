/*
 * Shows or hides text either from shouldBeVisible or, while alertFlag is set, from the blink phase
 * passed to updateVisibility. It uses INVISIBLE, so hidden text keeps its layout space.
 */
package com.vallerix.gencontrol.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class BlinkTextView : AppCompatTextView {

    var alertFlag = false
    var shouldBeVisible = true
        set(value) {
            field = value
            visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
            super(context, attrs, defStyle)

    /**
     * Setting alertFlag alone changes nothing until this is called.
     */
    fun updateVisibility(blinkState: Boolean) {
        if (!alertFlag) {
            visibility = if (shouldBeVisible) View.VISIBLE else View.INVISIBLE
            return
        }
        visibility = if (blinkState) View.VISIBLE else View.INVISIBLE

    }
}
