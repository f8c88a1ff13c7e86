package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui2.PowerBankViewModel;

/**
 * Base of the fragment_power_bank_40v_parallel_dashboard binding: the running pager, the connection-lost layout and
 * the reconnection bar it includes, and the power bank view model.
 */
public abstract class PowerBank40vDashboardBinding extends ViewDataBinding {
  @NonNull
  public final PagerBinding pager;

  @NonNull
  public final TwoTextBinding textLayout;

  @NonNull
  public final LoadingBindingBase reconnectionLayout;

  @Bindable
  protected PowerBankViewModel mViewModel;

  protected PowerBank40vDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PagerBinding pager, TwoTextBinding textLayout, LoadingBindingBase reconnectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.textLayout = textLayout;
    this.reconnectionLayout = reconnectionLayout;
  }

  public abstract void setViewModel(@Nullable PowerBankViewModel viewModel);
}
