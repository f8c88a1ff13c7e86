/*
 * Binds a DashboardPresenter to a battery status layout. The root's visibility follows powerOn, a
 * text view shows runTime and the battery bay view blinks with blinking. Two buttons are enabled
 * by the slot's connected flag and run exitHibernate or navigateToGeneratorInfo. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * snapshots those bits and updates just the views whose masks they hit. The four observables
 * (slot, blinking, runTime, powerOn) are re-registered in slots 0 to 3 on each pass, so their
 * changes arrive through onFieldChange.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.R;

public class BatteryStatusBinding extends BatteryBayBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These views have ids but no expressions: the bay logo at index 5 and the header text at
    // index 6 of the bindings array are passed to the superclass and never updated here.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.dashboard_hibernate_logo_iv, 5);
    sViewsWithIds.put(R.id.batteryHeaderTextView, 6);
  }
  // views
  private final android.widget.LinearLayout mboundView0;
  /**
   * Text view at index 2 that shows runTime; the root LinearLayout at index 0 is only shown or
   * hidden.
   */
  private final androidx.appcompat.widget.AppCompatTextView mboundView2;
  // listeners
  private EnableRunnable mBatteryModelExitHibernationRunnable;
  /**
   * Both cached runnables are created lazily in executeBindings and reused, with setValue pointing
   * them at the current model instead of allocating new ones.
   */
  private PrimaryActionRunnable mBatteryModelNavigateToGeneratorInfoRunnable;
  // runtime
  private long mDirtyFlags = -1L;
  public BatteryStatusBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a 7-entry array; the casts in the private constructor depend on each index
    // holding that exact view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private BatteryStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observable registration slots, matching localFieldIds 0 to 3 handled in
    // onFieldChange.
    super(bindingComponent, root, 4
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (com.vallerix.gencontrol.views.RYI818BGBatteryBayView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[3]
        );
    // Tags on the bound views are cleared once they are mapped; the two id-only views at indices 5
    // and 6 keep theirs.
    this.batteryBay.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.secondaryButton.setTag(null);
    this.startButton.setTag(null);
    setRootTag(root);
    // Starts with every expression dirty, so the first executeBindings fills all views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing any pending bits with 0x40. Nothing is lost because
        // 0x40 lies in every mask executeBindings tests (0x7f, 0x71, 0x50, 0x52, 0x54, 0x58).
        mDirtyFlags = 0x40L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 96 is the only variable id handled; other ids return false so the caller knows the
      // variable was not taken, and a value of another type fails the cast with
      // ClassCastException.
      if (96 == variableId) {
            setBatteryModel((app.ui2.DashboardPresenter) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setBatteryModel(app.ui2.DashboardPresenter BatteryModel) {
    // Stores the model in the field inherited from BatteryBayBinding. The 0x10 bit lies in every
    // view mask, so a new model refreshes all views and re-registers all four observables.
    this.mBatteryModel = BatteryModel;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(96);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration in executeBindings (0 slot, 1
    // blinking, 2 runTime, 3 powerOn); a true result is what lets the base class request a rebind,
    // and unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onChangeBatteryModelSlot((app.alerts.DeviceSlot) object, fieldId);
      case 1 :
        return onChangeBatteryModelBlinking((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeBatteryModelRunTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeBatteryModelPowerOn((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBatteryModelSlot(app.alerts.DeviceSlot BatteryModelSlot, int fieldId) {
    // Field id 0 sets 0x1 and field id 27 sets 0x20. Both fall only in mask 0x71, so either one
    // rereads connected and re-enables the two buttons without touching other views.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 27) {
      synchronized(this) {
              mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBatteryModelBlinking(androidx.databinding.ObservableBoolean BatteryModelBlinking, int fieldId) {
    // Only field id 0 counts; 0x2 lies only in mask 0x52, so just the bay's blinking is redone.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBatteryModelRunTime(androidx.databinding.ObservableField<java.lang.String> BatteryModelRunTime, int fieldId) {
    // 0x4 lies only in mask 0x54, so only the run-time text is reset.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBatteryModelPowerOn(androidx.databinding.ObservableBoolean BatteryModelPowerOn, int fieldId) {
    // 0x8 lies only in mask 0x58, so only the root's visibility is redone.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Dirty bits: 0x1 slot replaced, 0x2 blinking, 0x4 runTime, 0x8 powerOn, 0x10 model set, 0x20
   * slot field 27, 0x40 full invalidation.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock before the model is read, so a change that lands
    // mid-bind sets fresh bits and gets its own pass instead of being wiped.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Every local defaults to null or false. With a null model the text is null, blinking and
    // visibility get false, both buttons are disabled and both click runnables are null.
    app.ui2.DashboardPresenter batteryModel = mBatteryModel;
    app.alerts.DeviceSlot batteryModelSlot = null;
    androidx.databinding.ObservableBoolean batteryModelBlinking = null;
    boolean batteryModelBlinkingGet = false;
    androidx.databinding.ObservableField<java.lang.String> batteryModelRunTime = null;
    java.lang.String batteryModelRunTimeGet = null;
    EnableRunnable batteryModelExitHibernationRunnable = null;
    boolean connected = false;
    androidx.databinding.ObservableBoolean batteryModelPowerOn = null;
    boolean batteryModelPowerOnGet = false;
    PrimaryActionRunnable batteryModelNavigateToGeneratorInfoRunnable = null;

    if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x71L) != 0) {

                    if (batteryModel != null) {
                        // read batteryModel.slot
                        batteryModelSlot = batteryModel.getSlot();
                    }
                    // Re-registering on each pass moves the listener onto whatever slot object the
                    // model now returns; with a null model or slot, connected stays false.
                    updateRegistration(0, batteryModelSlot);


                    if (batteryModelSlot != null) {
                        // read batteryModel.slot.connected
                        connected = batteryModelSlot.getConnected();
                    }
            }
            if ((dirtyFlags & 0x50L) != 0) {

                    if (batteryModel != null) {
                        // reuse the cached runnable for batteryModel.exitHibernation()
                        if (mBatteryModelExitHibernationRunnable == null) {
                            mBatteryModelExitHibernationRunnable = new EnableRunnable();
                        }
                        // Reached only with a non-null model, so setValue hands back the runnable
                        // itself for the button.
                        batteryModelExitHibernationRunnable = mBatteryModelExitHibernationRunnable.setValue(batteryModel);
                        // reuse the cached runnable for batteryModel.navigateToGeneratorInfo()
                        if (mBatteryModelNavigateToGeneratorInfoRunnable == null) {
                            mBatteryModelNavigateToGeneratorInfoRunnable = new PrimaryActionRunnable();
                        }
                        batteryModelNavigateToGeneratorInfoRunnable = mBatteryModelNavigateToGeneratorInfoRunnable.setValue(batteryModel);
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (batteryModel != null) {
                        // read batteryModel.blinking
                        batteryModelBlinking = batteryModel.getBlinking();
                    }
                    updateRegistration(1, batteryModelBlinking);


                    if (batteryModelBlinking != null) {
                        // read batteryModel.blinking.get()
                        batteryModelBlinkingGet = batteryModelBlinking.get();
                    }
            }
            // Example: a runTime change sets only 0x4. 0x4 & 0x54 is non-zero while the other
            // inner masks give 0, so only the text view below is updated.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (batteryModel != null) {
                        // read batteryModel.runTime
                        batteryModelRunTime = batteryModel.getRunTime();
                    }
                    updateRegistration(2, batteryModelRunTime);


                    if (batteryModelRunTime != null) {
                        // read batteryModel.runTime.get()
                        batteryModelRunTimeGet = batteryModelRunTime.get();
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (batteryModel != null) {
                        // read batteryModel.powerOn
                        batteryModelPowerOn = batteryModel.getPowerOn();
                    }
                    updateRegistration(3, batteryModelPowerOn);


                    if (batteryModelPowerOn != null) {
                        // read batteryModel.powerOn.get()
                        batteryModelPowerOnGet = batteryModelPowerOn.get();
                    }
            }
    }
    if ((dirtyFlags & 0x52L) != 0) {

            this.batteryBay.setBlinkingEnable(batteryModelBlinkingGet);
    }
    if ((dirtyFlags & 0x58L) != 0) {

            // The whole root layout's visibility tracks powerOn, which reads false when the model
            // or powerOn is null.
            app.binding2.ViewBindingAdapter.setVisible(this.mboundView0, batteryModelPowerOnGet);
    }
    if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, batteryModelRunTimeGet);
    }
    if ((dirtyFlags & 0x50L) != 0) {

            // Secondary button runs exitHibernate, start button runs navigateToGeneratorInfo; both
            // get null when the model is null.
            app.binding2.ViewBindingAdapter.setOnClick(this.secondaryButton, batteryModelExitHibernationRunnable);
            app.binding2.ViewBindingAdapter.setOnClick(this.startButton, batteryModelNavigateToGeneratorInfoRunnable);
    }
    if ((dirtyFlags & 0x71L) != 0) {

            // Both buttons share the one connected value.
            this.secondaryButton.setEnabled(connected);
            this.startButton.setEnabled(connected);
    }
  }
    /**
     * Click target for the start button: run forwards to navigateToGeneratorInfo on the model last
     * given to setValue.
     */
    public static class PrimaryActionRunnable implements Runnable {
        private app.ui2.DashboardPresenter value;
        public PrimaryActionRunnable setValue(app.ui2.DashboardPresenter value) {
            this.value = value;
            // Returning null for a null model gives the button no runnable, rather than one whose
            // run would throw NullPointerException.
            return value == null ? null : this;
        }
        @Override
        public void run() {
            value.navigateToGeneratorInfo();
        }
    }

    /**
     * Click target for the secondary button: run forwards to exitHibernate on the stored model.
     */
    public static class EnableRunnable implements Runnable {
        private app.ui2.DashboardPresenter value;
        public EnableRunnable setValue(app.ui2.DashboardPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            value.exitHibernate();
        }
    }
}
