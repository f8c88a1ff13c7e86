/*
 * Hosts two included layouts, a toolbar and a wizard step, under a root LinearLayout and passes
 * its ControlMode item on to the step's binding. setItem flags bit 1 and invalidateAll flags bit
 * 2. executeBindings pushes the item to the step only when one of those bits is set, then runs
 * both child bindings on every pass. Pending state, invalidation and the lifecycle owner are all
 * passed on to the two children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.device.ControlMode;

public class WizardBinding extends ViewModelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final ToolbarLayoutBinding mToolbarBinding;
    private final LinearLayout mRootLayout;
    private final WizardStep2Binding mWizardStepBinding;


    static {
        // Three views are mapped. View 0 includes the two layouts, which become slots 1 and 2 and
        // hold their own bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"toolbar_with_logo", "wizard_step_2"},
                new int[]{1, 2},
                new int[]{com.vallerix.gencontrol.R.layout.toolbar_with_logo,
                        com.vallerix.gencontrol.R.layout.wizard_step_2});
        sViewsWithIds = null;
    }

    public WizardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ControlMode control = item;
        // Mask 3 means a new item or a full refresh.
        if ((dirtyFlags & 3L) != 0L) {
            // The child's variable is set before executeBindingsOn runs, so the child's pass a few
            // lines below already sees the new item.
            mWizardStepBinding.setViewModel(control);
        }
        // Both children run on every pass, whatever bits were set here.
        ViewDataBinding.executeBindingsOn(mToolbarBinding);
        ViewDataBinding.executeBindingsOn(mWizardStepBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The parent counts as pending while either child has pending bindings.
        if (mToolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (mWizardStepBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the pending flags with bit 2 only. Mask 3 in executeBindings still covers that bit,
            // so the item is pushed again.
            mDirtyFlags = 2L;
        }
        // The children are invalidated too, so a full refresh reaches every included view.
        mToolbarBinding.invalidateAll();
        mWizardStepBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int bindingIndex, Object observable, int selectedIndex) {
        // No observables are registered, since the local field count is 0, so no field change asks
        // for a rebind.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same lifecycle owner as the parent.
        mToolbarBinding.setLifecycleOwner(lifecycleOwner);
        mWizardStepBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // 96 is the same id that setItem passes to notifyPropertyChanged().
        if (96 == variableId) {
            setItem((ControlMode) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setItem(ControlMode control) {
        item = control;
        synchronized (this) {
            // Bit 1 falls in mask 3, so the next pass sends the item to the step binding.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    private WizardBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0);
        mToolbarBinding = (ToolbarLayoutBinding) bindings[1];
        // setContainedBinding makes this binding the child's container, so a rebind the child
        // requests goes through this binding.
        setContainedBinding(mToolbarBinding);
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);
        mWizardStepBinding = (WizardStep2Binding) bindings[2];
        setContainedBinding(mWizardStepBinding);
        setRootTag(root);
        // invalidateAll comes last, after both children are assigned, because it also invalidates
        // them.
        invalidateAll();
    }
}
