/*
 * Concrete binding for a wizard step layout: it passes a title text and an image to
 * ImageTitleBinding and wraps an included pairing-buttons view with PairingButtonsBinding.bind. It
 * has no variables or observed fields. setVariable accepts any id, onFieldChange always returns
 * false and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.R;

public class WizardStepThirdBinding extends ImageTitleBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // The title and image are found by id into slots 2 and 3; slot 1 holds the included
    // pairing-buttons view.
    viewIdMap.put(R.id.wizard_step_third_title_tv, 2);
    viewIdMap.put(R.id.wizard_step_third_image_iv, 3);
  }
  // views
  private final LinearLayout rootLayout;
  private final PairingButtonsBinding toolbarBinding;

  /**
   * A single bit, 0x1, is used; -1 marks the binding pending until the constructor's invalidateAll
   * sets it to 0x1.
   */
  private long dirtyFlags = -1;

  public WizardStepThirdBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  private WizardStepThirdBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields: nothing here is observed, which matches onFieldChange returning false for
    // every slot.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (AppCompatTextView) bindings[2]
        );
    Object oldValue = bindings[1];
    // The child binding is built only when slot 1 holds a view, otherwise it stays null. It is not
    // registered as contained, so executeBindings never rebinds it.
    this.toolbarBinding = oldValue != null ? PairingButtonsBinding.bind((android.view.View) oldValue) : null;
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public boolean setVariable(int variableId, Object variable) {
    // Reports every variable id as handled without storing anything.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
      default:
        return false;
    }
  }

  public void invalidateAll() {
    synchronized(this) {
      // The bit makes hasPendingBindings return true until executeBindings clears it.
      this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
