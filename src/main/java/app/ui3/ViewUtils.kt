/*
 * View and bitmap helpers. They convert sp to pixels with the context's display metrics, draw a
 * drawable resource into a bitmap at its intrinsic size, wrap a value in ObservableViewProperty,
 * and mirror a bitmap left to right.
 */
package app.ui3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat

fun Context.spToPx(sp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
}

fun getDrawableBitmap(context: Context, resId: Int): Bitmap {
    val drawable = ContextCompat.getDrawable(context, resId)

    if (drawable != null) {
        // Drawables with no intrinsic size, such as colors reporting -1, make createBitmap throw.
        val bitmap = Bitmap.createBitmap(
            drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
        drawable.draw(canvas)
        return bitmap
    } else {
        throw Exception("Resource not exist")
    }
}

fun <T> View.observeView(o: T, action: (value: T) -> Unit = {}): ObservableViewProperty<T> {
    return ObservableViewProperty(o, action)
}

fun flipHorizontally(src: Bitmap): Bitmap {
    val m = Matrix()
    m.preScale(-1f, 1f)
    // The negative x scale mirrors the image, and createBitmap shifts it back into view, so the
    // output keeps the source size.
    val dst = Bitmap.createBitmap(src, 0, 0, src.width, src.height, m, false)
    dst.setDensity(DisplayMetrics.DENSITY_DEFAULT)
    return dst
}
