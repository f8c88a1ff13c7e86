/*
 * Shows or hides its root LinearLayout from one ObservableBoolean state. setState registers the
 * state as local field 0 and marks it dirty, and a later change of the observable reaches the same
 * bit through onChangeState. executeBindings then reads the value and passes it to setVisible for
 * the root. A null state reads as false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapter;

public class ParallelDisconnectedBinding extends SingleTextBinding {
  /**
   * No included layouts, so mapBindings needs only the id table below.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The OK button id maps to slot 1, which the constructor passes to SingleTextBinding as an
    // AppCompatTextView.
    sViewsWithIds.put(com.vallerix.gencontrol.R.id.parallel_disconnected_ok_btn, 1);
  }

  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ParallelDisconnectedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ParallelDisconnectedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, slot 0, for the state observable.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidate bit; the 0x3 mask in executeBindings includes it, so
        // visibility is reapplied even without a state change.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeState((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeState(androidx.databinding.ObservableBoolean State, int fieldId) {
    // 0 marks a change of the whole observable
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean stateEnabled = false;
    androidx.databinding.ObservableBoolean state = mState;

    // The same 0x3 mask guards both reading and writing, so any pass with either bit set applies
    // the current value.
    if ((dirtyFlags & 0x3L) != 0) {
        if (state != null) {
            stateEnabled = state.get();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ViewBindingAdapter.setVisible(this.mboundView0, stateEnabled);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 151 is the id of the state variable
    if (151 == variableId) {
      setState((androidx.databinding.ObservableBoolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setState(androidx.databinding.ObservableBoolean State) {
    // Registering before storing moves the observer from the previous observable to this one, or
    // removes it when the argument is null.
    updateRegistration(0, State);
    this.mState = State;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(151);
    super.requestRebind();
  }
}
