/*
 * Binds the helpList RecyclerView to the items and item binding of a HelpViewModel. Setting the
 * model marks bit 0x2, and a change event on the observed item list marks 0x1 through
 * onFieldChange. executeBindings then re-reads both values, registers the list as observed field 0
 * and passes them to BindingRecyclerViewAdapters.setAdapter. The local field count of 1 given to
 * the parent reserves that single observed slot.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.device.HelpItem;
import ui.HelpViewModel;

public class HelpListBinding extends HelpFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public HelpListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HelpListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[0]
            );
        this.helpList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit; it falls inside the 0x7 mask in executeBindings, so the
            // adapter is set on the first bind even before a model arrives.
            mDirtyFlags = 0x4L;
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
            setHelpViewModel((HelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the variable
     * @param helpViewModel the variable to set
     */
    @Override
    public void setHelpViewModel(@Nullable HelpViewModel helpViewModel) {
        this.mHelpViewModel = helpViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    // Listeners
    private boolean onItemsChanged(ObservableList<HelpItem> helpViewModelItems, int fieldId) {
        // Only fieldId 0 marks the list dirty; any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item list registered in executeBindings, and it is the only slot.
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((ObservableList) object, fieldId);
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HelpViewModel helpViewModel = this.mHelpViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding helpViewModelItemBinding = null;
        ObservableList helpViewModelItems = null;

        // Any of the three bits (list change, model, full rebind) re-reads the model; a null model
        // leaves both the items and the item binding null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (helpViewModel != null) {
                helpViewModelItemBinding = helpViewModel.getItemBinding();
                helpViewModelItems = helpViewModel.getItems();
            }
            // Registering again on each pass keeps the observer on the list the current model
            // returns, so swapping models stops watching the old list.
            updateRegistration(0, helpViewModelItems);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.helpList, helpViewModelItemBinding, helpViewModelItems, null, null, null, null);
        }
    }
}
