/*
 * Draws a fuel-style gauge as a row of rounded bars under a scale with a gradient strip, start and
 * end labels and quarter ticks. Construction reads XML attributes, unless in edit mode, and then
 * sets up the paints. onMeasure fixes the aspect ratio, and onSizeChanged turns the final size
 * into bar geometry, text size and the gradient shader. onDraw then paints the scale and the bars
 * from that cached geometry plus the current progress and blink flags. Only progress and
 * blinkingEnable redraw when assigned.
 */
package com.vallerix.gencontrol.dashboard

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.View

import com.velvaza.secretsauce.utils.ViewUtils
import com.vallerix.gencontrol.R
import com.vallerix.gencontrol.styles.Styleables

@Suppress("unused")
class BarGaugeView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val redBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val barRect = RectF()
    private val textBounds = Rect()

    private var cornerRadius = 8.0f

    private var bottomPadding = 0f


    private var barWidth: Float = 0.toFloat()
    private var barGap: Float = 0.toFloat()
    private var barHeight: Float = 0.toFloat()
    private var textSize: Float = 0.toFloat()
    private var gaugeWidth: Int = 0

    private var tickHeight: Float = 0.toFloat()
    private var barTop: Float = 0.toFloat()

    var startText = "E"
    var endText = "F"

    /**
     * The start, middle and end colors only reach the screen through the shader built in
     * onSizeChanged, so changing them later has no effect until the size changes.
     */
    var startColor = BarGaugeDefaults.defaultStartColor()
    var endColor = BarGaugeDefaults.defaultEndColor()
    /**
     * The paints copy this value once in initPaints, so assigning barColor afterwards does not
     * recolor anything already set up.
     */
    var barColor = Color.BLACK
    var middleColor = BarGaugeDefaults.defaultMiddleColor()
    /**
     * Decides both where the gradient's middle color stop sits and which bar may get the red blink
     * border in drawBars.
     */
    var blinkingFieldOnStart = true
    var blinkingEnable: Boolean = false
        set(value) {
            field = value
            invalidate()
        }
    var progress = BarGaugeDefaults.defaultProgress()
        set(value) {
            field = value
            invalidate()
        }

    /**
     * This has no setter that invalidates, so toggling it alone does not repaint; it only applies
     * on the next draw triggered by something else.
     */
    var showRedBorderInThisFrame = true


    init {
        // In edit mode the field initializers stay in force, so bottomPadding stays 0 instead of
        // the 10dp attribute default.
        if (!isInEditMode) {
            readAttributes(attrs, context)
        }

        initPaints()
    }

    private fun initPaints() {
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = barColor
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = barColor
        strokePaint.strokeWidth = 2.0f
        redBorderPaint.style = Paint.Style.STROKE
        redBorderPaint.color = ContextCompat.getColor(context, R.color.gaugeGradientRed)
        redBorderPaint.strokeWidth = 4.0f
        textPaint.color = barColor
        textPaint.typeface = Typefaces.load("futura_book.ttf", context)
    }

    private fun readAttributes(attrs: AttributeSet?, context: Context?) {
        if (context == null) return

        var styledAttrs: TypedArray? = null
        try {
            styledAttrs = context.theme?.obtainStyledAttributes(attrs, Styleables.BarGaugeView, 0, 0)
            // Indices into the BarGaugeView styleable.
            styledAttrs?.run {
                // A missing label becomes an empty string, and drawScale then skips both labels
                // and starts the ticks at the top.
                startText = getString(9) ?: ""
                endText = getString(5) ?: ""

                startColor = getColor(8, BarGaugeDefaults.defaultStartColor())
                endColor = getColor(4, BarGaugeDefaults.defaultEndColor())
                barColor = getColor(0, ContextCompat.getColor(context, R.color.white))

                middleColor = getColor(7, BarGaugeDefaults.defaultMiddleColor())

                blinkingFieldOnStart = getBoolean(2, true)
                blinkingEnable = getBoolean(3, true)

                cornerRadius = getDimension(1, cornerRadius)
                bottomPadding = getDimension(6, ViewUtils.convertDpToPixel(10f, context))
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            styledAttrs?.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        gaugeWidth = w - paddingLeft - paddingRight

        // Each gap is made textSizeRatio times a bar width, so the row is barCount bars plus
        // gapCount scaled gaps. For example, with a width of 300, 5 bars, 4 gaps and a ratio of
        // 0.25, the divisor is 6, giving bars 50 wide.
        barWidth = gaugeWidth / (BarGaugeDefaults.barCount() + BarGaugeDefaults.gapCount() * BarGaugeDefaults.textSizeRatio())
        // Spreads the width left after the bars over the gaps. In the example above, (300 - 250) /
        // 4 = 12.5, which equals ratio times barWidth.
        barGap = (gaugeWidth - BarGaugeDefaults.barCount() * barWidth) / BarGaugeDefaults.gapCount()
        barHeight = h * BarGaugeDefaults.barHeightRatio()
        tickHeight = h * BarGaugeDefaults.tickHeightRatio()
        textSize = h * BarGaugeDefaults.textSizeRatio()

        // Bars sit at the bottom of the view, lifted by bottomPadding.
        barTop = h.toFloat() - barHeight - bottomPadding

        textPaint.textSize = textSize
        // The middle color stop sits at 20% of the width when the start field blinks and at 80%
        // otherwise, widening the start or end color band.
        if (blinkingFieldOnStart) {
            gradientPaint.shader = LinearGradient(
                    0f, 0f, gaugeWidth.toFloat(), 0f,
                    intArrayOf(startColor, middleColor, endColor),
                    floatArrayOf(0f, 0.2f, 1f),
                    Shader.TileMode.CLAMP)
        } else {
            gradientPaint.shader = LinearGradient(
                    0f, 0f, gaugeWidth.toFloat(), 0f,
                    intArrayOf(startColor, middleColor, endColor),
                    floatArrayOf(0f, 0.8f, 1f),
                    Shader.TileMode.CLAMP)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)

        // Derives the height from the available width using the width-to-height ratio, then
        // shrinks whichever side overflows. For example, with a 400x300 spec and a 4:1 ratio,
        // heightTest is 100, which fits, so the height becomes 100.
        val heightTest = width * BarGaugeDefaults.heightRatio() / BarGaugeDefaults.widthRatio()
        if (heightTest > height) {
            width = (height * BarGaugeDefaults.widthRatio() / BarGaugeDefaults.heightRatio()).toInt()
        } else {
            height = heightTest.toInt()
        }

        // Both sizes are forced to EXACTLY, so the parent's mode is ignored and the ratio holds.
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (canvas == null) return

        drawScale(canvas)
        drawBars(canvas)
    }

    private fun drawScale(canvas: Canvas) {
        val scaleTextBottom: Float
        if (startText.isNotEmpty() && endText.isNotEmpty()) {
            // Only endText is measured, and its height sets the baseline for both labels. Its
            // width right-aligns it 5px inside the gauge's right edge.
            textPaint.getTextBounds(endText, 0, endText.length, textBounds)
            scaleTextBottom = textBounds.height() + 5f
            canvas.drawText(startText, paddingLeft.toFloat(), scaleTextBottom, textPaint)
            canvas.drawText(endText, paddingLeft + gaugeWidth.toFloat() - textBounds.width() - 5, scaleTextBottom, textPaint)
        } else {
            scaleTextBottom = 0f
        }

        val tickTop = scaleTextBottom + 10

        // The gradient strip spans the full gauge width and is drawn before the ticks so they sit
        // on top.
        canvas.drawRect((paddingLeft).toFloat(), tickTop, paddingLeft + gaugeWidth.toFloat(), tickTop + tickHeight, gradientPaint)

        for (i in 1..3) {
            // gaugeWidth / 4 uses integer division, so the ticks land on whole pixels at the 1/4,
            // 1/2 and 3/4 points.
            val tickBarsLeft = (paddingLeft + gaugeWidth / 4 * i).toFloat()
            val halfTickWidth = 2 / 2.0f
            // Each tick is 2px wide, and the middle one starts 10px higher to stand out.
            canvas.drawRect(
                    tickBarsLeft - halfTickWidth, if (i == 2) tickTop - 10 else tickTop,
                    tickBarsLeft + halfTickWidth, tickTop + tickHeight, fillPaint)
        }
    }

    private fun drawBars(canvas: Canvas) {
        val barCount = BarGaugeDefaults.barCount()
        for (i in 0 until barCount) {
            barRect.left = paddingLeft + (barWidth + barGap) * i
            barRect.top = barTop
            barRect.right = barRect.left + barWidth
            barRect.bottom = barTop + barHeight - 1
            // Bar i is filled when progress exceeds i*100/barCount, computed with integer
            // division. For example, with 5 bars, bar 0 fills above 0 and bar 2 above 40; unfilled
            // bars are drawn only as outlines.
            if (progress > i * 100 / barCount) {
                canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, fillPaint)
            } else {
                canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, strokePaint)
            }

            if (showRedBorderInThisFrame && blinkingEnable &&
                    (progress >= 100 / barCount && progress < 200 / barCount) && i == 0 && blinkingFieldOnStart) {
                canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, redBorderPaint)
            } else if (showRedBorderInThisFrame && blinkingEnable
                    && i == BarGaugeDefaults.gapCount() && !blinkingFieldOnStart
                    && progress >= 90) {
                canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, redBorderPaint)
            }
        }
    }

}
