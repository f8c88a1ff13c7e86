package com.vallerix.gencontrol.views

import android.graphics.RectF

/**
 * One battery bank of BatteryStatusView: its state and where its parts go. [x] and [y] place the bank's bars in
 * percent of the battery image's width and of the view's height; [tooltipWidth] is the width of its tooltip.
 */
class BatteryBankItem(
    val bankId: String,
    private val x: Float,
    private val y: Float,
    private val tooltipWidth: Float,
    val isLeftAligned: Boolean = true
) {
    var bankNumber = 0
    var isLocked = false
    var isHighlighted = false
    var isSelectable = false
    var isActive = false
    /** The tooltip is open. */
    var isOn = false

    /** Left edge of the bars. */
    var centerX = 0f
        private set
    /** Bottom of the bars. */
    var centerY = 0f
        private set

    /** The bars, where the charging mark goes. */
    val barRect = RectF()
    /** The bank's icon under its bars. */
    val labelRect = RectF()
    /** The error mark beside the bars, which a tap opens the tooltip from. */
    val hitRect = RectF()
    val tooltipRect = RectF()
    val labelCenterX: Float get() = tooltipRect.centerX()

    fun layout(width: Int, height: Int, imageSize: Float, imageLeft: Float, barWidth: Float, barGap: Float,
               segmentSpacing: Float) {
        centerX = imageLeft + imageSize * x / 100f
        centerY = height * y / 100f
        val barsTop = centerY - 4 * barGap - 3 * segmentSpacing
        barRect.set(centerX, barsTop, centerX + barWidth, centerY)
        labelRect.set(centerX - barWidth / 2, centerY + segmentSpacing, centerX + barWidth * 1.5f,
            centerY + segmentSpacing + barWidth * 2)
        val markLeft = if (isLeftAligned) centerX + barWidth * 1.5f else centerX - barWidth * 2
        hitRect.set(markLeft, barsTop, markLeft + barWidth * 1.5f, barsTop + barWidth * 1.5f)
        val tooltipLeft = (if (isLeftAligned) centerX - barWidth else centerX + barWidth * 2 - tooltipWidth)
            .coerceIn(0f, maxOf(0f, width - tooltipWidth))
        tooltipRect.set(tooltipLeft, barsTop - tooltipWidth * 0.6f, tooltipLeft + tooltipWidth, barsTop)
    }

    /**
     * A tap on the error mark of an old battery opens or closes the tooltip; returns whether it did.
     */
    fun handleTouch(x: Float, y: Float): Boolean {
        if (!isSelectable || isLocked || !hitRect.contains(x, y)) return false
        isOn = !isOn
        return true
    }
}
