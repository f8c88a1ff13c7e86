/*
 * Abstract data binding base that keeps two included layout bindings, one for a lost connection
 * and one for a reconnection snackbar. It also holds a PowerBoxViewModel slot that subclasses fill
 * and read.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PowerBankBinding extends ViewDataBinding {

    public final TwoTextBinding connectionLostBinding;
    public final LoadingBindingBase reconnectionSnackbarBinding;
    protected app.ui2.PowerBoxViewModel mViewModel;

    protected PowerBankBinding(Object _bindingComponent, View _root, int _localFieldCount, app.databinding.TwoTextBinding connectionLostBinding, app.databinding.LoadingBindingBase reconnectionSnackbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectionLostBinding = connectionLostBinding;
        this.reconnectionSnackbarBinding = reconnectionSnackbarBinding;
    }

}
