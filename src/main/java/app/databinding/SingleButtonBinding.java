/*
 * Declares the single action button and two protected variables, a ControlSettingsPresenter and a
 * ControlMode, for bindings of a one-button layout. It declares no abstract setters, so each
 * subclass decides how the variables are set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.device.ControlMode;
import app.ui1.ControlSettingsPresenter;

public abstract class SingleButtonBinding extends ViewDataBinding {

    // views
    @NonNull public final Button actionButton;
    // variables
    protected ControlSettingsPresenter mDialogViewModel;
    protected ControlMode mViewModel;

    protected SingleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }
}
