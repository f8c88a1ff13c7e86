package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui2.PowerBankViewModel;

import com.vallerix.gencontrol.R;

/**
 * Binding of fragment_power_bank_40v_parallel_dashboard: a frame holding the running pager, the connection-lost
 * layout and the reconnection bar. The view model goes on to the pager. Bits: 0x1 the pager's binding, 0x2 the
 * connection-lost binding, 0x4 the reconnection binding, 0x8 a new view model, 0x10 a full rebind.
 */
public class FragmentPowerBank40vParallelDashboardBinding extends PowerBank40vDashboardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // The three includes sit in the root, slot 0, in this order.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"layout_power_bank_40v_parallel_running", "connection_lost_layout", "reconnection_snackbar_layout"},
            new int[] {1, 2, 3},
            new int[] {R.layout.layout_power_bank_40v_parallel_running, R.layout.connection_lost_layout,
                R.layout.reconnection_snackbar_layout});
    }

    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentPowerBank40vParallelDashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentPowerBank40vParallelDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per included binding.
        super(bindingComponent, root, 3
            , (PagerBinding) bindings[1]
            , (TwoTextBinding) bindings[2]
            , (LoadingBindingBase) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.pager);
        setContainedBinding(this.textLayout);
        setContainedBinding(this.reconnectionLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        pager.invalidateAll();
        textLayout.invalidateAll();
        reconnectionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return pager.hasPendingBindings() || textLayout.hasPendingBindings()
            || reconnectionLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (96 == variableId) {
            setViewModel((PowerBankViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PowerBankViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pager.setLifecycleOwner(lifecycleOwner);
        textLayout.setLifecycleOwner(lifecycleOwner);
        reconnectionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId <= 2 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PowerBankViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x18L) != 0) {
            this.pager.setPagerState(viewModel);
        }
        executeBindingsOn(pager);
        executeBindingsOn(textLayout);
        executeBindingsOn(reconnectionLayout);
    }
}
