/*
 * Abstract data-binding class for the fragment_totalrun layout. It keeps the icon and four text
 * views found by the generated subclass. It declares four nullable variables, two
 * TelemetryViewModel runs, an InverterViewModel timer and a boxed running flag, whose abstract
 * setters the subclass implements. Instances come from the static inflate methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.R;

import app.device.TelemetryViewModel;
import app.model.InverterViewModel;

public abstract class TotalRunBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView distanceText;

  @NonNull
  public final AppCompatTextView averageText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @Nullable
  protected TelemetryViewModel mCurrentRun;

  @Nullable
  protected InverterViewModel mTimer;

  /**
   * Boxed Boolean, so null is a value distinct from false for the subclass's binding code.
   */
  @Nullable
  protected Boolean mRunning;

  @Nullable
  protected TelemetryViewModel mPreviousRun;

  /**
   * The last view argument, extraText, is stored as secondaryText; the four views before it keep
   * their parameter names.
   */
  protected TotalRunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, AppCompatTextView timeText, AppCompatTextView distanceText,
      AppCompatTextView averageText, AppCompatTextView extraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.timeText = timeText;
    this.distanceText = distanceText;
    this.averageText = averageText;
    this.secondaryText = extraText;
  }

  public abstract void setCurrentRun(@Nullable TelemetryViewModel currentRun);

  public abstract void setTimer(@Nullable InverterViewModel timer);

  public abstract void setRunning(@Nullable Boolean running);

  public abstract void setPreviousRun(@Nullable TelemetryViewModel previousRun);

  @NonNull
  public static TotalRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, the usual entry point for callers.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TotalRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_totalrun and returns the binding the library created for it; with
    // attachToRoot false the view is not added to root.
    return ViewDataBinding.<TotalRunBinding>inflateInternal(inflater, R.layout.fragment_totalrun, root, attachToRoot, component);
  }

}
