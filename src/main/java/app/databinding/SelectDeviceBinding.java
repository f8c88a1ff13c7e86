/*
 * Binds the itemList RecyclerView of a device selection page to the items and item binding of a
 * DeviceListViewModel, through BindingRecyclerViewAdapters.setAdapter. setDeviceListViewModel
 * stores the model in adapterModel, marks bit 0x1 and requests a rebind; invalidateAll marks bit
 * 0x2, and either bit reruns the adapter setup. The items are read as a plain List and no observer
 * is registered. The adapter is therefore set up again only when the model is set again or
 * everything is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerix.gencontrol.R;

import java.util.List;

import app.selection.DeviceListViewModel;

public class SelectDeviceBinding extends AbstractRecyclerPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The image and text views have no expressions, so they are found by id and placed in
        // slots 2 and 3; slot 0 is the root and slot 1 the list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_device_iv, 2);
        sViewsWithIds.put(R.id.select_device_tv, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public SelectDeviceBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SelectDeviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image view (slot 2), list (slot 1) and text view (slot 3) are passed in the order
        // the parent constructor takes them.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit and falls inside the 0x3 mask, so the first pass runs
            // setAdapter even before a model is set.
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
        // The same id is sent in notifyPropertyChanged by the setter, so the two must stay in
        // step.
        if (149 == variableId) {
            setDeviceListViewModel((DeviceListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the variable
     * @param adapterModel the variable to set
     */
    @Override
    public void setDeviceListViewModel(@Nullable DeviceListViewModel adapterModel) {
        this.adapterModel = adapterModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        DeviceListViewModel adapterModel = this.adapterModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding adapterModelItemBinding = null;
        List adapterModelItems = null;

        // With a null model, setAdapter is still called, with a null item binding and null items.
        if ((dirtyFlags & 0x3L) != 0) {
            if (adapterModel != null) {
                adapterModelItemBinding = adapterModel.getItemBinding();
                adapterModelItems = adapterModel.getItems();
            }

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.itemList, adapterModelItemBinding, adapterModelItems, null, null, null, null);
        }
    }
}
