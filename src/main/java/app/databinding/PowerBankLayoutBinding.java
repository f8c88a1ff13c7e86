/*
 * Binds a screen whose root FrameLayout holds five included layouts, each with its own child
 * binding. The screen has one variable of its own, a GeneratorViewModel. Setting it marks a dirty
 * bit, and executeBindings passes the model on to two of the child bindings. After that, every
 * child is executed in turn on each pass. Invalidation, pending-binding checks and the lifecycle
 * owner are all forwarded to the five children, so the screen and its includes rebind together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.vallerix.gencontrol.R;

import app.ui2.GeneratorViewModel;

public class PowerBankLayoutBinding extends PowerBank40vSingleDashboardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        // Layout index 0 (the root) includes five layouts, which are placed in binding slots 1 to
        // 5 of a 6-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
            0, new String[]{"layout_power_bank_40v_single_running", "layout_power_bank_40v_hibernate", "connection_lost_layout", "reconnection_snackbar_layout", "pair_snackbar_layout"},
            new int[]{1, 2, 3, 4, 5},
            new int[]{R.layout.layout_power_bank_40v_single_running, R.layout.layout_power_bank_40v_hibernate,
                R.layout.connection_lost_layout, R.layout.reconnection_snackbar_layout, R.layout.pair_snackbar_layout});
        sViewsWithIds = null;
    }
    /**
     * Bits 0x1 to 0x10 mark the five included bindings (local fields 0 to 4), 0x20 marks the view
     * model, and 0x40 is the full-invalidate bit. The constructor replaces the -1 start value
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PowerBankLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PowerBankLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local fields, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (PairSnackbarLayoutBinding) bindings[5]
            , (BatteryStatusBinding3) bindings[2]
            , (GeneratorDashboardBinding) bindings[1]
            , (LoadingBindingBase) bindings[4]
            , (TwoTextBinding) bindings[3]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each child as contained, so that it rebinds as part of this binding's pass.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.gaugeBinding);
        setContainedBinding(this.fuelBinding);
        setContainedBinding(this.loadingBinding);
        setContainedBinding(this.connectionLostBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen is pending if its own flags are set or if any one child still has work, since
        // executeBindings drives all of them.
        if (fuelBinding.hasPendingBindings()) {
            return true;
        }
        if (gaugeBinding.hasPendingBindings()) {
            return true;
        }
        if (connectionLostBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is 0x40, which matches mask 0x60, so the next pass re-sends the view model to the
            // children.
            mDirtyFlags = 64;
        }
        // Children are invalidated too, so that one call on this binding refreshes the whole
        // included tree.
        fuelBinding.invalidateAll();
        gaugeBinding.invalidateAll();
        connectionLostBinding.invalidateAll();
        loadingBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeRunningLayout((PairSnackbarLayoutBinding) object, fieldId);
        case 1 :
            return onChangeHibernateLayout((TwoTextBinding) object, fieldId);
        case 2 :
            return onChangeConnectionLostLayout((GeneratorDashboardBinding) object, fieldId);
        case 3 :
            return onChangeReconnectionLayout((BatteryStatusBinding3) object, fieldId);
        case 4 :
            return onChangePairLayout((LoadingBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRunningLayout(PairSnackbarLayoutBinding ConnectionLostLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHibernateLayout(TwoTextBinding TwoTextBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectionLostLayout(GeneratorDashboardBinding GeneratorDashboardBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReconnectionLayout(BatteryStatusBinding3 BatteryStatusBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePairLayout(LoadingBindingBase LoadingBindingBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so lifecycle-aware data in the includes follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        fuelBinding.setLifecycleOwner(lifecycleOwner);
        gaugeBinding.setLifecycleOwner(lifecycleOwner);
        connectionLostBinding.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 96 is the only variable accepted here. Any other id returns false.
        if (96 == variableId) {
            setViewModel((GeneratorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GeneratorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GeneratorViewModel ViewModel = mViewModel;
        if ((dirtyFlags & 0x60L) != 0) {
            // The same model goes to both children. Until setViewModel is called, the invalidate
            // pass sends them null.
            gaugeBinding.setBatteryModel(ViewModel);
            fuelBinding.setBatteryInfo(ViewModel);
        }
        // The children run on every pass, even if only they changed, because their own dirty flags
        // decide what they rewrite.
        executeBindingsOn(fuelBinding);
        executeBindingsOn(gaugeBinding);
        executeBindingsOn(connectionLostBinding);
        executeBindingsOn(loadingBinding);
        executeBindingsOn(headerBinding);
    }
}
