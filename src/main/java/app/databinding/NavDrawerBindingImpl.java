/*
 * Binds the navigation drawer: mapBindings fills four slots, the DrawerLayout root at 0, an
 * optional header view at 1, the NavigationView at 2 and the debug version TextView at 3, and
 * three of them go to the base class. With no variables or observed fields, the rebind cycle only
 * sets and clears one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.vallerix.gencontrol.R;

public class NavDrawerBindingImpl extends AbstractNavDrawerBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray includedViews;
    static {
        includedLayouts = null;
        // Each id is looked up in the inflated tree and stored at the given slot, which must stay
        // below the four slots passed to mapBindings.
        includedViews = new SparseIntArray();
        includedViews.put(R.id.navigationView, 2);
        includedViews.put(R.id.debugVersionInfoTV, 3);
    }
    // views
    @Nullable
    private final ContainerLayoutBinding navHeader;

    public NavDrawerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, includedViews));
    }
    private NavDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (DrawerLayout) bindings[0]
            , (NavigationView) bindings[2]
            );
        this.drawerLayout.setTag(null);
        // Slot 1 is wrapped in a ContainerLayoutBinding only when that view was found; otherwise
        // navHeader stays null.
        this.navHeader = (bindings[1] != null) ? ContainerLayoutBinding.bind((View) bindings[1]) : null;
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
            // Bit 1 marks a pending pass; executeBindings only clears it, since nothing is bound.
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
