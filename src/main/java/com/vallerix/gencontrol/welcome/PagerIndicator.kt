/*
 * Shows a horizontal row of radio buttons, one per page, to mark the current page. The count comes
 * from a layout attribute (default 5) or from setPagesCount, and each change clears and
 * re-inflates every button.
 */
package com.vallerix.gencontrol.welcome

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.vallerix.gencontrol.R

class PagerIndicator : RadioGroup {
    companion object {
        val defaultPages: Int = 5
    }

    /**
     * Page count; it also bounds selectPage.
     */
    private var builder: Int = defaultPages

    constructor(context: Context) : super(context) {
        applyAttributes(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs, 0)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyle: Int) {
        // Don't do anything if we're in the GUI editor
        if (isInEditMode) return

        orientation = LinearLayout.HORIZONTAL
        val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.PagerIndicator,
                defStyle, 0)

        // Index 0 of the PagerIndicator styleable holds the page count
        builder = a.getInteger(
                0,
                defaultPages)

        buildIndicators()
        a.recycle()
    }

    private fun buildIndicators() {
        val inflater = LayoutInflater.from(this.context)
        this.removeAllViews();
        // A count of zero or less gives an empty range and no buttons.
        for(page in 0..builder-1) {
            val indicator = inflater.inflate(R.layout.single_page_indicator, this, false) as RadioButton
            // The id equals the page index, so selectPage can pass page straight to check.
            indicator.id = page
            this.addView(indicator)
        }
    }

    fun setPagesCount(count: Int) {
        builder = count
        buildIndicators()
    }

    public fun selectPage(page: Int) {
        // Out-of-range pages are ignored, keeping the current selection.
        if (page >= 0 && page < builder)
            this.check(page)
    }
}
