package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapter;

import com.vallerix.gencontrol.R;

/**
 * Binding of pair_snackbar_layout: a bar asking to pair a generator, shown while visible is true; its pairToGen
 * button is wired by the host. Bits: 0x1 visible changed, 0x2 a new visible, 0x4 a full rebind.
 */
public class PairSnackbarLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pairToGen, 1);
    }

    @NonNull
    public final AppCompatTextView pairToGen;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    protected ObservableBoolean mVisible;

    private long mDirtyFlags = -1L;

    public PairSnackbarLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PairSnackbarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is visible.
        super(bindingComponent, root, 1);
        this.pairToGen = (AppCompatTextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        if (151 == variableId) {
            setVisible((ObservableBoolean) variable);
            return true;
        }
        return false;
    }

    @Nullable
    public ObservableBoolean getVisible() {
        return mVisible;
    }

    public void setVisible(@Nullable ObservableBoolean visible) {
        updateRegistration(0, visible);
        this.mVisible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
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
        ObservableBoolean visible = mVisible;
        boolean visibleGet = false;

        if ((dirtyFlags & 0x7L) != 0) {
            updateRegistration(0, visible);
            if (visible != null) {
                visibleGet = visible.get();
            }
            // A null observable hides the bar.
            ViewBindingAdapter.setVisible(this.rootLayout, visibleGet);
        }
    }
}
