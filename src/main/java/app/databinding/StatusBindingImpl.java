/*
 * Binds a DfuUpdatePresenter's observable state to a status layout: title, count and loading
 * message texts, an icon or progress circles, a wattage text and an included toolbar. setViewState
 * stores the presenter and marks bit 0x8. Each observable the presenter exposes is registered
 * under a local field id, and a change to one sets its own bit through onFieldChange.
 * executeBindings snapshots and clears the bits under the lock, reads only the values whose mask
 * is hit, applies them under the same masks and then runs the toolbar's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding2.ViewBindingAdapter;
import app.ble.model.ViewBindingsKt;
import app.update.DfuUpdatePresenter;
import app.update.UpdateState;

import com.vallerix.gencontrol.R;
import com.vallerix.gencontrol.views.ProgressCirclesView;

public class StatusBindingImpl extends BaseDashboardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The toolbar_with_logo layout is included at the root, index 0, and its binding fills slot 7
    // of the 8-slot bindings array.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[]{"toolbar_with_logo"}, new int[]{7}, new int[]{R.layout.toolbar_with_logo});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout container;

  @NonNull
  private final TextView titleText;

  @NonNull
  private final TextView messageText;

  @NonNull
  private final ImageView statusIcon;

  @NonNull
  private final ProgressCirclesView progressCircles;

  @NonNull
  private final TextView countText;

  @NonNull
  private final ToolbarLayoutBinding toolbar;

  // dirty flag
  private long dirtyFlags = -1L;

  public StatusBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private StatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observables this binding listens to: loading at local id 0, message at 1
    // and status at 2. Slot 6 becomes the inherited wattageText.
    super(bindingComponent, root, 3
        , (AppCompatTextView) bindings[6]
        );
    this.wattageText.setTag(null);
    this.toolbar = (ToolbarLayoutBinding) bindings[7];
    // Marks the toolbar as contained in this binding, so rebind requests from the toolbar are
    // routed through this one.
    setContainedBinding(this.toolbar);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.messageText = (TextView) bindings[2];
    this.messageText.setTag(null);
    this.statusIcon = (ImageView) bindings[3];
    this.statusIcon.setTag(null);
    this.progressCircles = (ProgressCirclesView) bindings[4];
    this.progressCircles.setTag(null);
    this.countText = (TextView) bindings[5];
    this.countText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // Forwarded so the included toolbar observes with the same owner as this screen.
    this.toolbar.setLifecycleOwner(owner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending here, because executeBindings also runs the
    // toolbar's bindings.
    if (this.toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 16 is 0x10, the initial-bind bit; it is part of all three masks in executeBindings, so the
      // first pass reads and applies every value. The toolbar is invalidated as well.
      this.dirtyFlags = 16L;
    }
    this.toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index given to updateRegistration; each case sets only its own bit, so
    // the next pass refreshes just the views fed by that observable.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelMessage((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelStatus((ObservableField<UpdateState>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
    // fieldId 0 is the id for a change to the whole observable; here and in the two handlers
    // below, other ids return false and no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMessage(ObservableField<String> ViewModelMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStatus(ObservableField<UpdateState> ViewModelStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DfuUpdatePresenter viewState = this.viewState;
    // holds status.hasNoIcon() first, then its negation
    boolean showIcon = false;
    int statusMessageRes;
    boolean loading;
    int statusIconRes;
    int statusTitleRes;
    String message;
    boolean showProgress;
    // 0x19 is loading, viewState or initial; 0x1a is message, viewState or initial; 0x1c is
    // status, viewState or initial; 0x1f is any of them.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        ObservableBoolean viewModelLoading;
        if (viewState != null) {
          viewModelLoading = viewState.getUpdating();
        } else {
          viewModelLoading = null;
        }
        // Registering again on each pass moves the listener to the observable of the current
        // viewState; a null value clears the registration at id 0.
        updateRegistration(0, viewModelLoading);
        if (viewModelLoading != null) {
          loading = viewModelLoading.get();
        } else {
          loading = false;
        }
      } else {
        loading = false;
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        ObservableField<String> viewModelMessage;
        if (viewState != null) {
          viewModelMessage = viewState.getProgressText();
        } else {
          viewModelMessage = null;
        }
        updateRegistration(1, viewModelMessage);
        if (viewModelMessage != null) {
          message = viewModelMessage.get();
        } else {
          message = null;
        }
      } else {
        message = null;
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        ObservableField<UpdateState> viewModelStatus;
        if (viewState != null) {
          viewModelStatus = viewState.getState();
        } else {
          viewModelStatus = null;
        }
        updateRegistration(2, viewModelStatus);
        UpdateState statusStatus;
        if (viewModelStatus != null) {
          statusStatus = viewModelStatus.get();
        } else {
          statusStatus = null;
        }
        Integer statusStatusIconRes;
        if (statusStatus != null) {
          statusMessageRes = statusStatus.getMessageRes();
          statusTitleRes = statusStatus.getTitleRes();
          showIcon = statusStatus.getHasNoIcon();
          statusStatusIconRes = statusStatus.getIconRes();
        } else {
          // With no status, the resources fall back to 0 and the icon id unboxes to 0. showIcon
          // stays false, so after the swap the icon and wattage text get true and progress gets
          // false.
          statusMessageRes = 0;
          statusStatusIconRes = null;
          statusTitleRes = 0;
        }
        boolean notShowIcon = !showIcon;
        statusIconRes = ViewDataBinding.safeUnbox(statusStatusIconRes);
        // Swap: progress shows exactly when the status has no icon, and the icon view and wattage
        // text show when it has one. For example, hasNoIcon true gives showProgress true and
        // showIcon false.
        showProgress = showIcon;
        showIcon = notShowIcon;
      } else {
        // These zeros are never applied, because the status views are updated only under the same
        // 0x1c mask, which is false here. Example: a message-only change gives flags 0x2, so only
        // the message text is set.
        statusTitleRes = 0;
        statusIconRes = 0;
        showProgress = false;
        statusMessageRes = 0;
      }
    } else {
      statusTitleRes = 0;
      statusIconRes = 0;
      showProgress = false;
      statusMessageRes = 0;
      loading = false;
      message = null;
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      ViewBindingsKt.setVisibleOrHidden(this.wattageText, showIcon);
      this.titleText.setText(statusTitleRes);
      ViewBindingAdapter.setVisible(this.statusIcon, showIcon);
      ViewBindingAdapter.setImageResource(this.statusIcon, statusIconRes);
      ViewBindingAdapter.setVisible(this.progressCircles, showProgress);
      this.countText.setText(statusMessageRes);
    }
    // The loading value decides whether the message text is shown; its content follows the message
    // bit.
    if ((dirtyFlags & 0x19L) != 0) {
      ViewBindingsKt.setVisibleOrHidden(this.messageText, loading);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      TextViewBindingAdapter.setText(this.messageText, message);
    }
    // Runs the toolbar's own pending bindings in the same pass so it stays in step with this
    // screen.
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }
  @Override
  public void setViewState(@Nullable DfuUpdatePresenter viewState) {
    this.viewState = viewState;
    synchronized(this) {
      // Bit 0x8 hits every mask, so a new presenter re-registers all three observables and rebinds
      // every view.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(96);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (96 == variableId) {
      setViewState((DfuUpdatePresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

    /* flag mapping
        flag 0 (0x1L): viewState.loading
        flag 1 (0x2L): viewState.message
        flag 2 (0x4L): viewState.status
        flag 3 (0x8L): viewState
        flag 4 (0x10L): null
    flag mapping end*/
}
