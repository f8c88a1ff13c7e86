/*
 * Abstract binding for the fragment_operators_manual layout, exposing its RecyclerView as list.
 * Callers create it through inflate, which passes that layout to the library's inflateInternal,
 * and then give it an OperatorsManualViewModel through setAdapter. A concrete subclass implements
 * setAdapter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerix.gencontrol.R;

import ui.OperatorsManualViewModel;

public abstract class FragmentOperatorsManualBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  protected OperatorsManualViewModel adapter;

  protected FragmentOperatorsManualBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static FragmentOperatorsManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil, which is null when none has been
    // set, so most callers can use this short form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOperatorsManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.fragment_operators_manual, root, attachToRoot, component);
  }

  public abstract void setAdapter(@Nullable OperatorsManualViewModel adapter);
}
