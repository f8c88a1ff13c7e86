/*
 * Abstract binding for the fragment_log layout: it exposes one log text view and an ObservableText
 * model, which subclasses attach through setModel. The static inflate methods inflate that layout
 * and return its binding, falling back to the default DataBindingComponent when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ble.model.ObservableText;

import com.vallerix.gencontrol.R;

public abstract class FragmentLogBinding extends ViewDataBinding {
  public final AppCompatTextView logText;

  protected ObservableText mModel;

  protected FragmentLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView logText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logText = logText;
  }

  public abstract void setModel(ObservableText model);

  public static FragmentLogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal is generic, so the result is cast to FragmentLogBinding; the binding
    // produced for this layout must be that type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_log, root, attachToRoot, component);
  }
}
