/*
 * Abstract binding for a single-dashboard layout made of five included bindings, held as public
 * final fields, plus a DashboardPresenter that a subclass stores through setPresenter. The static
 * inflate methods inflate fragment_ryi818bg_single_dashboard. The three-argument form supplies
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui2.DashboardPresenter;

public abstract class SingleDashboardBinding extends ViewDataBinding {
  public final PairSnackbarLayoutBinding header;

  public final BatteryBayBinding footer;

  public final BatteryStatusBinding2 body;

  public final LoadingBindingBase controls;

  public final TwoTextBinding twoText;

  /**
   * Protected for the subclass that implements setPresenter; no getter is declared here.
   */
  protected DashboardPresenter presenter;

  protected SingleDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PairSnackbarLayoutBinding header, BatteryBayBinding footer, BatteryStatusBinding2 body,
      LoadingBindingBase controls, TwoTextBinding twoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.footer = footer;
    this.body = body;
    this.controls = controls;
    this.twoText = twoText;
  }

  public abstract void setPresenter(DashboardPresenter presenter);

  public static SingleDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object and passed to inflateInternal as given.
   */
  @Deprecated
  public static SingleDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<SingleDashboardBinding>inflateInternal(inflater, com.vallerix.gencontrol.R.layout.fragment_ryi818bg_single_dashboard, root, attachToRoot, component);
  }
}
