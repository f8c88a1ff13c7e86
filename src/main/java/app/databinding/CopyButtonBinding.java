/*
 * Concrete binding for a layout with a root LinearLayout, a clickable text view and a label: it
 * shows an ObservableText's text and clears that text on click. setModel and invalidateAll set
 * dirty bits and request a rebind. executeBindings later takes those bits, re-registers a listener
 * on the model's text field and pushes values to the views. Changes to that observed field return
 * through onFieldChange, which sets only the text bit, so the next pass refreshes the label
 * without rebuilding the click handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ble.model.ObservableText;

import com.vallerix.gencontrol.R;

public class CopyButtonBinding extends FragmentLogBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    // The copyBtn view is found by its id into slot 3, which the constructor passes to the parent
    // class as logText.
    viewIdMap.put(R.id.copyBtn, 3);
  }
  // views
  private final LinearLayout rootLayout;
  private final AppCompatTextView copyButton;
  private final TextView copyLabel;
  // listeners
  private CopyButtonBinding.CopyAction copyAction;

  /**
   * Bits are 0x1 for the text field changing, 0x2 for a new model and 0x4 for full invalidation.
   * It starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 0x4.
   */
  private long dirtyFlags = -1;

  public CopyButtonBinding(DataBindingComponent bindingComponent, View root) {
    // The slot count of 4 covers bindings[0] through bindings[3], which are read below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  private CopyButtonBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There is one local field: slot 0, the model's text ObservableField, registered in
    // executeBindings.
    super(bindingComponent, root, 1
        , (AppCompatTextView) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clearing the tag removes the marker that mapBindings used to find this view.
    this.rootLayout.setTag(null);
    this.copyButton = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.copyButton.setTag(null);
    this.copyLabel = (android.widget.TextView) bindings[2];
    this.copyLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public boolean setVariable(int variableId, Object variable) {
    // Only id 96 is accepted; any other id returns false, so the caller learns this layout has no
    // such variable.
    switch(variableId) {
      // variable id of the model
      case 96 :
        setModel((ObservableText) variable);
        return true;
    }
    return false;
  }

  @Override
  public void setModel(ObservableText Model) {
    this.mModel = Model;
    synchronized(this) {
      // Sets the model bit; the rebind request merges with other pending changes until
      // executeBindings runs.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(96);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change made during binding sets
      // fresh bits for a later pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String modelTextValue = null;
    // model
    ObservableText model = mModel;
    // model.text
    ObservableField<String> modelText = null;
    CopyButtonBinding.CopyAction modelCopyAction = null;

    // 0x7 matches any of the three bits; a text-only change (0x1) still enters here to reread the
    // value.
    if ((dirtyFlags & 0x7L) != 0) {

        // The click handler depends only on the model, so it is rebuilt for 0x2 or 0x4 but not for
        // 0x1. A single CopyAction instance is reused and pointed at the current model.
        if ((dirtyFlags & 0x6L) != 0 && model != null) {
          // read model.copyAction
          modelCopyAction = (((copyAction == null) ? (copyAction = new CopyButtonBinding.CopyAction()) : copyAction).withModel(model));
        }

        if (model != null) {
          modelText = model.getTextObservable();
        }
        // Passing null for slot 0 detaches the listener from the previous model's text field.
        this.updateRegistration(0, modelText);

        if (modelText != null) {
          modelTextValue = modelText.get();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // With a null model, modelCopyAction stays null and null is passed as the click handler.
        app.binding2.ViewBindingAdapter.setOnClick(this.copyButton, modelCopyAction);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copyLabel, modelTextValue);
    }
  }

  /**
   * withModel returns null for a null model, so no handler is installed without a model to clear;
   * run clears whichever model was bound last.
   */
  public static class CopyAction implements Runnable {
    private ObservableText model;
    public CopyButtonBinding.CopyAction withModel(ObservableText model) {
      this.model = model;
      return (model == null) ? null : this;
    }
    public void run() {
      this.model.clear();
    }
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
      // Only the full-invalidation bit is set, and executeBindings treats it as covering both the
      // label and the click handler.
      this.dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
      case 0 :
        return onTextChanged((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  private boolean onTextChanged(ObservableField<String> Text, int fieldId) {
    switch (fieldId) {
      // field id 0 stands for any change of the observed text
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
}
