/*
 * Custom view that draws a segmented bar gauge for a progress value on a 0–100 scale. Above or
 * below the bar it draws a colour gradient strip with three ticks, and optional start and end
 * labels. Attributes are read once in init and copied into the paints. Sizes are derived in
 * onSizeChanged and then used by onDraw, so drawing depends on a prior layout pass. onMeasure
 * keeps the width-to-height ratio fixed. The first or last segment can get a highlight border,
 * gated by blinkingEnable and showRedBorderInThisFrame.
 */
package com.vallerix.gencontrol.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.velvaza.secretsauce.utils.ViewUtils
import com.vallerix.gencontrol.R
import app.ui3.observeView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

open class BarGaugeView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

	var blinkingEnable by observeView(false)
	var progress by observeView(0f)

	var typefaceResId: Int = R.font.main_font

	/**
	 * When false, no highlight border is drawn, whatever the other flags say.
	 */
	var showRedBorderInThisFrame = true

	var startText: String = "E"
	var endText: String = "F"
	/**
	 * When true, the labels sit at the bottom edge and the gradient sits above them; otherwise the
	 * labels are at the top and the gradient is below them.
	 */
	var reversed = true
	var startColor: Int = Color.RED
	var endColor: Int = Color.BLUE
	var barColor: Int = Color.WHITE
	var emptyBarColor: Int = Color.WHITE
	var textColor: Int = Color.WHITE
	var middleColor: Int = Color.BLACK
	var redColor: Int = if (context != null) ContextCompat.getColor(context, R.color.gaugeGradientRed) else Color.RED
	var blinkColor: Int = redColor
	var blinkingFieldOnStart: Boolean = true
	var emptyBarFill = false
	protected var indicatorGap: Float = 0f
	protected var segmentWidth: Float = 0f
	protected var segmentHeight: Float = 0f
	protected var textSize: Float = 0f
	protected var widthWithoutPaddings: Int = 0
	protected var gradientHeight: Float = 0f
	protected var barsTopY: Float = 0f
	protected var segmentHeightRatio = 0.45f
	protected var heightAspectRatio = 60
	protected var cornerRadius = 8f
	protected var halfCornerRadius = cornerRadius / 2
	protected var spaceWidth = 8f
	protected var segmentsCount = 8
	/**
	 * Must stay segmentsCount - 1, because segmentWidth subtracts exactly this many gaps.
	 */
	protected var spacesCount: Int = segmentsCount - 1

	protected val fullSegmentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.FILL
		color = barColor
	}

	protected val emptySegmentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.STROKE
		color = barColor
		strokeWidth = 2f
	}

	protected val emptySegmentRedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.STROKE
		color = redColor
		strokeWidth = 2f
	}

	protected val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)

	protected val blinkStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.STROKE
		color = redColor
		strokeWidth = 6f
	}

	protected val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = textColor
	}

	protected val barRect = RectF()
	protected val textBounds = Rect()

	/**
	 * Runs after the paint initializers above, so the paints exist when applyPaints changes them.
	 * In the layout editor, only the defaults are used.
	 */
	init {
		if (!isInEditMode) {
			readAttributes(attrs, context)
			applyPaints()
		}
	}

	private fun drawLabelsAndGradient(canvas: Canvas) {
		var barstartY = 0f

		// If either label is empty, no text is drawn and barstartY stays 0, which is then used as
		// the text baseline for placing the gradient.
		if (startText.isNotEmpty() && endText.isNotEmpty()) {
			textPaint.getTextBounds(endText, 0, endText.length, textBounds)
			barstartY =
				if(reversed){
					height.toFloat()

				}else
				{
					textBounds.height()+5f
				}
			canvas.drawText(startText, paddingLeft.toFloat(), barstartY, textPaint)
			canvas.drawText(
				endText,
				paddingLeft.toFloat() + widthWithoutPaddings - textBounds.width() - 5f,
				barstartY,
				textPaint
			)
		}


		val gradstartY =
				if(reversed){
					barstartY - textBounds.height() - gradientHeight - 10f
                } else{
                    barstartY + 10f
                }

		canvas.drawRect(
            paddingLeft.toFloat(),
            gradstartY,
            paddingLeft + widthWithoutPaddings.toFloat(),
            gradstartY + gradientHeight,
            gradientPaint
        )

		for (tickNumber in 1 until 4) {
			// Integer division happens first: with widthWithoutPaddings 402, 402 / 4 is 100, so
			// the ticks fall at paddingLeft + 100, 200 and 300.
			val verticalTickXPos = (paddingLeft + widthWithoutPaddings / 4 * tickNumber).toFloat()
			val verticalTickStrokeHalfWidth = 2 / 2f
			var verticalTickHeightDiff = 0f

			// the middle tick sticks out above the gradient
			if (tickNumber == 2) {
				verticalTickHeightDiff = -10f
			}

			// Each tick is 2 px wide and is drawn with fullSegmentPaint, so it takes barColor.
			canvas.drawRect(
				verticalTickXPos - verticalTickStrokeHalfWidth,
				gradstartY + verticalTickHeightDiff,
				verticalTickXPos + verticalTickStrokeHalfWidth,
				gradstartY + gradientHeight,
				fullSegmentPaint
			)
		}
	}

    private fun readAttributes(attrs: AttributeSet?, context: Context?) {
        context ?: return

        var a: TypedArray? = null
        try {
            context.theme?.let { a = it.obtainStyledAttributes(attrs, R.styleable.BarGaugeView, 0, 0) }

            a?.let {
                startText = it.getString(R.styleable.BarGaugeView_startText) ?: ""
                endText = it.getString(R.styleable.BarGaugeView_endText) ?: ""
                // Values are read by numeric styleable index. Missing values keep the defaults
                // shown here, and some of these differ from the field initializers.
                startColor = it.getColor(18, Color.RED)
                endColor = it.getColor(9, Color.BLUE)
                textColor = it.getColor(20, Color.WHITE)
                barColor = it.getColor(0, Color.WHITE)
                emptyBarColor = it.getColor(6, Color.WHITE)
                emptyBarFill = it.getBoolean(7, false)
                middleColor = it.getColor(13, Color.BLACK)
                blinkingFieldOnStart = it.getBoolean(3, true)
                blinkingEnable = it.getBoolean(8, true)
                cornerRadius = it.getDimension(1, 8f)
                halfCornerRadius = cornerRadius / 2
                indicatorGap = it.getDimension(12, ViewUtils.convertDpToPixel(0f, context))
                spaceWidth = it.getDimension(17, ViewUtils.convertDpToPixel(2f, context))
                segmentHeightRatio = it.getFloat(15, 0.55f)
                heightAspectRatio = it.getInteger(11, 60)
                segmentsCount = it.getInteger(16, 8)
                typefaceResId = it.getResourceId(21, R.font.main_font)
                reversed = it.getBoolean(14,false)
                blinkColor = it.getColor(2, redColor)

                // Recomputed here because segmentsCount may have just changed.
                spacesCount = segmentsCount - 1
            }
        } finally {
            // The TypedArray is recycled even if reading throws.
            a?.recycle()
        }
    }

	/**
	 * Copies the colours read from attributes into the paints. emptyBarFill switches empty
	 * segments from outlined to solid.
	 */
	private fun applyPaints() {
		textPaint.apply {
			color = textColor
			typeface = ResourcesCompat.getFont(context, typefaceResId)
		}

		fullSegmentPaint.color = barColor

		emptySegmentPaint.apply {
			color = emptyBarColor
			style =
				if (emptyBarFill) Paint.Style.FILL
				else Paint.Style.STROKE
		}

		emptySegmentRedPaint.color = blinkColor
		blinkStroke.color = blinkColor
	}

	/**
	 * Shrinks the rect by 2 px on each side so the border stroke is drawn inside the segment. It
	 * only mutates the current rect, which is rebuilt on the next loop pass.
	 */
	fun insetBarRect() {
        barRect.left += 2F
        barRect.right -= 2F
        barRect.top += 2F
        barRect.bottom -= 2F
    }

	open fun drawSegments(canvas: Canvas) {
        for (ledNumber in 0 until segmentsCount) {
            val ledStartX = paddingLeft + (segmentWidth + spaceWidth) * ledNumber
            barRect.left = ledStartX.toFloat()

            if (reversed) {
                barRect.top = 6f
                // The reversed bars start 6 px from the top. Otherwise the bottom works out to
                // barsTopY + segmentHeight - 1 - indicatorGap = h - 1. For example, h = 100 and
                // ratio 0.55 give top 45 and bottom 99.
                barRect.bottom = segmentHeight - indicatorGap
            } else {

                barRect.top = barsTopY
                barRect.bottom = barRect.top + segmentHeight - 1 - indicatorGap
            }


            barRect.right = ledStartX + segmentWidth

			// share of the total progress covered by one segment
			val ledProgressStep = 100f / segmentsCount
			val currentLedProgressFrom = ledProgressStep * ledNumber

			// A segment is filled once progress passes its lower bound. With 8 segments the step
			// is 12.5, so progress 30 fills segments 0–2 (bounds 0, 12.5 and 25) but not segment 3
			// (bound 37.5).
			if (progress > currentLedProgressFrom) {
                canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, fullSegmentPaint)
			} else {
                canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, emptySegmentPaint)
			}

			if (showRedBorderInThisFrame && blinkingEnable) {
                // progress lies within the range of the first segment
                val borderVisible = progress.toInt() in 1..ledProgressStep.toInt()
                insetBarRect()

                // A border on the first segment needs blinkingFieldOnStart; a border on the last
                // segment needs it to be false and progress of at least 90.
                if ((ledNumber == 0 && blinkingFieldOnStart && borderVisible)) {
                    canvas.drawRoundRect(barRect, halfCornerRadius, halfCornerRadius, blinkStroke)

                } else if ((ledNumber == spacesCount && !blinkingFieldOnStart && progress >= 90)) {

                    canvas.drawRoundRect(barRect, halfCornerRadius, halfCornerRadius, blinkStroke)

				}
			}
		}
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		canvas ?: return

		// The gradient and labels go first, so the segments paint over them wherever they overlap.
		drawLabelsAndGradient(canvas)

		drawSegments(canvas)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		var givenWidth = MeasureSpec.getSize(widthMeasureSpec)
		var givenHeight = MeasureSpec.getSize(heightMeasureSpec)
		// Height follows width × heightAspectRatio / 226. For example, width 452 at ratio 60 gives
		// 120. If that exceeds the given height of 100, the height becomes 100 and the width
		// becomes 100 × 226 / 60 = 376 after integer truncation.
		var correctHeight = givenWidth * heightAspectRatio / 226

		if (correctHeight > givenHeight) {
			correctHeight = givenHeight
			givenWidth = correctHeight * 226 / heightAspectRatio
		}

		val correctWidthSpec =
			MeasureSpec.makeMeasureSpec(givenWidth, MeasureSpec.EXACTLY)
		val correctHeightSpec =
			MeasureSpec.makeMeasureSpec(correctHeight, MeasureSpec.EXACTLY)
		super.onMeasure(correctWidthSpec, correctHeightSpec)
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		widthWithoutPaddings = w - paddingLeft - paddingRight
		segmentWidth =
				(widthWithoutPaddings - spacesCount * spaceWidth) / segmentsCount.toFloat()
		segmentHeight = h * segmentHeightRatio
		val segmentNumberTextSpace = segmentHeight
		// The gradient strip takes 10% of the view height and the labels take 20%.
		gradientHeight = h * 0.1f
		textSize = h * 0.2f
		barsTopY = h - segmentNumberTextSpace  + indicatorGap

		textPaint.textSize = textSize



		// The middle colour stop sits at 20% of the width when the highlight is on the first
		// segment, and at 80% when it is on the last one.
		if (blinkingFieldOnStart) {
			gradientPaint.shader = LinearGradient(
				0f,
				0f,
				widthWithoutPaddings.toFloat(),
				0f,
				intArrayOf(startColor, middleColor, endColor),
				floatArrayOf(0f, 0.2f, 1f),
				Shader.TileMode.CLAMP
			)
		} else {
			gradientPaint.shader = LinearGradient(
				0f,
				0f,
				widthWithoutPaddings.toFloat(),
				0f,
				intArrayOf(startColor, middleColor, endColor),
				floatArrayOf(0f, 0.8f, 1f),
				Shader.TileMode.CLAMP
			)
		}
	}
}
