/*
 * Abstract data-binding class for the fragment_power_bank_40v_single_dashboard layout, built from
 * five included child bindings. The generated subclass passes those children to the constructor
 * and implements setViewModel. Callers obtain instances through the static inflate methods.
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

import app.ui2.GeneratorViewModel;

public abstract class PowerBank40vSingleDashboardBinding extends ViewDataBinding {
    public final PairSnackbarLayoutBinding headerBinding;

    public final BatteryStatusBinding3 gaugeBinding;

    public final GeneratorDashboardBinding fuelBinding;

    /**
     * Typed as the abstract LoadingBindingBase, so callers can set its visible and loading
     * observables without knowing the concrete class.
     */
    public final LoadingBindingBase loadingBinding;

    public final TwoTextBinding connectionLostBinding;

    @Nullable
    protected GeneratorViewModel mViewModel;

    protected PowerBank40vSingleDashboardBinding(Object _bindingComponent, View root, int localFieldCount,
                                                 PairSnackbarLayoutBinding headerBinding, BatteryStatusBinding3 gaugeBinding, GeneratorDashboardBinding fuelBinding,
                                                 LoadingBindingBase loadingBinding, TwoTextBinding connectionLostBinding) {
        super(_bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        this.gaugeBinding = gaugeBinding;
        this.fuelBinding = fuelBinding;
        this.loadingBinding = loadingBinding;
        this.connectionLostBinding = connectionLostBinding;
    }

    public abstract void setViewModel(@Nullable GeneratorViewModel viewModel);

    @NonNull
    public static PowerBank40vSingleDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        // Delegates with the default binding component; the object returned is the concrete
        // subclass the data-binding library creates for this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PowerBank40vSingleDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and binds it. attachToRoot has the usual
        // LayoutInflater meaning, so with true the new view is added to root.
        return ViewDataBinding.<PowerBank40vSingleDashboardBinding>inflateInternal(inflater, R.layout.fragment_power_bank_40v_single_dashboard, root, attachToRoot, component);
    }
}
