/*
 * Binds the welcome page: mapBindings fills five slots, the ConstraintLayout root at 0, an
 * optional view at 1 bound as PairingButtonsBinding, and the logo image, title text and page image
 * at 2 to 4, which go to the base class. With no variables or observed fields, the rebind cycle
 * only sets and clears one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.vallerix.gencontrol.R;

public class WelcomePageBindingImpl extends AbstractWelcomePageBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray includedViews;
    static {
        includedLayouts = null;
        // Each id is looked up in the inflated tree and stored at the given slot; slot numbers
        // must stay below the five passed to mapBindings.
        includedViews = new SparseIntArray();
        includedViews.put(R.id.genControlLogoIv, 2);
        includedViews.put(R.id.welcomeTitleTv, 3);
        includedViews.put(R.id.wizarPageImage, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final PairingButtonsBinding welcomeLogo;

    public WelcomePageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, includedViews));
    }
    private WelcomePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (ImageView) bindings[4]
            );
        // welcomeLogo stays null when slot 1 holds no view; otherwise that view gets its own
        // PairingButtonsBinding.
        this.welcomeLogo = (bindings[1] != null) ? PairingButtonsBinding.bind((View) bindings[1]) : null;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // Bit 1 only marks a pending pass; executeBindings clears it without touching any
            // view.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
