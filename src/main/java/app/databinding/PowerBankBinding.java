package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for the power-bank binding. The two public fields hold the included
 * connection-lost and reconnection-snackbar bindings and are assigned once, here.
 */
public abstract class PowerBankBinding extends ViewDataBinding {

    public final ConnectionLostBinding connectionLostBinding;
    public final ReconnectionSnackbarBinding reconnectionSnackbarBinding;
    protected app.ui2.PowerBoxViewModel mViewModel;

    protected PowerBankBinding(Object _bindingComponent, View _root, int _localFieldCount, app.databinding.ConnectionLostBinding connectionLostBinding, app.databinding.ReconnectionSnackbarBinding reconnectionSnackbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectionLostBinding = connectionLostBinding;
        this.reconnectionSnackbarBinding = reconnectionSnackbarBinding;
    }

}
