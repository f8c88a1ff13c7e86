/*
 * Abstract binding for the wizard_step_3 layout. It exposes an icon, title and subtitle view and
 * keeps three variables: a ControlMode item, an ObservableBoolean enabled state and a
 * DebugViewModel content state. A concrete subclass such as ScrollListBinding stores them through
 * the abstract setters and reads them when binding. The inflate overloads return the subclass the
 * data binding library maps to the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.R;

import app.device.ControlMode;

public abstract class WizardStep3Binding extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatTextView subtitleView;

  public final androidx.appcompat.widget.AppCompatTextView titleView;

  public final android.widget.ImageView iconView;

  protected ControlMode mItem;

  protected androidx.databinding.ObservableBoolean mEnabledState;

  protected app.widgets.DebugViewModel mContentState;

  /**
   * Views come in icon, title, subtitle order, the reverse of the field declarations;
   * ScrollListBinding passes bindings indices 3, 4 and 2.
   */
  protected WizardStep3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , androidx.appcompat.widget.AppCompatTextView titleView
        , androidx.appcompat.widget.AppCompatTextView subtitleView
      ) {
    super(_bindingComponent, _root, _localFieldCount);

    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
    public abstract void setItem(app.device.ControlMode item);
    public abstract void setEnabledState(androidx.databinding.ObservableBoolean enabledState);
    public abstract void setContentState(app.widgets.DebugViewModel contentState);
  public static WizardStep3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static WizardStep3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<WizardStep3Binding>inflateInternal(inflater, R.layout.wizard_step_3, root, attachToRoot, component);
  }
}
