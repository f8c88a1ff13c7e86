/*
 * Concrete binding for the loading layout: a LinearLayout root around the progress bar, shown only
 * while loading is true and visible is not. Setters and observable callbacks mark bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and sets the root's visibility through ViewBindingAdapter.setVisible.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.R;

import app.binding2.ViewBindingAdapter;

public class LoadingProgressBinding extends LoadingBindingBase {
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
/**
 * Maps the progress bar's id to index 1 of the bindings array; index 0 is the tagged root layout.
 */
private static final SparseIntArray sViewsWithIds;
static {
sViewsWithIds = new SparseIntArray();
sViewsWithIds.put(R.id.loadingProgressBar, 1);
}

/**
 * Bit layout: 0x1 enabled, 0x2 visible, 0x4 loading, 0x8 full invalidate. 0x10 and 0x20 are
 * scratch bits for loading false and true, set only inside executeBindings. Starts at -1 so every
 * bit is pending until the constructor's invalidateAll.
 */
private long mDirtyFlags = -1L;
public LoadingProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
}

    @NonNull
    private final android.widget.LinearLayout rootLayout;
private LoadingProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three registration slots, 0 enabled, 1 visible and 2 loading, matching the switch in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ProgressBar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
}

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags. 0x8 alone falls inside the 0xe mask, so the next
            // pass recomputes the visibility from whatever variables are set.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(androidx.databinding.ObservableBoolean Visible, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableBoolean reports on set; any other id
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The enabled bit 0x1 lies outside the 0xe mask used in executeBindings, so
                    // this change triggers a pass that alters no view.
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        androidx.databinding.ObservableBoolean visible = mVisible;
        androidx.databinding.ObservableBoolean loading = mLoading;
        boolean showProgress = false;
        long dirtyFlagsLoading = dirtyFlags & 0xeL;
        boolean loadingGet;
        if (dirtyFlagsLoading != 0L) {
            if (loading != null) {
                loadingGet = loading.get();
            } else {
                loadingGet = false;
            }
            if (dirtyFlagsLoading != 0L) {
                if (loadingGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        } else {
            loadingGet = false;
        }
        // the progress layout is shown only while loading and the content is not visible
        boolean notVisibleGet = (dirtyFlags & 0x20L) != 0L ? !(visible != null ? visible.get() : false) : false;
        long dirtyFlagsVisibility = dirtyFlags & 0xeL;
        // Example: loading true sets 0x20, and a null or false visible makes notVisibleGet true,
        // so showProgress is true. With loading false or null, the 0x10 path leaves it false and
        // the layout is hidden.
        if (dirtyFlagsVisibility != 0L && loadingGet) {
            showProgress = notVisibleGet;
        }
        if (dirtyFlagsVisibility != 0L) {
            // Runs whenever any 0xe bit is dirty, so the root is also hidden explicitly when both
            // observables are null.
            ViewBindingAdapter.setVisible(this.rootLayout, showProgress);
        }
    }

    @Override
    public void setVisible(@Nullable androidx.databinding.ObservableBoolean Visible) {
        // Moves registration slot 1 to the new observable so its later changes arrive through
        // onFieldChange; null stops observing.
        updateRegistration(1, Visible);
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable androidx.databinding.ObservableBoolean Loading) {
        updateRegistration(2, Loading);
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    public  void setEnabled(@Nullable androidx.databinding.ObservableBoolean Enabled) {
        // Only stores the reference, with no registration, dirty bit or rebind, so this call by
        // itself updates no view.
        this.mEnabled = Enabled;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false to tell the caller the variable was ignored. A value that is
        // not an ObservableBoolean throws ClassCastException at the cast.
        if (150 == variableId) {
            setEnabled((androidx.databinding.ObservableBoolean) variable);
        }
        else if (61 == variableId) {
            setVisible((androidx.databinding.ObservableBoolean) variable);
        }
        else if (116 == variableId) {
            setLoading((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
