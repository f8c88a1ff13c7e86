package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.update.DevItem;
import app.update.DevItemListener;

/**
 * Base of the item_dev_update binding: the action text and the item with its list handler.
 */
public abstract class CheckItemBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actionView;

  @Bindable
  protected DevItem item;

  @Bindable
  protected DevItemListener listHandler;

  protected CheckItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
  }
}
