/*
 * Draws segmentsCount rounded bars from left to right, each filling once progress exceeds its
 * share of 100. With 10 segments, progress 35 fills bars 0 to 3.
 */
package com.vallerix.gencontrol.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

class PowerBarsView(context: Context, attrs: AttributeSet?) : BarGaugeView(context, attrs) {
    override fun drawSegments(canvas: Canvas) {
        for (i in 0 until segmentsCount) {
            barRect.left = paddingLeft + (segmentWidth + spaceWidth) * i
            barRect.top = 0F + barsTopY
            barRect.right = barRect.left + segmentWidth
            barRect.bottom = barsTopY + segmentHeight - 1 - indicatorGap

            val level = 100f / segmentsCount
            val redLevel = segmentsCount - 1
            val paint = when {
                progress > i*level -> fullSegmentPaint
                // Only the last bar uses the red empty paint, and only while it is unfilled.
                i == redLevel -> emptySegmentRedPaint
                else -> emptySegmentPaint
            }

            canvas.drawRoundRect(
                barRect,
                cornerRadius, cornerRadius,
                paint
            )
            // In the blink phase, once progress reaches 90, the bar at index spacesCount is drawn
            // again after insetBarRect, using blinkStroke and half the corner radius.
            if (blinkingEnable && i == spacesCount && progress >= 90f) {
                insetBarRect()
                canvas.drawRoundRect(
                    barRect,
                    halfCornerRadius,
                    halfCornerRadius,
                    blinkStroke)
            }

        }
    }
}
