package com.vallerix.gencontrol.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.ble.protocol.BatteryStatus
import app.ui3.observeView

/**
 * The eight battery bays of the station, two columns of four: each bay shows the frame of its battery's state.
 * Toggling blinkingEnable alternates the frames of charging and flagged batteries.
 */
class RYI818BGBatteryBayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var blinkingEnable by observeView(false)

    private val bitmaps = BatteryBitmaps(context)

    /**
     * Bay n (1..8) is state n - 1: odd bays in the left column, even ones in the right, rows from the top.
     */
    private val bays = (1..8).map { level ->
        val row = ROW_STEPS[(level - 1) / 2]
        BatteryState(level, COLUMN_SCALES[(level - 1) % 2], row, row)
    }

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    /**
     * Shows [status] in the bay whose number is its sequence; an unknown sequence changes nothing.
     */
    fun setupBank(status: BatteryStatus) {
        bays.find { it.level == status.sequence }?.apply {
            isSelectable = !status.empty
            isLocked = status.charging
            isFlagged = status.lowBattery || status.batteryFault || status.lowTemp || status.highTemp
            stage = (status.powerLevel / 20).coerceIn(0, 4)
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val size = minOf(w.toFloat(), h * WIDTH_PER_HEIGHT)
        val x = (w - size) / 2
        bays.forEachIndexed { index, bay -> bay.layout(index, h, size, x) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (bay in bays) {
            canvas.drawBitmap(bitmaps.getFrame(bay, blinkingEnable), bitmaps.bounds, bay.bodyBounds, bitmapPaint)
        }
    }

    companion object {
        private val COLUMN_SCALES = floatArrayOf(0.2f, 0.588f)
        private val ROW_STEPS = floatArrayOf(0.1f, 0.32f, 0.54f, 0.76f)
        private const val WIDTH_PER_HEIGHT = 1f
    }
}
