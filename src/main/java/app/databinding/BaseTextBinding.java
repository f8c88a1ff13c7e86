/*
 * Abstract data-binding base that holds one header text view plus a protected SettingType state
 * and ItemClickListener model for subclasses to fill; the constructor only hands binding setup to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.device.SettingType;
import ui.ItemClickListener;

public abstract class BaseTextBinding extends ViewDataBinding {
  public final AppCompatTextView headerText;

  protected SettingType mState;

  protected ItemClickListener mModel;

  protected BaseTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }
}
