/*
 * Holds one battery's display flags and the screen rectangles computed for it, and answers taps on
 * its tip. layout has to run before the rectangles or toggleIfHit are used, because all bounds
 * start as zero rectangles. Clearing isSelectable also clears isSelected, and clearing isSelected
 * clears isToggled.
 */
package com.vallerix.gencontrol.views

import android.graphics.RectF

/**
 * level decides, through the companion arrays, which side the tip and the icon go on. xScale,
 * yStep and lineScale are fractions that layout applies to the size and height it is given.
 */
class BatteryState(
    val level: Int,
    private val xScale: Float,
    private val yStep: Float,
    private val lineScale: Float
) {
    var stage: Int = 0
    var isLocked = false
    var isFlagged = false
    var isVisible = false
    var isHighlighted = false
    var isEnabled = false
    var isSelectable: Boolean = false
        set(value) {
            if (!value) {
                isSelected = false
            }
            field = value
        }
    var isSelected: Boolean = false
        set(value) {
            if (!value) {
                isToggled = false
            }
            field = value
        }

    var isToggled: Boolean = false
    var scale: Float = 0f
        private set
    private var anchorX: Float = 0f
    private var anchorY: Float = 0f
    val iconBounds = RectF()
    val bodyBounds = RectF()
    val knobBounds = RectF()
    private val hitBounds = RectF()
    val tipBounds = RectF()
    val isLeftAligned = level in oddSteps
    private val upward = level in mixedSteps

    /**
     * Flips the toggle only for a selected, unlocked battery tapped inside its tip area, and
     * returns whether it flipped. Before layout the hit area is empty, so the call returns false.
     */
    fun toggleIfHit(x: Float, y: Float) : Boolean {
        val touched = hitBounds.contains(x, y)
        if (!isSelected || !touched || isLocked) {
            return false
        }
        isToggled = !isToggled
        return true
    }

    /**
     * The body is anchored at x + size * xScale, height * yStep; for example, size 500 and height
     * 1000 give a body 106 wide and 109 tall. The icon is a strip 0.023 * size wide and 0.053 *
     * height tall, placed below the body for levels 3, 4, 7 and 8 and above it otherwise.
     */
    fun layout(index: Int, height: Int, size: Float, x: Float) {
        anchorX = x + size * xScale
        anchorY = height * yStep

        bodyBounds.set(
            anchorX, anchorY, anchorX + size * 0.212f,
            anchorY + height * 0.109f)
        iconBounds.set(
            bodyBounds.left + bodyBounds.width() * 0.158f,
            if (upward) bodyBounds.bottom + bodyBounds.height() * 0.045f
            else bodyBounds.top - bodyBounds.height() * 0.045f - height * 0.053f,
            bodyBounds.left + bodyBounds.width() * 0.158f + size * 0.023f,
            if (upward) bodyBounds.bottom + bodyBounds.height() * 0.045f + height * 0.053f
            else bodyBounds.top - bodyBounds.height() * 0.045f)
        val knobSize = 0.102f * size
        knobBounds.set(
            bodyBounds.centerX() - knobSize / 2,
            bodyBounds.centerY() - knobSize / 2,
            bodyBounds.centerX() + knobSize / 2,
            bodyBounds.centerY() + knobSize / 2)

        // The tip is a square whose side is 0.593 of the body's height. It sits 0.15 body widths
        // outside the body, on the left for levels 1, 3, 5 and 7 and on the right otherwise. Its
        // top is at height * lineScale, independent of the body's row.
        val tipSize = bodyBounds.height() * 0.593f
        val tipX =  if (isLeftAligned) {
            bodyBounds.left - bodyBounds.width() * 0.15f - tipSize
        } else {
            bodyBounds.right + bodyBounds.width() * 0.15f
        }

        hitBounds.set(tipX, height * lineScale,
            tipX + tipSize, height * lineScale + tipSize)
        // tipBounds copies hitBounds, so the drawn tip and the tap area match.
        tipBounds.set(hitBounds)
    }

    companion object {
        private val oddSteps = arrayOf(1, 3, 5, 7)
        private val mixedSteps = arrayOf(3, 4, 7, 8)
    }
}
