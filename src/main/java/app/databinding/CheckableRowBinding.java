/*
 * Keeps one checkbox row in sync through a bit mask of dirty flags. Setters and the observable
 * callback set bits, requestRebind schedules executeBindings, and executeBindings takes the mask
 * under the lock before touching views. The bits are 0x1 for the item's selected
 * ObservableBoolean, 0x2 for a new item, 0x4 for a new handler and 0x8 for a full refresh. The
 * handler never reaches a view; the click callback reads it at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.widgets.DebugMACItem;
import app.widgets.DebugMACItemListener;

/**
 * Binds one checkbox row to a DebugMACItem. The row's checked state follows the item's selected
 * flag, its text shows the item's MAC, and clicks go to the handler's toggleSelection.
 */
public class CheckableRowBinding extends SecondaryToolbarBinding implements app.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts and no id-mapped views, so mapBindings finds both views only
     * through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    // views
    private final android.widget.LinearLayout container;
    private final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public CheckableRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private CheckableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.checkBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[1];
        this.checkBox.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit. Both masks 0xb and 0xa include 0x8, so every view
            // binding runs and the click listener is attached again.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object tmpInstance, int fieldId) {
        switch (index) {
            case 0: {
                return onChangeEnabled((ObservableBoolean) tmpInstance, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Only property id 0 marks the checked state dirty; returning true asks the
                    // library to rebind.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the mask under the lock means a change that arrives during
            // binding sets a fresh bit, which the next pass handles.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declarations
        boolean enabledGet = false;
        java.lang.String toolbarActionsToMac = null;
        DebugMACItem toolbarActions = this.toolbarActions;
        androidx.databinding.ObservableBoolean enabled = null;

        // The MAC is read only for a new item or a full refresh (0xa). A bare selected-flag change
        // (0x1) leaves the text alone, since the text update below is also gated by 0xa.
        if ((dirtyFlags & 0xbL) != 0) {

            // read toolbarActions.mac
            toolbarActionsToMac = ((dirtyFlags & 0xaL) != 0) ? ((toolbarActions) != (null)) ? toolbarActions.getMac() : null : null;
            // read toolbarActions.selected
            enabled = ((toolbarActions) != (null)) ? toolbarActions.getSelected() : null;
            // Re-registers slot 0 on the current selected flag so that later changes reach
            // onChangeEnabled; a null item passes null.
            updateRegistration(0, enabled);


            // read toolbarActions.selected.get()
            enabledGet = ((enabled) != (null)) ? enabled.get() : false;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.checkBox.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Example: a new item with selected true gives a mask of 0x2. Since 0x2 & 0xb is
            // nonzero the box is checked, and via 0xa its text is set to the MAC. The click
            // listener is not set again because 0x8 is clear.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, enabledGet);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.checkBox, toolbarActionsToMac);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 96 goes to setItem and id 80 to setHandler. Any other id returns false, so the caller
        // knows this layout lacks that variable.
        if (96 == variableId) {
            setItem((DebugMACItem) variable);
        } else if (80 == variableId) {
            setHandler((DebugMACItemListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(DebugMACItemListener toolbar) {
        this.toolbar = toolbar;
        synchronized (this) {
            // No mask in executeBindings includes 0x4, so a new handler changes no view; it only
            // takes effect on the next click.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    public void setItem(DebugMACItem toolbarActions) {
        this.toolbarActions = toolbarActions;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        DebugMACItem item = toolbarActions;
        DebugMACItemListener toolbar = this.toolbar;
        boolean viewModelScreenNullingcallbackArg_0 = toolbar != null;
        // A click with no handler set is dropped. The item is passed to toggleSelection even when
        // it is null, and sourceId is not consulted.
        if (viewModelScreenNullingcallbackArg_0) {
            toolbar.toggleSelection(item);
        }
    }
}
