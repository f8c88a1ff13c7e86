/*
 * Binds a ShutdownTimerModel to a timer row: a label and icon on one side, a value text and arrow
 * on the other, and a timer container whose visibility the model decides. The model's
 * switchEnabled observable is watched under local id 0, and its value picks which side is drawn as
 * selected. setViewModel marks bit 0x2, an observable change marks 0x1, and the initial pass uses
 * 0x4. executeBindings rebinds selection on any of these bits, but icons and visibility only on
 * 0x2 or 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapter;
import app.ble.model.ViewBindingsKt;
import app.shutdown.timer.ShutdownTimerModel;
import app.shutdown.timer.TimerIcons;

import com.vallerix.gencontrol.R;

public class TimerBindingImpl extends FragmentManageTimerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The view with id timerContainer fills slot 6 of the 7-slot array, which the constructor
    // passes to the base class as a FrameLayout.
    sViewsWithIds.put(R.id.timerContainer, 6);
  }

  // views
  @NonNull
  private final LinearLayout container;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout timerContainer;

  // dirty flag
  private long dirtyFlags = -1L;

  public TimerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private TimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the number of observed fields: the switchEnabled ObservableBoolean at local id 0.
    super(bindingComponent, root, 1
        , (TextView) bindings[3]
        , (ImageView) bindings[2]
        , (TextView) bindings[5]
        , (ImageView) bindings[4]
        , (FrameLayout) bindings[6]
        );
    this.labelText.setTag(null);
    this.iconImage.setTag(null);
    this.valueText.setTag(null);
    this.arrowImage.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.timerContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.timerContainer.setTag(null);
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
      // 0x4 is the initial-bind bit and lies in both masks, 0x7 and 0x6, so the first pass binds
      // icons, visibility and selection.
      this.dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelRunning((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelRunning(ObservableBoolean ViewModelRunning, int fieldId) {
    // Only a whole-object change, fieldId 0, marks the running bit 0x1 and asks for a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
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
    ShutdownTimerModel viewModel = this.viewModel;
    boolean viewModelRunning = false;
    boolean running;
    int viewModelIconsTwoEnginesIcon;
    int viewModelIconsTimerIcon;
    boolean viewModelTwoEnginesSupport;

    if ((dirtyFlags & 0x7L) != 0) {
        ObservableBoolean viewModelRunning1 = null;
        // 0x6 means the model was replaced or this is the first pass; only then are the icons and
        // the shouldShowTimer result read.
        if ((dirtyFlags & 0x6L) != 0) {
          TimerIcons viewModelIcons2;
          if (viewModel != null) {
            viewModelIcons2 = viewModel.getIcons();
            viewModelTwoEnginesSupport = viewModel.shouldShowTimer();
          } else {
            viewModelIcons2 = null;
            viewModelTwoEnginesSupport = false;
          }
          if (viewModelIcons2 != null) {
            viewModelIconsTwoEnginesIcon = viewModelIcons2.getTwoEnginesIcon();
            viewModelIconsTimerIcon = viewModelIcons2.getTimerIcon();
          } else {
            viewModelIconsTimerIcon = 0;
            viewModelIconsTwoEnginesIcon = 0;
          }
        } else {
          // These defaults are not applied, because the icon and visibility updates below run
          // under the same 0x6 mask.
          viewModelIconsTimerIcon = 0;
          viewModelTwoEnginesSupport = false;
          viewModelIconsTwoEnginesIcon = 0;
        }
        if (viewModel != null) {
          viewModelRunning1 = viewModel.getSwitchEnabled();
        }
        // Runs on every pass of this block, so after a new model the listener follows its
        // switchEnabled observable; a null model unregisters id 0.
        updateRegistration(0, viewModelRunning1);

        if (viewModelRunning1 != null) {
          viewModelRunning = viewModelRunning1.get();
        }
        // running keeps the switch value for the value text and arrow.
        running = viewModelRunning;

        // from here on holds the negated value
        viewModelRunning = !viewModelRunning;
    } else {
      running = false;
      viewModelIconsTimerIcon = 0;
      viewModelTwoEnginesSupport = false;
      viewModelIconsTwoEnginesIcon = 0;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // The two sides get opposite selection. Example: switchEnabled true gives running true, so
      // the value text and arrow are selected while the label and icon are not; a null model
      // selects the label and icon.
      this.labelText.setSelected(viewModelRunning);
      ViewBindingsKt.setSelectedWithAlpha(this.iconImage, viewModelRunning);
      this.valueText.setSelected(running);
      ViewBindingsKt.setSelectedWithAlpha(this.arrowImage, running);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Icons and the timer container's visibility change only when the model is replaced or on
      // the first pass, not when switchEnabled flips.
      ViewBindingAdapter.setImageResource(this.iconImage, viewModelIconsTwoEnginesIcon);
      ViewBindingAdapter.setImageResource(this.arrowImage, viewModelIconsTimerIcon);
      ViewBindingAdapter.setVisible(this.timerContainer, viewModelTwoEnginesSupport);
    }
  }
  @Override
  public void setViewModel(@Nullable ShutdownTimerModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(96);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (96 == variableId) {
      setViewModel((ShutdownTimerModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

    /* flag mapping
        flag 0 (0x1L): viewModel.switchEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
