package app.binding2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * The binding adapters of the app's layouts: the binding classes call them from executeBindings.
 */
object ViewBindingAdapter {

    /**
     * VISIBLE when [visible], else GONE.
     */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun setViewVisible(view: View, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun setShown(view: View, shown: Boolean) = setVisible(view, shown)

    /**
     * A click runs [action]; a null action leaves the view without a click listener.
     */
    @JvmStatic
    fun setOnClick(view: View, action: Runnable?) {
        view.setOnClickListener(action?.let { View.OnClickListener { _ -> it.run() } })
    }

    @JvmStatic
    fun setOnClickListener(view: View, action: Runnable?) = setOnClick(view, action)

    @JvmStatic
    fun setClickRunnable(view: View, action: Runnable?) = setOnClick(view, action)

    @JvmStatic
    fun setClickAction(view: View, action: Runnable?) = setOnClick(view, action)

    /**
     * 0 clears the image.
     */
    @JvmStatic
    fun setImageResource(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }

    @JvmStatic
    fun setImageRes(view: ImageView, resId: Int) = setImageResource(view, resId)

    @JvmStatic
    fun setIconRes(view: ImageView, resId: Int) = setImageResource(view, resId)

    @JvmStatic
    fun setActivated(view: View, activated: Boolean) {
        view.isActivated = activated
    }

    @JvmStatic
    fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }

    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)

    @JvmStatic
    fun setTextSize(view: TextView, size: Float) = TextViewBindingAdapter.setTextSize(view, size)
}
