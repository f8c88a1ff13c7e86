/*
 * Binds a clickable FrameLayout and its label TextView to three variables: a BacklightLevel that
 * supplies the label's string resource, an ObservableBoolean that enables or disables the root,
 * and a StatusListener called on click. mDirtyFlags bits track changes: 0x1 the enabled flag, 0x2
 * the BacklightLevel, 0x4 the listener, 0x8 a full invalidation. Clicks go through a generated
 * Runnable created once in the constructor and attached to the root on a pass with 0x8.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.ble.model.ViewBindingsKt;
import app.lightsettings.BacklightLevel;

public class StatusTextBindingImpl extends DisconnectedBinding implements app.generated.callback.Runnable.Listener {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray includedViews;
    static {
        includedLayouts = null;
        includedViews = null;
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    // listeners
    private final Runnable mCallback1;

    public StatusTextBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, includedViews));
    }
    private StatusTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.label.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new app.generated.callback.Runnable(this, 1);
        // Runs after mCallback1 is assigned, so the first pass attaches a non-null click callback.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        // An ObservableBoolean reports a value change with field id 0, so only that sets 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 76, 80 and 37 go to setViewModel, setState and setEnabled, the same ids each setter
        // announces; any other id returns false.
        if (76 == variableId) {
            setViewModel((BacklightLevel) variable);
        }
        else if (80 == variableId) {
            setState((com.vallerix.gencontrol.views.StatusListener) variable);
        }
        else if (37 == variableId) {
            setEnabled((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(@Nullable ObservableBoolean Visible) {
        // updateRegistration moves the observer at local id 0 from any previous ObservableBoolean
        // to this one, so its later changes reach onFieldChange case 0 and set 0x1.
        updateRegistration(0, Visible);
        this.mEnabled = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable BacklightLevel Status) {
        this.mViewModel = Status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable com.vallerix.gencontrol.views.StatusListener Listener) {
        this.mState = Listener;
        synchronized(this) {
            // executeBindings never tests 0x4 on its own: setState alone gives flags 0x4, and 0x4
            // & 0xa, 0x4 & 0x9 and 0x4 & 0x8 are all 0, so no view changes; the new listener still
            // works because the click reads mState when it fires.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int localizedString = 0;
        BacklightLevel viewModel = this.mViewModel;
        boolean visibleViewObjectsEnabledBoolean = false;
        ObservableBoolean visibleEnabled = this.mEnabled;

        // 0xa joins the BacklightLevel bit 0x2 with the invalidation bit 0x8, so the label is
        // re-read only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0xaL) != 0) {
            if (viewModel != null) {
                // read status.labelRes
                localizedString = viewModel.getLabelRes();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // 0x9 joins the enabled bit 0x1 with 0x8; when no ObservableBoolean is set the
                // value stays false and the root is passed false.
                if (visibleEnabled != null) {
                    // read visible.enabled
                    visibleViewObjectsEnabledBoolean = visibleEnabled.get();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.label.setText(localizedString);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingsKt.setViewEnabled(this.rootLayout, visibleViewObjectsEnabledBoolean);
        }
        // Only the invalidation bit attaches the click callback, as mCallback1 never changes after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {
            app.binding2.ViewBindingAdapter.setOnClick(this.rootLayout, this.mCallback1);
        }
    }

    /**
     * sourceId is not consulted; the constructor creates only the callback with id 1.
     */
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BacklightLevel viewModel = this.mViewModel;
        // state
        com.vallerix.gencontrol.views.StatusListener state = this.mState;
        // state != null
        viewModelJavaLangObjectNull = (state) != (null);
    // The listener is read once into a local and checked for null before the call; the
    // BacklightLevel is passed as read, null included.
    if (viewModelJavaLangObjectNull) {


        state.onStatusChanged(viewModel);
    }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
