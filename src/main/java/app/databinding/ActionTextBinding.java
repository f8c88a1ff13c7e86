/*
 * Binds one clickable text label to an OperatorsManualItem and a ManualItemListener. Each setter
 * stores its value, ORs its own bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears the flags under the lock, then touches only the views whose bits were set. A
 * click on the label goes through mCallback2 to _internalCallbackOnClick, which reads the item and
 * handler current at that moment and passes the item to the handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import ui.ManualItemListener;
import ui.OperatorsManualItem;

public class ActionTextBinding extends AbstractTextLabelBinding
    implements app.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x4. Bit
     * 0x1 tracks the label item, 0x2 the click handler and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback2;

    public ActionTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a one-slot array whose slot 0 is the root text view, since no
        // included layouts or id-only views are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActionTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[0]
            );
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags. 0x4 alone matches both the 0x5 text mask and the
            // 0x4 listener mask in executeBindings, so every view is rebound.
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
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (96 == variableId) {
            setLabelProvider((OperatorsManualItem) variable);
        }
        else if (80 == variableId) {
            setClickHandler((ManualItemListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the variable
     * @param labelText the variable to set
     */
    public void setLabelProvider(@Nullable OperatorsManualItem labelText) {
        this.controlModel = labelText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    /**
     * Sets the variable
     * @param clickHandler the variable to set
     */
    public void setClickHandler(@Nullable ManualItemListener clickHandler) {
        // Bit 0x2 matches neither mask in executeBindings, so a new handler changes no view; the
        // click callback reads stateModel directly instead.
        this.stateModel = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    // Listeners
    @Override
    public final void _internalCallbackOnClick(int position, View model) {
        // localize variables for thread safety
        OperatorsManualItem labelTextModel = this.controlModel;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        ManualItemListener clickHandler = this.stateModel;

        // With no handler a click does nothing; with a handler the item is passed even when it is
        // null.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onItemClick(labelTextModel);
        }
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
            // Flags are cleared before the views are updated, so a setter running during the
            // update marks a fresh rebind instead of being lost.
            mDirtyFlags = 0;
        }
        OperatorsManualItem labelText = this.controlModel;
        String labelTextDisplayName = null;

        // Mask 0x5 covers a new item (0x1) or a full rebind (0x4); a null item leaves the text
        // null, which clears the label.
        if ((dirtyFlags & 0x5L) != 0) {
            if (labelText != null) {
                labelTextDisplayName = labelText.getDisplayName();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener only needs attaching once, so it is set only on a full rebind.
            this.labelText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelTextDisplayName);
        }
    }
}
