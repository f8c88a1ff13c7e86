/*
 * Base binding whose three fields hold the bindings of nested layouts rather than plain views,
 * alongside a bindable PowerBoxPresenter kept for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui2.PowerBoxPresenter;

public abstract class ControlPanelBinding extends ViewDataBinding {

    @NonNull
    public final TwoTextBinding connectionLost;
    @NonNull
    public final LoadingBindingBase reconnectionSnackbar;
    @NonNull
    public final PagerScreenBinding parallelRunning;
    @Bindable
    protected PowerBoxPresenter viewModel;

    /**
     * Nested bindings are stored by position: the first goes to connectionLost, the second to
     * reconnectionSnackbar and the third to parallelRunning, regardless of the parameter names.
     */
    protected ControlPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TwoTextBinding enabledSwitch, LoadingBindingBase fuelIndicator, PagerScreenBinding genNameImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectionLost = enabledSwitch;
        this.reconnectionSnackbar = fuelIndicator;
        this.parallelRunning = genNameImageView;
    }

}
