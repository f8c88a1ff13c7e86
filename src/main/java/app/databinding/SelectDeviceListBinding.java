/*
 * Binds the deviceList RecyclerView to the items and item binding of a DeviceSelectionViewModel.
 * setDeviceListViewModel stores the model in mViewModel and marks bit 0x1, and invalidateAll marks
 * 0x2. executeBindings reruns BindingRecyclerViewAdapters.setAdapter when either bit is set. The
 * list is not registered as observed, so changes inside it trigger no rebind from this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerix.gencontrol.R;

import java.util.List;

import app.selection.DeviceSelectionViewModel;

public class SelectDeviceListBinding extends DeviceListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the text view lacks an expression; it is found by id and placed in slot 2, after
        // the root (0) and the list (1).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_device_tv, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public SelectDeviceListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SelectDeviceListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // DeviceListBinding's constructor takes the status text first and the list second.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deviceList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit and falls inside the 0x3 mask, so the adapter is set on
            // the first bind even before a model arrives.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (149 == variableId) {
            setDeviceListViewModel((DeviceSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the variable
     * @param viewModel the variable to set
     */
    @Override
    public void setDeviceListViewModel(@Nullable DeviceSelectionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The id sent here matches the one setVariable checks, so bound expressions and
        // setVariable refer to the same variable.
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setter on another thread either lands
            // before the copy or marks a new rebind.
            mDirtyFlags = 0;
        }
        DeviceSelectionViewModel viewModel = this.mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        List viewModelItems = null;

        // A null model sends a null item binding and null items to setAdapter.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelItemBinding = viewModel.getItemBinding();
                viewModelItems = viewModel.getItems();
            }

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.deviceList, viewModelItemBinding, viewModelItems, null, null, null, null);
        }
    }
}
