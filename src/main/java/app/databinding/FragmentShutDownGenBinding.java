/*
 * Abstract binding for the fragment_shut_down_gen layout: it exposes nineteen views as public
 * final fields and keeps a ShutdownTimerViewModel for subclasses. The two static inflate overloads
 * inflate that layout and return its binding; the three-argument form supplies the default
 * DataBindingComponent and forwards to the four-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.shutdown.timer.ShutdownTimerViewModel;

import com.vallerix.gencontrol.R;

public abstract class FragmentShutDownGenBinding extends ViewDataBinding {
  public final TextView statusText;

  public final Guideline guideline;

  public final TextView valueText;

  public final ConstraintLayout rootLayout;

  public final Button primaryButton;

  public final View divider;

  public final TextView labelText;

  public final FrameLayout contentFrame;

  public final TextView subtitleText;

  public final View overlay;

  public final Button secondaryButton;

  public final ProgressBar progressBar;

  public final TextView captionText;

  public final TextView unitText;

  public final NumberPicker pickerView;

  public final ImageView iconImage;

  public final TextView hintText;

  public final TextView footerText;

  public final FrameLayout bottomFrame;

  /**
   * Timer model kept for subclasses; nothing in this class assigns it, so it stays null until a
   * subclass sets it.
   */
  protected ShutdownTimerViewModel mModel;

  /**
   * Arguments are stored one-to-one in declaration order. Many of them are TextView, Button or
   * FrameLayout, so arguments passed in the wrong order still compile but bind the wrong views.
   */
  protected FragmentShutDownGenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusText, Guideline guideline, TextView valueText, ConstraintLayout rootLayout,
      Button primaryButton, View divider, TextView labelText, FrameLayout contentFrame,
      TextView subtitleText, View overlay, Button secondaryButton, ProgressBar progressBar,
      TextView captionText, TextView unitText, NumberPicker pickerView, ImageView iconImage,
      TextView hintText, TextView footerText, FrameLayout bottomFrame) {
    // The local field count tells ViewDataBinding how many observable slots the subclass will
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
    this.guideline = guideline;
    this.valueText = valueText;
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
    this.divider = divider;
    this.labelText = labelText;
    this.contentFrame = contentFrame;
    this.subtitleText = subtitleText;
    this.overlay = overlay;
    this.secondaryButton = secondaryButton;
    this.progressBar = progressBar;
    this.captionText = captionText;
    this.unitText = unitText;
    this.pickerView = pickerView;
    this.iconImage = iconImage;
    this.hintText = hintText;
    this.footerText = footerText;
    this.bottomFrame = bottomFrame;
  }

  /**
   * Abstract, so each concrete binding decides how the timer model is stored and applied to the
   * views.
   */
  public abstract void setModel(ShutdownTimerViewModel model);

  /**
   * This overload uses the component that DataBindingUtil holds as the default, which is null
   * unless one was set.
   */
  public static FragmentShutDownGenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Although marked deprecated, this overload is called by the three-argument one. When
   * attachToRoot is true, the inflated view is added to root.
   */
  @Deprecated
  public static FragmentShutDownGenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shut_down_gen, root, attachToRoot, component);
  }
}
