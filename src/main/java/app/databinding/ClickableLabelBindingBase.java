package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.device.SettingType;
import ui.ItemClickListener;

/**
 * Base of the item_settings binding: one clickable label, the setting it shows and the listener of its clicks.
 */
public abstract class ClickableLabelBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView headerText;

  @Bindable
  protected SettingType state;

  @Bindable
  protected ItemClickListener model;

  protected ClickableLabelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }
}
