/*
 * Concrete welcome-screen binding that maps the root, the pager and an included toolbar and binds
 * no expressions of its own. Its work is keeping the toolbar in step: lifecycle owner, pending
 * state, invalidation and execution are all forwarded to the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.vallerix.gencontrol.R;
import com.vallerix.gencontrol.views.SwipeableViewPager;

public class WelcomeBindingImpl extends WelcomeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The toolbar_with_logo layout is included under the root at index 0 and fills slot 1; the
    // welcomeViewPager id maps the pager to slot 2.
    sIncludes.setIncludes(0, new String[]{"toolbar_with_logo"}, new int[]{1}, new int[]{R.layout.toolbar_with_logo});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.welcomeViewPager, 2);
  }

  // views
  @NonNull
  private final LinearLayout root;

  @NonNull
  private final ToolbarLayoutBinding toolbar;

  // dirty flag
  private long dirtyFlags = -1L;

  public WelcomeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private WelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (SwipeableViewPager) bindings[2]
        );
    this.toolbar = (ToolbarLayoutBinding) bindings[1];
    // Marks the toolbar as contained, so its rebind requests route through this binding.
    setContainedBinding(this.toolbar);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    this.toolbar.setLifecycleOwner(owner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // With this binding's own flag clear, pending work can still come from the toolbar.
    if (this.toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag, set for the first pass; the toolbar is invalidated with it so both
      // bind together.
      this.dirtyFlags = 0x1L;
    }
    this.toolbar.invalidateAll();
    requestRebind();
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
    // The only binding work here is running the toolbar's pending bindings.
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
