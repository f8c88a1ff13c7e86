/*
 * Binds a FrameLayout root that includes three child bindings, and passes a PowerBoxPresenter down
 * to one of them. Each change source sets a bit in dirtyFlags while holding this object's lock:
 * 0x1, 0x2 and 0x4 for changes reported by the three includes, 0x8 for setViewModel and 0x10 for
 * invalidateAll. executeBindings takes and clears those bits, hands the presenter to
 * parallelRunning when 0x8 or 0x10 is set, then runs the pending bindings of every include.
 * invalidateAll, hasPendingBindings and setLifecycleOwner fan out to the same three includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui2.PowerBoxPresenter;

public class ConnectionStatusBinding extends ControlPanelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Include indices 1, 2 and 3 become binding slots. The constructor casts slot 1 to
        // PagerScreenBinding, slot 2 to LoadingBindingBase and slot 3 to TwoTextBinding, and
        // onFieldChange uses those same types for local fields 0, 2 and 1.
        sIncludes.setIncludes(0, new String[] {"layout_ryi818bg_parallel_running", "reconnection_snackbar_layout", "connection_lost_layout"},
                new int[] {1, 2, 3}, new int[] {com.vallerix.gencontrol.R.layout.layout_ryi818bg_parallel_running, com.vallerix.gencontrol.R.layout.reconnection_snackbar_layout, com.vallerix.gencontrol.R.layout.connection_lost_layout});
    }
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final FrameLayout rootLayout;

    public ConnectionStatusBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }
    private ConnectionStatusBinding(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 3 matches the three cases in onFieldChange.
        super(component, root, 3
            , (TwoTextBinding) bindings[3]
            , (LoadingBindingBase) bindings[2]
            , (PagerScreenBinding) bindings[1]
            );
        // Each include is linked to this binding as its container before invalidateAll below
        // touches them.
        this.setContainedBinding(this.connectionLost);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.reconnectionSnackbar);
        this.setContainedBinding(this.parallelRunning);
        setRootTag(root);
        invalidateAll();
    }
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone marks a full rebind. The three includes are invalidated too, so
            // hasPendingBindings stays true until each of them has executed.
            dirtyFlags = 0x10L;
        }
        parallelRunning.invalidateAll();
        reconnectionSnackbar.invalidateAll();
        connectionLost.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (parallelRunning.hasPendingBindings()) {
            return true;
        }
        if (reconnectionSnackbar.hasPendingBindings()) {
            return true;
        }
        if (connectionLost.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 96 is accepted; any other id returns false and is ignored.
        if (96 == variableId) {
            setViewModel((PowerBoxPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PowerBoxPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // Notifies observers of id 96 and schedules a rebind, in which bit 0x8 passes the
        // presenter on to parallelRunning.
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        parallelRunning.setLifecycleOwner(lifecycleOwner);
        reconnectionSnackbar.setLifecycleOwner(lifecycleOwner);
        connectionLost.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onParallelRunningChanged((PagerScreenBinding) object, fieldId);
            case 1 :
                return onConnectionLostChanged((TwoTextBinding) object, fieldId);
            case 2 :
                return onReconnectionChanged((LoadingBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onParallelRunningChanged(PagerScreenBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onConnectionLostChanged(TwoTextBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onReconnectionChanged(LoadingBindingBase binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PowerBoxPresenter viewModel = this.viewModel;
        // Mask 0x18 covers setViewModel (0x8) and invalidateAll (0x10). Bits 0x1 to 0x4 from
        // include changes are cleared here without a step of their own, since the includes are
        // executed below on every pass anyway.
        if ((dirtyFlags & 0x18L) != 0) {
            parallelRunning.setViewModel(viewModel);
        }
        ViewDataBinding.executeBindingsOn(parallelRunning);
        ViewDataBinding.executeBindingsOn(reconnectionSnackbar);
        ViewDataBinding.executeBindingsOn(connectionLost);
    }
}
