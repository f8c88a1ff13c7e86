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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.R;

/**
 * The fragment_shut_down_gen binding as ShutdownTimerFragment and TimerPanelBinding name it: the views of
 * FragmentShutDownGenBinding, whose primary button TimerPanelBinding calls extraButton.
 */
public abstract class TimerPanelBindingBase extends FragmentShutDownGenBinding {
  @NonNull
  public final Button extraButton;

  protected TimerPanelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusText, Guideline guideline, TextView valueText, ConstraintLayout rootLayout,
      Button extraButton, View divider, TextView labelText, FrameLayout contentFrame,
      TextView subtitleText, View overlay, Button secondaryButton, ProgressBar progressBar,
      TextView captionText, TextView unitText, NumberPicker pickerView, ImageView iconImage,
      TextView hintText, TextView footerText, FrameLayout bottomFrame) {
    super(_bindingComponent, _root, _localFieldCount, statusText, guideline, valueText, rootLayout,
        extraButton, divider, labelText, contentFrame, subtitleText, overlay, secondaryButton,
        progressBar, captionText, unitText, pickerView, iconImage, hintText, footerText, bottomFrame);
    this.extraButton = extraButton;
  }

  @NonNull
  public static TimerPanelBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shut_down_gen, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
