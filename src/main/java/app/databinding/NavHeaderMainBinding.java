/*
 * Abstract binding for the nav_header_main layout, exposing the name text view and holding a
 * ModeViewModel in the protected viewModel field. Callers inflate it through inflateInternal with
 * that layout and then pass the model to setViewModel, which the concrete subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.inverter.ModeViewModel;

import com.vallerix.gencontrol.R;

public abstract class NavHeaderMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView nameText;

  protected ModeViewModel viewModel;

  protected NavHeaderMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.nav_header_main, root, attachToRoot, component);
  }

  public abstract void setViewModel(@Nullable ModeViewModel viewModel);
}
