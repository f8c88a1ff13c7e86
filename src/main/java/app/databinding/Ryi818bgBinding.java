/*
 * Binds the ryi818bg single-dashboard layout: it maps a FrameLayout root and five included
 * layouts, hands the DashboardPresenter to two of them and drives all five through its own rebind
 * and lifecycle calls. mDirtyFlags records work: 0x1 header, 0x2 twoText, 0x4 body, 0x8 footer,
 * 0x10 controls changed, 0x20 a new presenter and 0x40 a full invalidation. setPresenter and the
 * change handlers only set bits and request a rebind; executeBindings clears them and forwards the
 * presenter when 0x20 or 0x40 is set.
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

import app.ui2.DashboardPresenter;
import com.vallerix.gencontrol.R;

public class Ryi818bgBinding extends SingleDashboardBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray includedViews;
    static {
        includedLayouts =
                new IncludedLayouts(6);
        // Slot 4 holds reconnection_snackbar_layout and slot 5 pair_snackbar_layout; the tag,
        // index and layout id arrays must line up by position.
        includedLayouts.setIncludes(
            0, new String[] {"layout_ryi818bg_single_running", "layout_ryi818bg_hibernate", "connection_lost_layout", "reconnection_snackbar_layout", "pair_snackbar_layout"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {R.layout.layout_ryi818bg_single_running, R.layout.layout_ryi818bg_hibernate, R.layout.connection_lost_layout, R.layout.reconnection_snackbar_layout,
                R.layout.pair_snackbar_layout});
        includedViews = null;
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public Ryi818bgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, includedViews));
    }
    private Ryi818bgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base class by type: 5 as PairSnackbarLayoutBinding, 2 as
        // BatteryBayBinding, 1 as BatteryStatusBinding2, 4 as LoadingBindingBase and 3 as
        // TwoTextBinding; the base constructor decides which of header, footer, body, controls and
        // twoText each becomes.
        super(bindingComponent, root, 5
            , (PairSnackbarLayoutBinding) bindings[5]
            , (BatteryBayBinding) bindings[2]
            , (BatteryStatusBinding2) bindings[1]
            , (LoadingBindingBase) bindings[4]
            , (TwoTextBinding) bindings[3]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marking each child as contained routes its rebind requests through this binding.
        setContainedBinding(this.header);
        setContainedBinding(this.footer);
        setContainedBinding(this.body);
        setContainedBinding(this.controls);
        setContainedBinding(this.twoText);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (body.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (twoText.hasPendingBindings()) {
            return true;
        }
        if (controls.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 64 is 0x40; assigning it drops earlier bits, and the children are invalidated one by
            // one below.
            mDirtyFlags = 64L;
        }
        body.invalidateAll();
        footer.invalidateAll();
        twoText.invalidateAll();
        controls.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to bits: 0 header 0x1, 1 twoText 0x2, 2 body 0x4, 3 footer 0x8, 4
        // controls 0x10; each handler reacts only to field id 0.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((PairSnackbarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTwoText((TwoTextBinding) object, fieldId);
            case 2 :
                return onChangeBody((BatteryStatusBinding2) object, fieldId);
            case 3 :
                return onChangeFooter((BatteryBayBinding) object, fieldId);
            case 4 :
                return onChangeControls((LoadingBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(PairSnackbarLayoutBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(BatteryBayBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBody(BatteryStatusBinding2 Body, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControls(LoadingBindingBase Controls, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTwoText(TwoTextBinding TwoText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // All five children get the same owner, tying the data they observe to this binding's
        // lifecycle.
        body.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
        twoText.setLifecycleOwner(lifecycleOwner);
        controls.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 96 is routed to setPresenter; other ids return false and change nothing.
        if (96 == variableId) {
            setPresenter((DashboardPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable DashboardPresenter ViewModel) {
        // The presenter is stored before the bit is set, so the pass that requestRebind schedules
        // reads the new value; null is stored and forwarded as null.
        this.presenter = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together under the lock keeps a setter that runs during
        // this pass from losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardPresenter viewModel = this.presenter;
        // With flags 0x40 after invalidateAll, 0x40 & 0x60 is nonzero and both footer and body get
        // the presenter; with only 0x8 from a footer change, 0x8 & 0x60 is 0 and nothing is
        // re-sent.
        if ((dirtyFlags & 0x60L) != 0) {
            this.footer.setBatteryModel(viewModel);
            this.body.setModel(viewModel);
        }
        // Children run on every pass whatever the bits, so their own pending changes bind as well.
        ViewDataBinding.executeBindingsOn(body);
        ViewDataBinding.executeBindingsOn(footer);
        ViewDataBinding.executeBindingsOn(twoText);
        ViewDataBinding.executeBindingsOn(controls);
        ViewDataBinding.executeBindingsOn(header);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
