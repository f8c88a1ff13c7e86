/*
 * View helpers that colour listed words in a TextView, toggle visibility, a wait overlay, enabled
 * state and alpha, and read, set and watch a NumberPicker value. JvmName fixes the Java class name
 * as ViewBindingsKt.
 */
@file:JvmName("ViewBindingsKt")

package app.ble.model

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.InverseBindingListener
import com.velvaza.secretsauce.utils.ViewUtils
import com.velvaza.secretsauce.views.WaitLayout

fun styleTextFromResource(textView: TextView, textToStyle: Int, color: ColorDrawable) {
    // Any exception, such as an unknown array id, leaves the text unchanged.
    try {
        val textArr = textView.context.resources.getStringArray(textToStyle)
        val colorMap = HashMap<String, ForegroundColorSpan>()
        for (entry in textArr) {
            // Every entry gets its own span in the same colour; duplicate entries share one map
            // key.
            colorMap.put(entry, ForegroundColorSpan(color.color))
        }

        // The current text goes in as a plain string, so spans already on it are dropped before
        // restyling.
        textView.text = ViewUtils.getStyledText(textView.text.toString(), textArr.toList(), null, colorMap, null, null, null)
    } catch (e: Exception) {

    }
}

fun styleText(textView: TextView, textToStyle: Array<String>, color: ColorDrawable) {

    val colorMap = HashMap<String, ForegroundColorSpan>()
    for (entry in textToStyle) {
        colorMap.put(entry, ForegroundColorSpan(color.color))
    }

    textView.text = ViewUtils.getStyledText(textView.text.toString(), textToStyle.toList(), null, colorMap, null, null, null)
}

fun setVisibleOrHidden(view: View, visible: Boolean) {
    // INVISIBLE hides the view but keeps its layout space.
    view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun setLoading(layout: WaitLayout, loading: Boolean) {
    if (loading) {
        layout.showWait()
    } else {
        layout.hideWait()
    }
}

fun Context.getColor(colorResource: Int): Int = ContextCompat.getColor(this, colorResource)

fun View.setEnabledWithChildren(enabled: Boolean, changeAlpha: Boolean) =
        setViewAndChildrenEnabled(this, enabled, changeAlpha)

/**
 * Enables or disables [view] and all its children. When [changeAlpha] is set,
 * disabled views are drawn faded.
 */
fun setViewAndChildrenEnabled(view: View, enabled: Boolean, changeAlpha: Boolean) {
    // The view is updated first, then each child recursively, depth-first.
    view.isEnabled = enabled
    if (view is ViewGroup) {
        for (idx in 0 until view.childCount) {
            setViewAndChildrenEnabled(view.getChildAt(idx), enabled, changeAlpha)
        }
    }
    if (changeAlpha) {
        // Alpha multiplies down the view tree, so a disabled child inside a disabled parent draws
        // at about 0.45 × 0.45 ≈ 0.20.
        view.alpha = if (enabled) 1.0f else 0.45f
    }
}

fun getNumberPickerValue(view: NumberPicker): Int = view.value

fun setSelectedWithAlpha(v: ImageView, selected: Boolean) {
    v.isSelected = selected
    // Unselected images draw at 60 % opacity.
    v.alpha = if (selected) 1.0f else 0.6f
}

fun setViewEnabled(view: View, enabled: Boolean) {
    view.isEnabled = enabled
}

fun setImageDrawable(imageView: ImageView, drawable: Drawable) {
    imageView.setImageDrawable(drawable)
}

fun setNumberPickerListener(view: NumberPicker, attrChange: InverseBindingListener) {
    // The old and new values are ignored; every change only signals the listener.
    view.setOnValueChangedListener { _, _, _ -> attrChange.onChange() }
}

fun setNumberPickerValue(view: NumberPicker, value: Int) {
    // Assigns only when the value differs, so an equal value leaves the picker untouched.
    if (view.value != value) {
        view.value = value
    }
}
