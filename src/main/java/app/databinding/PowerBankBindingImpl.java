/*
 * Concrete binding for a FrameLayout root that includes three layouts: a battery dashboard in slot
 * 1, the reconnection snackbar in slot 2 and the connection-lost view in slot 3. Setting the view
 * model through setVariable or setViewModel marks a dirty bit and requests a rebind.
 * executeBindings then passes the model to the dashboard as its presenter and re-executes all
 * three child bindings. Bits 0x1 and 0x2 come from changes in the two included bindings, 0x4 from
 * the view model and 0x8 from invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PowerBankBindingImpl extends PowerBankBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id, so sViewsWithIds stays null and the four slots come from the
        // root and the three includes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"layout_power_bank_48v_parallel_running", "reconnection_snackbar_layout", "connection_lost_layout"},
            new int[] {1, 2, 3},
            new int[] {com.vallerix.gencontrol.R.layout.layout_power_bank_48v_parallel_running,
                com.vallerix.gencontrol.R.layout.reconnection_snackbar_layout,
                com.vallerix.gencontrol.R.layout.connection_lost_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final app.databinding.BatteryDashboardBinding mboundView1;

    public PowerBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("UnsafeOptInUsageError")
    private PowerBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1, which onFieldChange maps to
        // the connection-lost and snackbar bindings.
        super(bindingComponent, root, 2
                , (app.databinding.TwoTextBinding) bindings[3]
                , (app.databinding.LoadingBindingBase) bindings[2]
        );
        // Each included binding is adopted as a child, so its own rebind requests go to this
        // binding.
        setContainedBinding(this.connectionLostBinding);
        this.mboundView1 = (app.databinding.BatteryDashboardBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.reconnectionSnackbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x8 matches the 0xc mask in executeBindings, so after a full invalidation
                    // the presenter is pushed again even if the model did not change.
                    mDirtyFlags = 0x8L;
        }
        mboundView1.invalidateAll();
        reconnectionSnackbarBinding.invalidateAll();
        connectionLostBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (reconnectionSnackbarBinding.hasPendingBindings()) {
            return true;
        }
        if (connectionLostBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 96 is the only one this layout accepts; any other id reports false so the
        // caller knows nothing was stored.
        if (96 == variableId) {
            setViewModel((app.ui2.PowerBoxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.ui2.PowerBoxViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 falls inside the 0xc mask tested in executeBindings, so the next pass calls
            // setPresenter with the new model, even when it is null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        reconnectionSnackbarBinding.setLifecycleOwner(lifecycleOwner);
        connectionLostBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConnectionLostBinding((app.databinding.TwoTextBinding) object, fieldId);
            case 1 :
                return onChangeReconnectionSnackbarBinding((app.databinding.LoadingBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConnectionLostBinding(app.databinding.TwoTextBinding ConnectionLostBinding, int fieldId) {
        // Field id 0 signals that the whole child object changed; any other field id is ignored
        // and returns false, leaving no bit set.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReconnectionSnackbarBinding(app.databinding.LoadingBindingBase ReconnectionSnackbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ui2.PowerBoxViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView1.setPresenter(viewModel);
        }
        // The children run after the presenter is set, so the dashboard's own bindings see the new
        // model in the same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(reconnectionSnackbarBinding);
        executeBindingsOn(connectionLostBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): connectionLostBinding
        flag 1 (0x2L): reconnectionSnackbarBinding
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
