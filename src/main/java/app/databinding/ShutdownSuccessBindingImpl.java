/*
 * Concrete binding for the shutdown success layout. It collects three views and hands two of them
 * to the base class, but binds no expressions, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.R;

public class ShutdownSuccessBindingImpl extends FragmentShutdownSuccessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids map views to bindings slots: progressIcoIv goes to 1 and is passed as icon, and okBtn
    // goes to 2 and is passed as title; slot 0 is the root LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progressIcoIv, 1);
    sViewsWithIds.put(R.id.okBtn, 2);
  }

  // views
  @NonNull
  private final LinearLayout root;

  // dirty flag
  private long dirtyFlags = -1L;

  public ShutdownSuccessBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the slot count: the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ShutdownSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        ,(ImageView) bindings[1])
        ;
    this.root = (LinearLayout) bindings[0];
    // Clears the tag the layout used to mark this view for binding.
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
      // Only flag 0x1, the initial-bind bit, exists; it stays set until the next executeBindings.
      this.dirtyFlags = 0x1L;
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
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
