/*
 * Binds a layout that holds a ViewPager and a PageIndicatorView, with no variables or observed
 * fields. The class only exposes those views through its superclass and tracks whether a first,
 * empty rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public class AutoIdlePagerBinding extends PagerBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The view ids map to binding slots 1 and 2, which the private constructor casts to the
        // ViewPager and the PageIndicatorView; slot 0 is the root LinearLayout.
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.auto_idle_viewpager, 1);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.auto_idle_page_indicator, 2);
    }
    // views
    private final LinearLayout rootLayout;

    public AutoIdlePagerBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }
    private AutoIdlePagerBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (PageIndicatorView) bindings[2]
            , (ViewPager) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1 and is set to 0x1 by invalidateAll in the constructor, so hasPendingBindings
     * reports true until executeBindings clears it.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
