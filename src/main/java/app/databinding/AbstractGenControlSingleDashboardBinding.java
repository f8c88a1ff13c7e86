/*
 * Gives the generator single-dashboard layout a typed handle: five included-layout bindings, each
 * reachable under two field names, plus the GeneratorModel the subclass forwards to them. The
 * constructor fills both names of each pair from the same argument, so every pair refers to one
 * object. inflate inflates fragment_gen_control_single_dashboard through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.generator2.GeneratorModel;

/**
 * Base binding for the generator single dashboard. Its public fields are bindings of included
 * layouts rather than plain views, and setViewModel is left to the subclass.
 */
public abstract class AbstractGenControlSingleDashboardBinding extends ViewDataBinding {
    @NonNull
  public final TwoTextBinding hibernateLayout;

    @NonNull
  public final LayoutGenControlHibernateBinding runningLayout;

    @NonNull
  public final PairSnackbarLayoutBinding connectionLostLayout;

    @NonNull
  public final LoadingBindingBase pairSnackbarLayout;

    @NonNull
  public final DashboardContentBinding dashboardContent;

  // The names app.generator2.GeneratorFragment reads the included layouts by.
    @NonNull
  public final TwoTextBinding connectionState;

    @NonNull
  public final LoadingBindingBase warningBanner;

    @NonNull
  public final PairSnackbarLayoutBinding pairGenSnackBar;

    @NonNull
  public final DashboardContentBinding bottomAppBar;

  /**
   * This class never assigns it, so getViewModel returns whatever a subclass stored, or null
   * before any model is set.
   */
  protected GeneratorModel mViewModel;

  protected AbstractGenControlSingleDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TwoTextBinding hibernateLayout,
      LayoutGenControlHibernateBinding runningLayout, PairSnackbarLayoutBinding connectionLostLayout,
      LoadingBindingBase pairSnackbarLayout, DashboardContentBinding dashboardContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hibernateLayout = hibernateLayout;
    this.runningLayout = runningLayout;
    this.connectionLostLayout = connectionLostLayout;
    this.pairSnackbarLayout = pairSnackbarLayout;
    this.dashboardContent = dashboardContent;
    // The alias fields take the same objects, not copies: connectionState is hibernateLayout,
    // warningBanner is pairSnackbarLayout, pairGenSnackBar is connectionLostLayout and
    // bottomAppBar is dashboardContent, so code using either name acts on one binding.
    this.connectionState = hibernateLayout;
    this.warningBanner = pairSnackbarLayout;
    this.pairGenSnackBar = connectionLostLayout;
    this.bottomAppBar = dashboardContent;
  }

  @Nullable
  public GeneratorModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable GeneratorModel viewModel);

  @NonNull
  public static AbstractGenControlSingleDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent and lets the four-argument overload do the
    // inflation.
    return AbstractGenControlSingleDashboardBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractGenControlSingleDashboardBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component
      ) {
    // The cast holds only when the binding created for this layout extends this class;
    // attachToRoot decides whether the inflated view is added to root.
    return (AbstractGenControlSingleDashboardBinding)ViewDataBinding.inflateInternal(inflater, com.vallerix.gencontrol.R.layout.fragment_gen_control_single_dashboard, root, attachToRoot, component);
  }
};
