/*
 * Abstract binding base for a layout with two text views and a SignalLostState model, whose setter
 * a concrete subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.model.SignalLostState;

abstract public class TwoTextBinding extends ViewDataBinding {

  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView labelText;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView valueText;
  // The names the gen-control dashboard (app.generator2.GeneratorFragment) reads these by.
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView backButton;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView settingsButton;
  // variables
  protected SignalLostState mModel;

  protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView labelText, AppCompatTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.valueText = valueText;
    // backButton and settingsButton are the same view objects as labelText and valueText, so a
    // change through either name affects one view.
    this.backButton = labelText;
    this.settingsButton = valueText;
  }

  public SignalLostState getModel() {
    return mModel;
  }

  public abstract void setModel(SignalLostState model);
}
