/*
 * Abstract data-binding base for a layout with one text view: it holds that view and two bound
 * variables, a blinking flag and device telemetry. Concrete subclasses implement the setters,
 * which register observers and schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.device.TelemetryViewModel;

abstract public class BaseWarningBinding extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatTextView titleText;
  // The name the gen-control dashboard (app.generator2.GeneratorFragment) reads it by.
  @NonNull
  public final AppCompatTextView startFab;
  // variables
  protected ObservableBoolean mBlinking;
  protected TelemetryViewModel mDeviceState;

  protected BaseWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    // Both fields hold the same view object, so anything done through startFab acts on titleText.
    this.startFab = titleText;
  }

  public ObservableBoolean getBlinking() {
    return mBlinking;
  }

  public TelemetryViewModel getDeviceState() {
    return mDeviceState;
  }

  public abstract void setBlinking(ObservableBoolean blinking);

  public abstract void setDeviceState(TelemetryViewModel deviceState);
}
