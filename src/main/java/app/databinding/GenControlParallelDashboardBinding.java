package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.views.BarGaugeView;
import com.vallerix.gencontrol.views.BlinkTextView;

import app.device.PairedDevices;
import app.generator2.GeneratorViewModel;

/**
 * Abstract binding for the fragment_gen_control_parallel_dashboard layout. A concrete subclass
 * supplies every view, and the final fields keep each view fixed for the binding's lifetime.
 */
public abstract class GenControlParallelDashboardBinding extends ViewDataBinding {
  public final TwoTextBinding toolbar;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final LinearLayout contentLayout;

  public final ImageView titleIcon;

  public final AppCompatTextView statusText;

  public final BlinkTextView blinkingText;

  public final ImageView statusIcon;

  public final LinearLayout leftPanel;

  public final BarGaugeView leftGauge;

  public final LinearLayout centerPanel;

  public final BarGaugeView rightGauge;

  public final LinearLayout rightPanel;

  public final LoadingBindingBase controlsBinding;

  public final AppCompatTextView buttonText;

  public final AppCompatTextView valueText;

  public final AppCompatTextView labelText;

  public final ImageView indicatorIcon;

  public final View divider;

  public final TextView minText;

  public final BlinkTextView minBlinkText;

  public final TextView maxText;

  public final TextView avgText;

  public final BlinkTextView avgBlinkText;

  protected GeneratorViewModel mViewModel;

  protected PairedDevices mPresenter;

  /**
   * Arguments are positional. Subclasses pass views cast from their bindings array in exactly this
   * order, so swapping two views of the same type, such as leftGauge and rightGauge, still
   * compiles but binds each gauge to the other's view.
   */
  protected GenControlParallelDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TwoTextBinding toolbar, AppCompatTextView titleText,
      AppCompatTextView subtitleText, LinearLayout contentLayout, ImageView titleIcon,
      AppCompatTextView statusText, BlinkTextView blinkingText, ImageView statusIcon,
      LinearLayout leftPanel, BarGaugeView leftGauge, LinearLayout centerPanel,
      BarGaugeView rightGauge, LinearLayout rightPanel, LoadingBindingBase controlsBinding,
      AppCompatTextView buttonText, AppCompatTextView valueText, AppCompatTextView labelText,
      ImageView indicatorIcon, View divider, TextView minText, BlinkTextView minBlinkText,
      TextView maxText, TextView avgText, BlinkTextView avgBlinkText) {
    // _localFieldCount is the number of observable slots the base class tracks for change
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.titleIcon = titleIcon;
    this.statusText = statusText;
    this.blinkingText = blinkingText;
    this.statusIcon = statusIcon;
    this.leftPanel = leftPanel;
    this.leftGauge = leftGauge;
    this.centerPanel = centerPanel;
    this.rightGauge = rightGauge;
    this.rightPanel = rightPanel;
    this.controlsBinding = controlsBinding;
    this.buttonText = buttonText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.indicatorIcon = indicatorIcon;
    this.divider = divider;
    this.minText = minText;
    this.minBlinkText = minBlinkText;
    this.maxText = maxText;
    this.avgText = avgText;
    this.avgBlinkText = avgBlinkText;
  }

  public abstract void setViewModel(GeneratorViewModel viewModel);

  public abstract void setPresenter(PairedDevices presenter);

  public static GenControlParallelDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GenControlParallelDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only supplies layout params, as with LayoutInflater. Root
    // may be null.
    return ViewDataBinding.<GenControlParallelDashboardBinding>inflateInternal(inflater, com.vallerix.gencontrol.R.layout.fragment_gen_control_parallel_dashboard, root, attachToRoot, component);
  }
}
