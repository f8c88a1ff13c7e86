/*
 * Binds a HelpItem to a single text view: the view shows the item's display name, and clicks on it
 * are reported to a HelpItemListener. Setters record bits in dirtyFlags (0x1 for the item, 0x2 for
 * the listener, 0x4 for invalidateAll) and request a rebind. executeBindings applies the text and
 * attaches the click listener according to those bits. Clicks go through clickListener to
 * _internalCallbackOnClick, which reads the current item and listener at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.device.HelpItem;
import ui.HelpItemListener;
import ui.ItemClickListener;

public class CounterTextBinding extends LabelBinding implements app.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private final View.OnClickListener clickListener;

    public CounterTextBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, sIncludes, sViewsWithIds));
    }
    private CounterTextBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (AppCompatTextView) bindings[0]
            );
        this.labelText.setTag(null);
        setRootTag(root);
        // Created with this binding as its listener and callback id 1.
        clickListener = new app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 96 takes the HelpItem and id 80 takes the listener; other ids return false.
        if (96 == variableId) {
            setCount((HelpItem) variable);
        }
        else if (80 == variableId) {
            setSelection((HelpItemListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSelection(HelpItemListener Selection) {
        this.selection = Selection;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    public void setCount(HelpItem Count) {
        this.count = Count;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(96);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HelpItem count = this.count;
        // Mask 0x5 refreshes the text when the item changed or on a full rebind. A listener change
        // (0x2) alone touches no view, because the click callback reads the listener field only
        // when a click happens.
        long countFlags = dirtyFlags & 0x5L;
        int countDisplayName = (countFlags != 0 && count != null) ? count.getDisplayName() : 0;
        // The click listener is attached only on a full rebind, which the constructor's
        // invalidateAll guarantees for the first pass.
        if ((dirtyFlags & 0x4L) != 0) {
            this.labelText.setOnClickListener(this.clickListener);
        }
        if (countFlags != 0) {
            // getDisplayName returns an int, so this uses the TextView overload that treats the
            // value as a string resource id.
            this.labelText.setText(countDisplayName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
        HelpItem count = this.count;
        ItemClickListener selection = this.selection;
        if (selection != null) {
            selection.onItemClick(count);
        }
    }
}
