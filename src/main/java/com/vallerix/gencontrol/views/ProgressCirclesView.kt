package com.vallerix.gencontrol.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of circles, one of them lit in turn while the view is shown: an activity indicator.
 */
class ProgressCirclesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }
    private var lit = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = width / CIRCLES.toFloat()
        val radius = minOf(step, height.toFloat()) * 0.3f
        for (i in 0 until CIRCLES) {
            paint.alpha = if (i == lit) 255 else 80
            canvas.drawCircle(step * (i + 0.5f), height / 2f, radius, paint)
        }
        if (isShown) {
            lit = (lit + 1) % CIRCLES
            postInvalidateDelayed(STEP_MS)
        }
    }

    companion object {
        private const val CIRCLES = 3
        private const val STEP_MS = 300L
    }
}
