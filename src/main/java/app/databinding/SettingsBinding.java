/*
 * Abstract binding for the fragment_settings layout. It exposes a single RecyclerView and a
 * SettingsViewModel variable, listModel, which the concrete subclass assigns in setListModel. Both
 * inflate overloads delegate to the data binding library, and the shorter one supplies the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.R;

public abstract class SettingsBinding extends ViewDataBinding {

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected app.lightsettings.SettingsViewModel listModel;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
      ) {
    super(_bindingComponent, _root, _localFieldCount);

    this.recyclerView = recyclerView;
  }
    public abstract void setListModel(app.lightsettings.SettingsViewModel listModel);
  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set on DataBindingUtil, possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }
}
