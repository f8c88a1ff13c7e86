package com.vallerix.gencontrol.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.vallerix.gencontrol.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GaugeViewsTest {

    /** Counts the filled segments a view draws: its round rects painted with a FILL paint. */
    private class SegmentCounter : Canvas(Bitmap.createBitmap(452, 140, Bitmap.Config.ARGB_8888)) {
        var filled = 0

        override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
            if (paint.style == Paint.Style.FILL) filled++
        }
    }

    private fun filledSegments(view: View, width: Int, height: Int): Int {
        view.layout(0, 0, width, height)
        return SegmentCounter().also { view.draw(it) }.filled
    }

    @Test
    fun barGaugeFillsTheSegmentsBelowItsProgress() {
        // The gauge reads its attributes by index: the count must land where it looks for it.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.segmentsCount, "10").build()
        val gauge = BarGaugeView(RuntimeEnvironment.getApplication(), attrs)
        // Ten segments of 10 each: 50 fills the first five.
        gauge.progress = 50f
        assertEquals(5, filledSegments(gauge, 452, 120))
    }

    @Test
    fun batteryFillsTheSegmentsBelowItsLevel() {
        val battery = BatteryView(RuntimeEnvironment.getApplication())
        // Five segments of 20 each: 60 fills three.
        battery.progress = 60
        assertEquals(3, filledSegments(battery, 250, 70))
    }
}
