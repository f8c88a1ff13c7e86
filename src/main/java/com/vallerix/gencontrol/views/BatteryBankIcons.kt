package com.vallerix.gencontrol.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import com.vallerix.gencontrol.R

/**
 * The icons of a battery bank: empty when the bank holds no battery, low when its battery is low, full otherwise.
 */
class BatteryBankIcons(context: Context) {

    private val fullIcon = context.getDrawableBitmap(R.drawable.battery_1_4)
    private val lowIcon = context.getDrawableBitmap(R.drawable.battery_1_low)
    private val emptyIcon = context.getDrawableBitmap(R.drawable.battery_1_empty)

    val bankSrcRect = Rect(0, 0, fullIcon.width, fullIcon.height)

    fun pickBankBitmap(bank: BatteryBankItem): Bitmap = when {
        !bank.isActive -> emptyIcon
        bank.isHighlighted -> lowIcon
        else -> fullIcon
    }
}
