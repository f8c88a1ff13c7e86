/*
 * Abstract binding for the power-bank single dashboard layout: it holds the five included child
 * bindings as public fields and offers static inflate methods that create the concrete binding
 * from the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.R;

abstract public class PowerBank48vDashboardBinding extends ViewDataBinding {

    // views
    @NonNull
    public final PairSnackbarLayoutBinding pairLayout;
    @NonNull
    public final ActionButtonsBinding hibernateLayout;
    @NonNull
    public final AbstractGeneratorDashboardBinding runningLayout;
    @NonNull
    public final LoadingBindingBase reconnectionLayout;
    @NonNull
    public final TwoTextBinding lostLayout;

    /**
     * The concrete subclass passes in children already created by mapBindings; this constructor
     * only stores them.
     */
    protected PowerBank48vDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PairSnackbarLayoutBinding pairLayout
        , ActionButtonsBinding hibernateLayout
        , AbstractGeneratorDashboardBinding runningLayout
        , LoadingBindingBase reconnectionLayout
        , TwoTextBinding lostLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pairLayout = pairLayout;
        this.hibernateLayout = hibernateLayout;
        this.runningLayout = runningLayout;
        this.reconnectionLayout = reconnectionLayout;
        this.lostLayout = lostLayout;
    }

    @NonNull
    public static PowerBank48vDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PowerBank48vDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_power_bank_48v_single_dashboard and returns the
        // binding created for that layout, cast to this base type; attachToRoot decides whether
        // the view is added to root.
        return (PowerBank48vDashboardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_power_bank_48v_single_dashboard, root, attachToRoot, component);
    }

}
