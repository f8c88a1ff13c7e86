/*
 * Concrete binding for the navigation header that maps the layout's views and stores a
 * ModeViewModel but binds no expressions, so a rebind pass only clears its dirty flags. Its single
 * flag, 0x2, marks that a first pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.inverter.ModeViewModel;

import com.vallerix.gencontrol.R;

public class NavHeaderMainBindingImpl extends NavHeaderMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The view with id workModeTv is placed at index 1 of the bindings array, which the
    // constructor passes on as nameText; index 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.workModeTv, 1);
  }

  // views
  @NonNull
  private final LinearLayout root;

  // dirty flag
  private long dirtyFlags = -1L;

  public NavHeaderMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private NavHeaderMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        );
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      // hasPendingBindings reports true until executeBindings resets this flag to 0.
      this.dirtyFlags = 0x2L;
    }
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
  }
  /**
   * Only stores the reference; it sets no dirty bit and requests no rebind, since executeBindings
   * reads nothing from it.
   */
  @Override
  public void setViewModel(@Nullable ModeViewModel viewModel) {
    this.viewModel = viewModel;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 96 is the variable id for viewModel; other ids return false so the caller can tell the
    // variable was not taken.
    if (96 == variableId) {
      setViewModel((ModeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
