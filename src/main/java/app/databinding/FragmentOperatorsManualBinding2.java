package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import ui.OperatorsManualItem;
import ui.OperatorsManualViewModel;

/**
 * Binding of fragment_operators_manual: the root RecyclerView lists the adapter's items with its item binding.
 * Bits: 0x1 the items list, 0x2 a new adapter, 0x4 a full rebind.
 */
public class FragmentOperatorsManualBinding2 extends FragmentOperatorsManualBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public FragmentOperatorsManualBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FragmentOperatorsManualBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is the adapter's items list.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[0]
            );
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 96 is the adapter, the id BR gives model.
        if (96 == variableId) {
            setAdapter((OperatorsManualViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAdapter(@Nullable OperatorsManualViewModel adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        OperatorsManualViewModel adapter = this.adapter;
        ItemBinding<OperatorsManualItem> adapterItemBinding = null;
        ObservableList<OperatorsManualItem> adapterItems = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (adapter != null) {
                adapterItemBinding = adapter.getItemBinding();
                adapterItems = adapter.getItems();
            }
            updateRegistration(0, adapterItems);
            BindingRecyclerViewAdapters.setAdapter(this.list, adapterItemBinding, adapterItems, null, null, null, null);
        }
    }
}
