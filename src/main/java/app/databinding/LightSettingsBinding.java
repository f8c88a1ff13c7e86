/*
 * Abstract binding for the fragment_light_settings layout. It holds eight views: a header icon and
 * title, then two groups of grid, icon and switch. It also holds two variables, settingsModel and
 * selectionHandler, which a concrete subclass assigns through the abstract setters. The inflate
 * methods ask the data binding library to inflate the layout and return the subclass it maps to
 * that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.R;

public abstract class LightSettingsBinding extends ViewDataBinding {

  public final android.widget.ImageView firstIcon;

  public final android.widget.GridLayout firstGrid;

  public final androidx.appcompat.widget.AppCompatTextView titleText;

  public final android.widget.GridLayout secondGrid;

  public final android.widget.ImageView secondIcon;

  public final android.widget.ImageView headerIcon;

  public final com.vallerix.generatorble.viewutils.GeneratorSwitchCompat secondSwitch;

  public final com.vallerix.generatorble.viewutils.GeneratorSwitchCompat firstSwitch;

  protected app.lightsettings.LightSettingsViewModel settingsModel;

  protected app.lightsettings.LightSettingsFragment.LightSettingsType selectionHandler;

  /**
   * Views arrive as header icon, title, then the first and second group, which differs from the
   * field order; callers must pass them in this parameter order.
   */
  protected LightSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView headerIcon
        , androidx.appcompat.widget.AppCompatTextView titleText
        , android.widget.GridLayout firstGrid
        , android.widget.ImageView firstIcon
        , com.vallerix.generatorble.viewutils.GeneratorSwitchCompat firstSwitch
        , android.widget.GridLayout secondGrid
        , android.widget.ImageView secondIcon
        , com.vallerix.generatorble.viewutils.GeneratorSwitchCompat secondSwitch
      ) {
    super(_bindingComponent, _root, _localFieldCount);

    this.firstIcon = firstIcon;
    this.firstGrid = firstGrid;
    this.titleText = titleText;
    this.secondGrid = secondGrid;
    this.secondIcon = secondIcon;
    this.headerIcon = headerIcon;
    this.secondSwitch = secondSwitch;
    this.firstSwitch = firstSwitch;
  }
    public abstract void setSettingsModel(app.lightsettings.LightSettingsViewModel settingsModel);
    public abstract void setSelectionHandler(app.lightsettings.LightSettingsFragment.LightSettingsType selectionHandler);
  public static LightSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingUtil default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LightSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // The component is taken as a plain Object and passed through to inflateInternal unchanged.
    return ViewDataBinding.<LightSettingsBinding>inflateInternal(inflater, R.layout.fragment_light_settings, root, attachToRoot, component);
  }
}
