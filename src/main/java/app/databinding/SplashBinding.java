/*
 * Concrete binding for a splash layout whose root LinearLayout includes the toolbar_with_logo
 * layout and holds an image view. It has no variables of its own: setVariable accepts any id.
 * Binding, invalidation, the lifecycle owner and pending-state checks are all forwarded to the
 * included toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class SplashBinding extends ToolbarImageBinding {

  private static final IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;
  static {
    // Three slots: slot 0, the root, includes toolbar_with_logo, and that include's binding lands
    // in slot 1.
    includes = new IncludedLayouts(3);
    includes.setIncludes(0
        , new String[] {"toolbar_with_logo"}
        , new int[] {1}
        , new int[] {com.vallerix.gencontrol.R.layout.toolbar_with_logo});
    viewIdMap = new SparseIntArray();
    // Slot 2 is the splash image view, found by its id and passed to the parent as the image.
    viewIdMap.put(com.vallerix.gencontrol.R.id.splash_gen_control_iv, 2);
  }
  // views
  private final LinearLayout rootLayout;

  /**
   * Bit 0x1 means the toolbar binding reported a change, and 0x2 means full invalidation; -1 sets
   * every bit until invalidateAll runs.
   */
  private long dirtyFlags = -1;

  public SplashBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
  }

  private SplashBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves slot 0 for watching the included toolbar binding, as
    // onFieldChange expects.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        , (ToolbarLayoutBinding) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registering the toolbar as a contained binding ties it to this binding.
    setContainedBinding(mToolbar);
    setRootTag(root);
    invalidateAll();
  }

  public boolean setVariable(int variableId, Object variable) {
    // Reports every variable id as handled without storing anything.
    return true;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding gives the included toolbar the same lifecycle owner, so its own observers follow
    // the same lifecycle.
    mToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // There are no expressions of its own to evaluate, so binding just runs the toolbar's pending
    // bindings at once.
    ViewDataBinding.executeBindingsOn(mToolbar);
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
      case 0 :
        return onToolbarChanged((ToolbarLayoutBinding) object, fieldId);
    }
    return false;
  }

  private boolean onToolbarChanged(ToolbarLayoutBinding Toolbar, int fieldId) {
    switch (fieldId) {
      // field id 0 stands for a change of the whole included binding
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 0x2L;
    }
    // Invalidating the toolbar too means a full rebind also refreshes the included layout.
    mToolbar.invalidateAll();
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar also counts as pending for the splash.
    if (mToolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }
}
