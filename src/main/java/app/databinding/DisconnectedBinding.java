/*
 * Declares one label view and three bound variables: a BacklightLevel view model, an
 * ObservableBoolean enabled flag and a StatusListener state. The getters return the protected
 * fields, and a subclass implements the setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.views.StatusListener;

import app.lightsettings.BacklightLevel;

public abstract class DisconnectedBinding extends ViewDataBinding {
  public final TextView label;

  protected BacklightLevel mViewModel;

  protected ObservableBoolean mEnabled;

  protected StatusListener mState;

  protected DisconnectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public BacklightLevel getViewModel() {
    return mViewModel;
  }

  public StatusListener getState() {
    return mState;
  }

  public ObservableBoolean getEnabled() {
    return mEnabled;
  }

  public abstract void setViewModel(BacklightLevel viewModel);

  public abstract void setState(StatusListener state);

  public abstract void setEnabled(ObservableBoolean enabled);
}
