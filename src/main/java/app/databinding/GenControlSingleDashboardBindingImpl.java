/*
 * Binds fragment_gen_control_single_dashboard: it maps a FrameLayout root with five included
 * layouts, forwards a GeneratorModel to two of them and keeps all five in step with its own
 * lifecycle and rebind cycle. mDirtyFlags is a bit set where 0x1 to 0x10 mark a change in one
 * included binding, 0x20 a new model and 0x40 a full invalidation. Setters and change handlers
 * only set bits and request a rebind; executeBindings takes and clears the bits under the lock,
 * pushes the model when 0x20 or 0x40 is set, then runs every child.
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

import app.generator2.GeneratorModel;
import com.vallerix.gencontrol.R;

public class GenControlSingleDashboardBindingImpl extends AbstractGenControlSingleDashboardBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray includedViews;
    static {
        // Slot 0 is the root holding the includes and slots 1 to 5 take the included layouts; the
        // tag, index and layout id arrays must line up position by position.
        includedLayouts =
                new IncludedLayouts(6);
        includedLayouts.setIncludes(
            0, new String[] {"layout_gen_control_running", "layout_gen_control_hibernate", "connection_lost_layout", "pair_snackbar_layout", "reconnection_snackbar_layout"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {R.layout.layout_gen_control_running, R.layout.layout_gen_control_hibernate, R.layout.connection_lost_layout, R.layout.pair_snackbar_layout,
                R.layout.reconnection_snackbar_layout});
        includedViews = null;
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public GenControlSingleDashboardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array: the root FrameLayout at 0 and the included bindings
        // at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, includedViews));
    }
    private GenControlSingleDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base class by type: 3 as TwoTextBinding, 2 as
        // LayoutGenControlHibernateBinding, 4 as PairSnackbarLayoutBinding, 5 as
        // LoadingBindingBase and 1 as DashboardContentBinding; 5 is the local field count matching
        // the five onFieldChange cases.
        super(bindingComponent, root, 5
            , (TwoTextBinding) bindings[3]
            , (LayoutGenControlHibernateBinding) bindings[2]
            , (PairSnackbarLayoutBinding) bindings[4]
            , (LoadingBindingBase) bindings[5]
            , (DashboardContentBinding) bindings[1]
            );
        // Marking each child as contained routes its rebind requests through this binding instead
        // of scheduling its own.
        this.setContainedBinding(this.hibernateLayout);
        this.setContainedBinding(this.runningLayout);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.connectionLostLayout);
        this.setContainedBinding(this.pairSnackbarLayout);
        this.setContainedBinding(this.dashboardContent);
        setRootTag(root);
        // Ends construction with work pending, so the first pass binds the model and all children.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only reading its own flags needs the lock; the children are then asked one by one and
        // the first pending one ends the scan with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dashboardContent.hasPendingBindings()) {
            return true;
        }
        if (runningLayout.hasPendingBindings()) {
            return true;
        }
        if (hibernateLayout.hasPendingBindings()) {
            return true;
        }
        if (connectionLostLayout.hasPendingBindings()) {
            return true;
        }
        if (pairSnackbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than ORing drops earlier single bits, which is enough because 0x40
            // alone makes executeBindings push the model; the children are invalidated separately
            // below.
            mDirtyFlags = 0x40L;
        }
        dashboardContent.invalidateAll();
        runningLayout.invalidateAll();
        hibernateLayout.invalidateAll();
        connectionLostLayout.invalidateAll();
        pairSnackbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to bits: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8 and 4 to 0x10; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRunning((PairSnackbarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeHibernate((TwoTextBinding) object, fieldId);
            case 2 :
                return onChangeConnectionLost((LoadingBindingBase) object, fieldId);
            case 3 :
                return onChangePairSnackbar((LayoutGenControlHibernateBinding) object, fieldId);
            case 4 :
                return onChangeReconnection((DashboardContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRunning(PairSnackbarLayoutBinding Running, int fieldId) {
        // Only field id 0 counts as a change; any other field id leaves the flags alone and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHibernate(TwoTextBinding Hibernate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectionLost(LoadingBindingBase ConnectionLost, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePairSnackbar(LayoutGenControlHibernateBinding PairSnackbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReconnection(DashboardContentBinding Reconnection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // All five children get the same owner, so data they observe follows this binding's
        // lifecycle.
        dashboardContent.setLifecycleOwner(lifecycleOwner);
        runningLayout.setLifecycleOwner(lifecycleOwner);
        hibernateLayout.setLifecycleOwner(lifecycleOwner);
        connectionLostLayout.setLifecycleOwner(lifecycleOwner);
        pairSnackbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 96 is accepted; any other id changes nothing and returns false.
        if (96 == variableId) {
            setViewModel((GeneratorModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GeneratorModel ViewModel) {
        // The model is stored before the bit is set and the rebind requested, so the next pass
        // reads the new value; null is stored and later forwarded as null.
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
        // Copying and zeroing the flags in one locked step means a setter running during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GeneratorModel viewModel = this.mViewModel;
        // 0x60 joins the model bit and the invalidation bit: after invalidateAll the flags are
        // 0x40 and 0x40 & 0x60 is nonzero, so the model goes down; after only a child change, 0x1
        // & 0x60 is 0 and it is not re-sent.
        if ((dirtyFlags & 0x60L) != 0) {
            this.runningLayout.setViewModel(viewModel);
            this.dashboardContent.setViewModel(viewModel);
        }
        // Children run on every pass whatever the bits, so their own pending changes bind now too.
        ViewDataBinding.executeBindingsOn(dashboardContent);
        ViewDataBinding.executeBindingsOn(runningLayout);
        ViewDataBinding.executeBindingsOn(hibernateLayout);
        ViewDataBinding.executeBindingsOn(connectionLostLayout);
        ViewDataBinding.executeBindingsOn(pairSnackbarLayout);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
