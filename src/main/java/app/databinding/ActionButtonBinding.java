/*
 * Binds an ActionItem's icon and label onto a button row and sends button clicks to an
 * ActionHandler together with that item. Each setter stores its value, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the lock and
 * writes only the views the set bits cover. A generated listener created with id 1 routes clicks
 * back into _internalCallbackOnClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.actions.ActionHandler;
import app.actions.ActionItem;
import app.binding2.ViewBindingAdapter;

public class ActionButtonBinding extends SingleButtonBinding2 implements app.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new item, bit 2 a new click handler and bit 4 a full refresh. The value -1
     * keeps every bit set until the first pass clears them.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;
    private final ImageView mIcon;
    private final View.OnClickListener mClickListener;


    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActionButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int uIActionRes = 0;
        int labelRes = 0;
        ActionItem item = null;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a setter that runs during this
            // pass sets its bit again and gets a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        item = this.item;

        // Mask 5 means a new item or a full refresh. With a null item both resource ids stay 0 and
        // are still written below.
        if ((dirtyFlags & 5L) != 0 && item != null) {

                // read item.getIconRes()
                uIActionRes = item.getIconRes();
                // read item.getLabelRes()
                labelRes = item.getLabelRes();
        }
        // Only a full refresh attaches the listener, because the listener object never changes
        // after construction.
        if ((dirtyFlags & 4L) != 0) {

            this.actionButton.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 5L) != 0) {

            this.actionButton.setText(labelRes);
            ViewBindingAdapter.setIconRes(this.mIcon, uIActionRes);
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int bindingIndex, Object obervable, int propertyId) {
        // No observable is registered, since the local field count is 0, so no field change asks
        // for a rebind.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // read item
        ActionItem item = this.item;
        // read clickHandler
        ActionHandler clickHandler = this.clickHandler;
        // read clickHandler != null
        boolean hasClickHandler = (clickHandler != null);

        // The handler and item are read when the click happens, so no mask in executeBindings
        // tests bit 2. A null handler makes the click do nothing, and a null item is passed on
        // unchanged.
        if(hasClickHandler)
        clickHandler.handle(item);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Ids 96 and 80 are the ones setItem and setClickHandler pass to notifyPropertyChanged. A
        // value of the wrong type throws on the cast.
        if (96 == variableId) {
            setItem((ActionItem) variable);
        } else if (80 == variableId) {
            setClickHandler((ActionHandler) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setClickHandler(ActionHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    public void setItem(ActionItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    private ActionButtonBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Mapped slot 2 is the button handed up as actionButton. Slots 0 and 1 are the root row
        // and the icon.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            );

        this.actionButton.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mIcon = (ImageView) bindings[1];
        this.mIcon.setTag(null);


        setRootTag(root);
        // Assigned before invalidateAll() sets bit 4, which is the flag under which executeBindings attaches the listener to
        // the button.
        mClickListener = new app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
}
