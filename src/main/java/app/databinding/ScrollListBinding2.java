/*
 * Shows the observable list of setting entries from a settings view model in a RecyclerView inside
 * a scroll view, using the item binding the model supplies. setListModel sets bit 2, a change in
 * the registered list sets bit 1 and invalidateAll sets bit 4. executeBindings takes and clears
 * the bits, re-reads the items and item binding, registers the list again and hands both to the
 * binding collection adapter helper.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import app.device.SettingType;
import app.lightsettings.SettingsViewModel;

public class ScrollListBinding2 extends SettingsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is a list change, bit 2 a new list model and bit 4 a full refresh. The value -1 keeps
     * all bits set until the first pass.
     */
    private long mDirtyFlags = -1L;
    private final ScrollView mScrollRoot;


    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ScrollListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private boolean onChangeItemsList(ObservableList<SettingType> item, int fieldId) {
        // A list change reported with field id 0 sets bit 1. Mask 7 includes it, so
        // executeBindings passes the list to the adapter helper again.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ItemBinding itemBinding = null;
        ObservableList<SettingType> itemsList = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SettingsViewModel listModel = this.listModel;

        // With a null listModel both values stay null. updateRegistration(0, null) then drops the
        // list registered before, so the old list no longer triggers rebinds.
        if ((dirtyFlags & 7L) != 0) {

                if (listModel != null) {
                    // read listModel.getItemBinding()
                    itemBinding = listModel.getItemBinding();
                    // read listModel.getItems()
                    itemsList = listModel.getItems();
                }
            updateRegistration(0, itemsList);
        }
        if ((dirtyFlags & 7L) != 0) {

            // The remaining four arguments of the helper are passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, itemsList, null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough, since mask 7 in executeBindings covers it.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int bindingIndex, Object obervable, int propertyId) {
        // Index 0 is the only one registered, matching the single local field given to the base
        // constructor.
        switch (bindingIndex) {
            case 0 :
                return onChangeItemsList(((ObservableList<SettingType>) obervable), propertyId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // 149 matches the id setListModel passes to notifyPropertyChanged. A value of another type
        // throws on the cast.
        if (149 == variableId) {
            setListModel((SettingsViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setListModel(SettingsViewModel listModel) {
        this.listModel = listModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    private ScrollListBinding2(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // 1 is the local observable count. Slot 1 is the RecyclerView and slot 0 is the ScrollView
        // root.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );

        this.mScrollRoot = (ScrollView) bindings[0];
        this.mScrollRoot.setTag(null);
        recyclerView.setTag(null);

        setRootTag(root);
        // invalidateAll runs after the fields are set, so the first pass, flagged by bit 4, binds
        // the list.
        invalidateAll();
    }

}
