package com.velvaza.secretsauce.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import android.util.TypedValue
import android.view.View

object ViewUtils {

    fun convertDpToPixel(dp: Float, context: Context): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * VISIBLE when [show], else GONE.
     */
    fun showView(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Returns [text] with every occurrence of each of [phrases] styled with the span each given map holds for that
     * phrase (a null map adds nothing).
     */
    fun getStyledText(text: String,
                      phrases: List<String>,
                      styleSpans: Map<String, CharacterStyle>?,
                      colorSpans: Map<String, CharacterStyle>?,
                      sizeSpans: Map<String, CharacterStyle>?,
                      clickSpans: Map<String, CharacterStyle>?,
                      underlineSpans: Map<String, CharacterStyle>?): SpannableString {
        val styled = SpannableString(text)
        for (phrase in phrases) {
            if (phrase.isEmpty()) continue
            var start = text.indexOf(phrase)
            while (start >= 0) {
                for (spans in listOf(styleSpans, colorSpans, sizeSpans, clickSpans, underlineSpans)) {
                    val span = spans?.get(phrase) ?: continue
                    styled.setSpan(CharacterStyle.wrap(span), start, start + phrase.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                start = text.indexOf(phrase, start + phrase.length)
            }
        }
        return styled
    }
}
