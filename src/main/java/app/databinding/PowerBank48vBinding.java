/*
 * Binds a power-bank dashboard made only of five included layouts (running, hibernate,
 * connection-lost, reconnection and pairing) inside a FrameLayout root, with no variables or
 * expressions of its own. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to all five children in one fixed order. A change reported for a child only sets
 * that child's dirty bit here, which makes this binding pending; executeBindings then clears all
 * bits and runs each child's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class PowerBank48vBinding extends PowerBank48vDashboardBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the FrameLayout root and 1 to 5 receive the five included bindings in
        // the order of the names array; no view is looked up by id, so sViewsWithIds is null.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_power_bank_48v_single_running", "layout_power_bank_48v_hibernate", "connection_lost_layout", "reconnection_snackbar_layout", "pair_snackbar_layout"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {com.vallerix.gencontrol.R.layout.layout_power_bank_48v_single_running,
                com.vallerix.gencontrol.R.layout.layout_power_bank_48v_hibernate,
                com.vallerix.gencontrol.R.layout.connection_lost_layout,
                com.vallerix.gencontrol.R.layout.reconnection_snackbar_layout,
                com.vallerix.gencontrol.R.layout.pair_snackbar_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public PowerBank48vBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PowerBank48vBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes the children in the order pair, hibernate, running,
        // reconnection, lost, which differs from slot order, hence bindings[5], [2], [1], [4],
        // [3]; the 5 gives one observable slot per child.
        super(bindingComponent, root, 5
            , (PairSnackbarLayoutBinding) bindings[5]
            , (ActionButtonsBinding) bindings[2]
            , (AbstractGeneratorDashboardBinding) bindings[1]
            , (LoadingBindingBase) bindings[4]
            , (TwoTextBinding) bindings[3]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.pairLayout);
        setContainedBinding(this.hibernateLayout);
        setContainedBinding(this.runningLayout);
        setContainedBinding(this.reconnectionLayout);
        setContainedBinding(this.lostLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 only keeps hasPendingBindings true until the next pass; each child is
            // invalidated as well so its own views refresh.
            mDirtyFlags = 0x20L;
        }
        runningLayout.invalidateAll();
        hibernateLayout.invalidateAll();
        lostLayout.invalidateAll();
        reconnectionLayout.invalidateAll();
        pairLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked only when this binding has no dirty bits, and the first child with
        // pending work ends the search.
        if (runningLayout.hasPendingBindings()) {
            return true;
        }
        if (hibernateLayout.hasPendingBindings()) {
            return true;
        }
        if (lostLayout.hasPendingBindings()) {
            return true;
        }
        if (reconnectionLayout.hasPendingBindings()) {
            return true;
        }
        if (pairLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        runningLayout.setLifecycleOwner(lifecycleOwner);
        hibernateLayout.setLifecycleOwner(lifecycleOwner);
        lostLayout.setLifecycleOwner(lifecycleOwner);
        reconnectionLayout.setLifecycleOwner(lifecycleOwner);
        pairLayout.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id maps a child change to its own bit, 0x1 to 0x10; executeBindings never reads
        // these bits and clears them all at once.
        switch (localFieldId) {
            case 0 :
                return onChangePairLayout((PairSnackbarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeLostLayout((TwoTextBinding) object, fieldId);
            case 2 :
                return onChangeRunningLayout((AbstractGeneratorDashboardBinding) object, fieldId);
            case 3 :
                return onChangeHibernateLayout((ActionButtonsBinding) object, fieldId);
            case 4 :
                return onChangeReconnection((LoadingBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangePairLayout(PairSnackbarLayoutBinding PairLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLostLayout(TwoTextBinding LostLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRunningLayout(AbstractGeneratorDashboardBinding RunningLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHibernateLayout(ActionButtonsBinding HibernateLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReconnection(LoadingBindingBase Reconnection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No values are read here, so the flags are just cleared and the children run in the
            // same order used by invalidateAll.
            mDirtyFlags = 0;
        }
        executeBindingsOn(runningLayout);
        executeBindingsOn(hibernateLayout);
        executeBindingsOn(lostLayout);
        executeBindingsOn(reconnectionLayout);
        executeBindingsOn(pairLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
