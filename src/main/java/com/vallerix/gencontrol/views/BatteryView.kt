/*
 * Draws a five-segment battery: a rounded body, a terminal on its right, and segments filled in
 * proportion to progress, with a charging bitmap drawn on top while charging. onMeasure fixes a
 * 250:70 aspect ratio. onSizeChanged turns that size into the rectangles and segment size onDraw
 * reuses. blinkingEnable acts as the current blink phase, and together with isCharging,
 * blinkWhileCharging and batteryIsLow it decides which parts are hidden, outlined or red. The
 * top-level functions set those flags on a given view.
 */
package com.vallerix.gencontrol.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat.getColor
import app.log.Logger
import app.ui3.observeView
import com.vallerix.gencontrol.R

class BatteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var blinkingEnable by observeView(false)

    var isCharging by observeView(false)

    var blinkWhileCharging by observeView(false)

    var batteryIsLow by observeView(false)

    /**
     * Read as a percentage: segment i, from 0 to 4, fills once progress exceeds i*20.
     */
    var progress by observeView(0)

    private var segmentWidthBase = 0f

    private var bodyHeight = 0F
    private var segmentWidth = 0F
    private var segmentHeight = 0F


    /**
     * Outside the layout editor, loadAttributes replaces segmentCornerRadius, paddingRect,
     * outlineCornerRadius and outlineStroke from the XML attributes.
     */
    private var segmentCornerRadius = 12f
    private var paddingRect = 12f
    private var outlineCornerRadius = 12f
    private var outlineStroke = 6f
    private var outlineTerminalRadius = 4f

    var barColor = 0xFFFFFFFF.toInt()

    private val gaugeRedColor = getColor(context, R.color.gaugeGradientRed)

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = barColor
        style = Paint.Style.STROKE
        strokeWidth = 6f
    }

    private val alertStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = gaugeRedColor
        style = Paint.Style.STROKE
        strokeWidth = 6f
    }

    private val segmentFillPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = barColor
        }

    private val segmentStrokePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = barColor
            strokeWidth = 2f
        }

    private val bitmapPaint = Paint().apply {
        isFilterBitmap = true
    }

    private val alertSegmentPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = gaugeRedColor
            strokeWidth = 4f
        }

    private val terminalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = gaugeRedColor
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 2f
    }


    private val segmentRect = RectF()
    private val bodyRect = RectF()
    private val terminalRect = RectF()

    private val chargingBitmap =
        BitmapFactory.decodeResource(resources, R.drawable.pb_charging_ic)
    private val chargingSrcRect = Rect(0, 0, chargingBitmap.width, chargingBitmap.height)
    private val chargingDstRect = RectF()

    /**
     * Kotlin runs initializers in text order, so this block must stay below the paints, because
     * loadAttributes writes strokeWidth on both outline paints.
     */
    init {
        if (!isInEditMode) {
            loadAttributes(attrs, context)
        }
    }

    private fun drawSegments(canvas: Canvas) {
        // A low battery that is not charging shows no segments at all, only the outline from
        // drawOutline.
        if (batteryIsLow && !isCharging) return
        // Strokes are red only for a low battery that is charging without blinkWhileCharging.
        // Every other case outlines in barColor.
        val alertPaint = if (!batteryIsLow || blinkWhileCharging) segmentStrokePaint else alertSegmentPaint
        for (i in 0 until ROUNDS_COUNT) {
            // Six paddings surround the five segments, and the outline stroke is added so segments
            // start inside the body.
            segmentRect.left = paddingRect + (segmentWidth + paddingRect) * i + outlineStroke
            segmentRect.right = segmentRect.left + segmentWidth
            // For multiples of 20 this is the highest filled index: progress 60 gives 2. Progress
            // 0 gives -1, which matches no segment.
            val half = progress / 20 - 1
            if (progress > i * 100 / ROUNDS_COUNT) {
                // In the off phase, when blinkingEnable is false, one filled segment is outlined
                // instead. For a low battery it is the first segment; with blinkWhileCharging it
                // is the top one.
                val colored = (i == 0 && batteryIsLow && !blinkingEnable && !blinkWhileCharging) ||
                        (i == half && !blinkingEnable && blinkWhileCharging)
                val paint = if (!colored) segmentFillPaint else alertPaint
                canvas.drawRoundRect(
                    segmentRect,
                    segmentCornerRadius, segmentCornerRadius,
                    paint
                )
            } else {
                canvas.drawRoundRect(
                    segmentRect,
                    segmentCornerRadius, segmentCornerRadius,
                    alertPaint
                )
            }
        }
    }

    private fun drawOutline(canvas: Canvas) {
        // A low battery that is not charging hides the outline in the off phase and draws it red
        // in the on phase, so it flashes red. Every other case uses strokePaint.
        if (batteryIsLow && !isCharging && !blinkingEnable) return
        val paint = if (!batteryIsLow || isCharging || !blinkingEnable) {
            strokePaint
        } else alertStrokePaint
        canvas.drawRoundRect(
            bodyRect,
            outlineCornerRadius,
            outlineCornerRadius,
            paint
        )
        canvas.drawRoundRect(
            terminalRect,
            outlineTerminalRadius,
            outlineTerminalRadius,
            paint
        )
    }

    /**
     * The indices refer to entries of R.styleable.BatteryView. The TypedArray is recycled even if
     * reading fails.
     */
    private fun loadAttributes(attrs: AttributeSet?, context: Context) {
        var t: TypedArray? = null
        try {
            t = context.theme?.obtainStyledAttributes(
                attrs, R.styleable.BatteryView, 0, 0
            )
            t?.apply {
                segmentCornerRadius = getDimension(1, 8f)
                blinkingEnable = getBoolean(8, true)
                outlineCornerRadius = getDimension(4, 8f)
                outlineStroke = getDimension(5, 6f)
                paddingRect = getDimension(17, 6f)
            }
            // Applied after reading so both outline paints match the loaded stroke, since their
            // initializers use 6.
            alertStrokePaint.strokeWidth = outlineStroke
            strokePaint.strokeWidth = outlineStroke
        } finally {
            t?.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawOutline(canvas)
        drawSegments(canvas)
        // Drawn last so the icon sits over the outline and the segments.
        if (isCharging) {
            canvas.drawBitmap(
                chargingBitmap,
                chargingSrcRect,
                chargingDstRect,
                bitmapPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // A 500x300 slot becomes 500x140. A 500x100 slot is too short for that, so width becomes
        // 357, from the integer division 25000 / 70.
        val desiredHeight = width * 70 / 250
        if (desiredHeight > height){
            width = height * 250 / 70
        } else {
            height = desiredHeight
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        Logger.broadcaster.debug("BatteryImg on size change - width: $width   height: $height")

        // The terminal's height and width are derived from the body height.
        bodyHeight = height / 2.33f
        // For height 140, width 500, stroke 6 and padding 6: bodyHeight is 60.09 and terminal
        // width is 34.55. segmentWidth is (500-34.55-12-36)/5 = 83.49, segmentHeight is 116, and
        // segments span y 12 to 128.
        segmentWidthBase = bodyHeight * 0.575F
        bodyRect.set(
            outlineStroke,
            outlineStroke,
            width - segmentWidthBase - outlineStroke,
            height - outlineStroke
        )

        val centerY = (height / 2)
        terminalRect.set(
            width - segmentWidthBase - outlineStroke,
            centerY - bodyHeight / 2,
            width - outlineStroke,
            centerY + bodyHeight / 2
        )
        segmentWidth = (width - segmentWidthBase - 2 * outlineStroke - 6 * paddingRect) / 5f
        segmentHeight = (height - 2 * paddingRect - 2 * outlineStroke)
        segmentRect.top = bodyRect.top + paddingRect
        segmentRect.bottom = segmentRect.top + segmentHeight

        val scale = 0.71F
        // The charging icon is 0.71 of the height wide, full height tall and centred horizontally.
        val sz = height * scale
        val dx = width / 2F - sz / 2F
        chargingDstRect.set(dx, 0F, dx + sz, height.toFloat())

    }

    companion object {
        private const val ROUNDS_COUNT = 5
    }
}

fun setBlinkWhileCharging(view: BatteryView, blink: Boolean) {
    view.blinkWhileCharging = blink
}

fun setCharging(view: BatteryView, charging: Boolean) {
    view.isCharging = charging
}

/**
 * Maps onto the same isCharging flag, so the view draws a connected charger and charging alike.
 */
fun setChargerConnected(view: BatteryView, connected: Boolean) = setCharging(view, connected)

fun setLowCapacity(view: BatteryView, low: Boolean) {
    view.batteryIsLow = low
}
