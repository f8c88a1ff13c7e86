/*
 * Binds the toolbar layout with no live data. No observables are registered, executeBindings only
 * clears the dirty flags, and setTitle just stores the string in the inherited title field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarTitleBinding extends ToolbarLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        // toolbar_title_tv fills slot 1, the title text view. logoContainer fills slot 2, which is
        // passed to the superclass as the logo ImageView.
        viewIds = new SparseIntArray();
        viewIds.put(com.vallerix.gencontrol.R.id.toolbar_title_tv, 1);
        viewIds.put(com.vallerix.gencontrol.R.id.logoContainer, 2);
    }

    public ToolbarTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private ToolbarTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view reads title, so a pass has nothing to write.
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (136 == variableId) {
            setTitle((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(java.lang.String title) {
        // Sets no dirty bit and requests no rebind, so the new title reaches no view from this
        // binding.
        this.title = title;
    }
}
