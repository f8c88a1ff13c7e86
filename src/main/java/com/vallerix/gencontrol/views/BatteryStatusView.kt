/*
 * Draws a centred generator dashboard bitmap with four battery banks over it. Each bank has four
 * stacked segments, an icon, an id label, and optional charging, error and tooltip overlays.
 * onSizeChanged derives the segment sizes from the view height and passes them to each bank's
 * layout, whose rectangles onDraw then reads. setupBank copies a status record into the matching
 * bank. onTouchEvent leaves at most one bank's tooltip open.
 */
package com.vallerix.gencontrol.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.res.ResourcesCompat
import app.ble.protocol.ExtendedBatteryStatus
import app.ui3.flipHorizontally
import app.ui3.observeView
import app.ui3.spToPx
import com.velvaza.secretsauce.utils.ViewUtils
import com.vallerix.gencontrol.R

class BatteryStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs)
{
    /**
     * Both stay zero until onSizeChanged scales them from the view height, so segments have no
     * size before the first layout.
     */
    private var barWidth = 0F
    private var barGap = 0F
    private var segmentSpacing = 1f
    private var cornerRadius = 3F
    private var labelTextSize = 32F
    private var lineHeight = 26F
    private var alertTextSize = context.spToPx(10F)
    /**
     * onDraw reads this as the current blink phase. While it is false, a charging bank shows its
     * top filled segment as an outline rather than solid.
     */
    var blinkingEnable by observeView(false)
    /**
     * The paints below copy this colour when the view is built. Only the id label follows a later
     * change, because onDraw reassigns labelPaint's colour from barColor.
     */
    var barColor = 0xFFFFFFFF.toInt()
    var alertTextColor = 0xff000000.toInt()

    private val accentColor = getColor(context, R.color.colorAccent)
    private val disabledColor = getColor(context, R.color.disable_gray)

    private val barPaint = Paint(ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = barColor
    }

    /**
     * Outlines unfilled segments, and also a charging bank's top segment during the off phase of
     * the blink.
     */
    private val blinkPaint = Paint(ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = barColor
        strokeWidth = 1f
    }

    private val disabledBarPaint =
        Paint(ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = disabledColor
            strokeWidth = 1f
        }

    private val labelPaint = Paint(ANTI_ALIAS_FLAG).apply {
        typeface = ResourcesCompat.getFont(context, R.font.main_font)
        color = barColor
        textAlign = Paint.Align.CENTER
        textSize = BATTERY_LABEL_FONT_SIZE
    }

    private val alertPaint = Paint(ANTI_ALIAS_FLAG).apply {
        typeface = ResourcesCompat.getFont(context, R.font.tti_bold)
        color = alertTextColor
        textAlign = Paint.Align.CENTER
        textSize = 21f
    }

    private val bitmapPaint = Paint().apply {
        isFilterBitmap = true
    }

    private val batteryBitmap =
        BitmapFactory.decodeResource(resources, R.drawable.pb40v_generator_dashboard)
    private val batterySrcRect = Rect(0, 0, batteryBitmap.width, batteryBitmap.height)

    /**
     * tempRect is reused for every segment so onDraw allocates nothing. After the segment loop it
     * still holds the last segment, whose height spaces the tooltip text.
     */
    private val batteryDstRect = RectF()
    private val tempRect = RectF()

    private val batteryIconPainter = BatteryBankIcons(context)

    private val chargingBitmap =
        BitmapFactory.decodeResource(resources, R.drawable.pb_charging_ic)
    private val chargingSrcRect = Rect(0, 0, chargingBitmap.width, chargingBitmap.height)

    private val errorBitmap = context.getDrawableBitmap(R.drawable.ic_error)
    private val errorSrcRect = Rect(0, 0, errorBitmap.width, errorBitmap.height)


    private val tooltipBackground =
        context.getDrawableBitmap(R.drawable.ic_tooltip_background)
    private val tooltipBackgroundFlipped = flipHorizontally(tooltipBackground)
    private val tooltipSrcRect = Rect(0, 0, tooltipBackground.width, tooltipBackground.height)

    // Left-aligned banks use the original tooltip, the others its mirrored copy.
    private fun tooltipBitmap (isLeft: Boolean): Bitmap = if (isLeft) tooltipBackground else tooltipBackgroundFlipped

    private val alertText = context.getString(R.string.battery_alert)
    private val oldBatteryAlertLines = context.getString(R.string.old_battery_alert_msg)?.split("\n")

    private val barsWidth = ViewUtils.convertDpToPixel(112f, context)
    private val bars = listOf(
        BatteryBankItem("1", 13f, 49f, barsWidth),
        BatteryBankItem("2", 75f, 49f, barsWidth, false),
        BatteryBankItem("3", 13f, 70f, barsWidth),
        BatteryBankItem("4", 75f, 70f, barsWidth, false)
    )


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawBitmap(batteryBitmap, batterySrcRect, batteryDstRect, bitmapPaint)
        for (bar in bars) {
            tempRect.left = bar.centerX
            tempRect.right = bar.centerX + barWidth
            for(i in 1..4) {
                // Segment i is one barGap tall and sits above segment i-1, separated by
                // segmentSpacing. With barGap 14.4 and spacing 4, segment 1 spans centerY-14.4 to
                // centerY and segment 2 spans centerY-32.8 to centerY-18.4.
                tempRect.top = bar.centerY - segmentSpacing * (i - 1) - i * barGap
                tempRect.bottom = bar.centerY - segmentSpacing * (i - 1) - (i - 1) * barGap
                // Order matters: inactive wins, then the charging blink, then the level. For
                // bankNumber 3 while charging with blinkingEnable false, segments 1 and 2 fill and
                // 3 and 4 are outlines. With blinkingEnable true, segments 1 to 3 fill.
                val paint = when {
                    !bar.isActive -> disabledBarPaint
                    bar.isLocked && bar.bankNumber == i && !blinkingEnable -> blinkPaint
                    bar.bankNumber >= i -> barPaint
                    else -> blinkPaint
                }
                canvas.drawRoundRect(
                    tempRect,
                    cornerRadius,
                    cornerRadius,
                    paint
                )
            }
            canvas.drawBitmap(batteryIconPainter.pickBankBitmap(bar),
                batteryIconPainter.bankSrcRect,
                bar.labelRect,
                bitmapPaint
            )
            val xBar = if (bar.isLeftAligned) bar.centerX - 3 * barWidth else bar.centerX + 4 * barWidth
            val textColor = if (bar.isLocked) accentColor else barColor

            // Reset for each bank because the tooltip branch below leaves alert colour and size on
            // this shared paint.
            labelPaint.color = textColor
            labelPaint.textSize = labelTextSize
            canvas.drawText(
                bar.bankId,
                xBar,
                bar.centerY - 2 * barGap,
                labelPaint
            )
            // Charging takes precedence: a charging bank never shows the error icon, even when it
            // is also selectable.
            if (bar.isLocked) {
                canvas.drawBitmap(chargingBitmap, chargingSrcRect, bar.barRect, bitmapPaint)
            } else if (bar.isSelectable) {
                canvas.drawBitmap(errorBitmap, errorSrcRect, bar.hitRect, bitmapPaint)
            }
            if (bar.isOn) {
                labelPaint.color = alertTextColor
                labelPaint.textSize = alertTextSize
                canvas.drawBitmap(
                    tooltipBitmap(bar.isLeftAligned),
                    tooltipSrcRect,
                    bar.tooltipRect,
                    bitmapPaint
                )
                // Rows are spaced by tempRect's height, which is one barGap after the loop. The
                // title sits 1.5 rows below the tooltip top, and old-battery line n sits at n+3
                // rows.
                canvas.drawText(
                    alertText,
                    bar.labelCenterX,
                    bar.tooltipRect.top + tempRect.height() * 1.5f,
                    alertPaint
                )
                oldBatteryAlertLines?.forEachIndexed { index, s ->
                    canvas.drawText(
                        s, bar.labelCenterX, bar.tooltipRect.top + tempRect.height() * (index + 3f),
                        labelPaint
                    )
                }
            }

        }

    }


    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // For an 800x400 view, sz is 200 and dx is 300, so the dashboard fills (300,0) to
        // (500,400). That gives barGap 14.4, barWidth 21.6, segmentSpacing 4 and labelTextSize 40.
        val sz = height * 0.5F
        val dx = width / 2f - sz / 2f
        batteryDstRect.set(dx, 0F, dx + sz, height.toFloat())
        barGap = 0.036f * height.toFloat()
        barWidth = barGap * 1.5F
        segmentSpacing = height.toFloat() * 0.01f
        labelTextSize = height.toFloat() * 0.10f
        lineHeight = height.toFloat() * 0.05f
        for (bar in bars) {
            bar.layout(width, height, sz, dx, barWidth, barGap, segmentSpacing)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        var id = ""
        // any stops at the first bank that reports a hit, so later banks are never asked. id keeps
        // that bank's id.
        val handled = bars.any { bar ->
            val status = bar.handleTouch(event.x, event.y)
            if (status) {
                id = bar.bankId
            }
            status
        }
        // Clearing isOn on every other bank keeps at most one tooltip open. When no bank was hit,
        // nothing changes and nothing is redrawn.
        if (handled) {
            for (bar in bars) {
                if (bar.bankId != id) {
                    bar.isOn = false
                }
            }
            this.invalidate()
        }
        return super.onTouchEvent(event)
    }

    /**
     * An unknown id changes nothing but still triggers a redraw. An empty bank gets level 0 and is
     * drawn inactive, so its charging state no longer shows in its segments.
     */
    fun setupBank(status: ExtendedBatteryStatus) {
        bars.find { it.bankId == status.id }?.apply {
            bankNumber = if (status.empty) 0 else status.powerLevel4
            isLocked = status.charging
            isHighlighted = status.lowBattery
            isSelectable = status.oldBattery
            isActive = !status.empty
        }
        invalidate()
    }

    companion object {
        const val BATTERY_LABEL_FONT_SIZE = 23F
    }
}
