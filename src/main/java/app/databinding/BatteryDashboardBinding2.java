/*
 * Binds a dashboard layout to a DashboardPresenter and turns changes in the presenter's observable
 * fields into view updates. Each of the fourteen observables is registered under a local id from 0
 * to 13. Its change handler only ORs one bit into mDirtyFlags and returns true, so the base class
 * schedules a rebind; setModel and invalidateAll set their own bits the same way. executeBindings
 * later takes and clears those bits and re-reads only the values whose bits are set. It adds
 * branch bits for values that depend on others, and writes a view only when a mask covering that
 * view's inputs is dirty. Click and toggle callbacks are small holder objects cached in fields and
 * pointed at the current presenter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding2.ViewBindingAdapter;
import com.vallerix.gencontrol.views.RYI818BGBatteryBayView;
import com.vallerix.gencontrol.views.ViewExtensionsKt;
import com.vallerix.generatorble.viewutils.GeneratorSwitchCompat;
import app.ui2.DashboardPresenter;
import app.device.TelemetryViewModel;
import app.ble.model.ViewBindingsKt;

public class BatteryDashboardBinding2 extends BatteryDashboardBindingImpl {

    /**
     * Null means the layout has no included layouts for mapBindings to descend into.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to slots 19 to 26 of the 27-slot
     * bindings array, after the views mapBindings finds by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.batteryHeaderTextView, 19);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.timer_time_left_label_tv, 20);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.power_shutdown_time_bg, 21);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.timer_engine_shutdown_hour_label, 22);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.timer_engine_shutdown_minute_label, 23);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.goto_power_shutdown_btn, 24);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.dashboard_output_watts_arrow_iv, 25);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.dashboard_ac_power_separator, 26);
    }

    /**
     * Starts at -1 so every bit, and hasPendingBindings, reads as set until the constructor's
     * invalidateAll replaces it. Bits 0x1 to 0x2000 follow local field ids 0 to 13 (bit = 1 <<
     * id). 0x4000 is the model, 0x8000 the settings object's property 27 and 0x10000 a full
     * invalidation; higher bits exist only in a local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views written only by this class, each taken from the slot of the bindings array with the
     * same number.
     */
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final LinearLayout mboundView4;
    private final TextView mboundView5;
    private final ConstraintLayout mboundView6;
    private final FrameLayout mboundView8;
    private final AppCompatTextView mboundView9;

    public BatteryDashboardBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns the array that the private constructor
        // unpacks. Building it inside the this(...) call lets the view fields below stay final.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private BatteryDashboardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable slots the base class tracks, matching local ids 0 to 13
        // in onFieldChange and updateRegistration.
        super(bindingComponent, root, 14
                , (AppCompatTextView) bindings[19]
                , (RYI818BGBatteryBayView) bindings[3]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[17]
                , (TextView) bindings[13]
                , (View) bindings[26]
                , (ImageView) bindings[14]
                , (GeneratorSwitchCompat) bindings[16]
                , (ImageView) bindings[25]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (ImageView) bindings[24]
                , (AppCompatTextView) bindings[2]
                , (ConstraintLayout) bindings[10]
                , (View) bindings[21]
                , (Button) bindings[18]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (TextView) bindings[7]
                , (AppCompatTextView) bindings[20]);
        // Clearing the tags that mapBindings used to locate each view frees them for other use;
        // the id-only views in slots 19 to 26 are not touched.
        batteryBay.setTag(null);
        dashboardCurrentTv.setTag(null);
        meterVoltageTv.setTag(null);
        meterWattsTv.setTag(null);
        powerBankIv.setTag(null);
        powerSwitch.setTag(null);
        resetBtnText.setTag(null);
        signalGaugeGroup.setTag(null);
        statusOverload.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView4 = (LinearLayout) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (ConstraintLayout) bindings[6];
        mboundView6.setTag(null);
        mboundView8 = (FrameLayout) bindings[8];
        mboundView8.setTag(null);
        mboundView9 = (AppCompatTextView) bindings[9];
        mboundView9.setTag(null);
        timerBoxGroup.setTag(null);
        actionButton.setTag(null);
        warningText.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind; no view is written until executeBindings runs.
        invalidateAll();
    }

    /**
     * executeBindings creates one instance of each callback lazily and reuses it across rebinds,
     * changing only its presenter reference.
     */
    private NavigateToOverloadRunnable mNavigateToOverloadCallback;
    private DoNothingRunnable mIconCallback;
    private NavigateToGeneratorInfoRunnable mActionCallback;
    private NavigateToSlotRunnable mNavigateToSlotCallback;
    private BatteryDashboardBinding2.BlinkCheckedListener mBlinkListener;

    public static class NavigateToSlotRunnable implements Runnable {
        private DashboardPresenter value;

        /**
         * Returning null for a null presenter makes executeBindings install no listener at all, so
         * run is not reached with a null value through this binding. The other holders follow the
         * same rule.
         */
        public NavigateToSlotRunnable setValue(DashboardPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.navigateToSlot();
        }
    }

    /**
     * Forwards a click to navigateToOverload; executeBindings installs it on timerBoxGroup.
     */
    public static class NavigateToOverloadRunnable implements Runnable {
        private DashboardPresenter value;

        public NavigateToOverloadRunnable setValue(DashboardPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.navigateToOverload();
        }
    }

    /**
     * Passes the switch's checked-change event to onOutputToggled with the button and the new
     * state; installed on powerSwitch.
     */
    public static class BlinkCheckedListener implements CompoundButton.OnCheckedChangeListener {
        private DashboardPresenter value;

        public BatteryDashboardBinding2.BlinkCheckedListener setValue(DashboardPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            value.onOutputToggled(button, checked);
        }
    }

    /**
     * Installed as the click handler of mboundView1 and forwards to the presenter's doNothing.
     */
    public static class DoNothingRunnable implements Runnable {
        private DashboardPresenter value;

        public DoNothingRunnable setValue(DashboardPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.doNothing();
        }
    }

    /**
     * Installed on actionButton, which is enabled only while the settings object reports
     * connected.
     */
    public static class NavigateToGeneratorInfoRunnable implements Runnable {
        private DashboardPresenter value;

        public NavigateToGeneratorInfoRunnable setValue(DashboardPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.navigateToGeneratorInfo();
        }
    }

    /**
     * fieldId 0 means the whole observable changed, which is the only event a plain
     * ObservableBoolean sends. Any other id is ignored and returns false, so no rebind is
     * scheduled. Bit 0x10 drives warningText's color and, with acEnabled, its shown state.
     */
    private boolean onChangeEnabled(ObservableBoolean value, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Bit 0x80 feeds the visibility of mboundView8 and timerBoxGroup and, with acEnabled, whether
     * signalGaugeGroup is shown.
     */
    private boolean onChangeIsCharging(ObservableBoolean value, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Bit 0x2 rebuilds mboundView9's text, but only the blinking-true branch shows this value.
     */
    private boolean onChangeOutputWatts(ObservableInt value, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Bit 0x1000 refreshes only warningText's text; its color and shown state keep their own bits.
     */
    private boolean onChangeLabel(ObservableField<String> value, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    /**
     * Bit 0x8 matters only while connected is true, because mboundView6 is shown for connected &&
     * timerVisible.
     */
    private boolean onChangeTimerVisible(ObservableBoolean value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 updates only powerSwitch's checked state.
     */
    private boolean onChangeSwitchState(ObservableBoolean value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 rewrites mboundView5's text.
     */
    private boolean onChangeTitle(ObservableField<String> value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 feeds batteryBay's blinking flag, signalGaugeGroup's shown state and warningText's
     * shown state.
     */
    private boolean onChangeAcEnabled(ObservableBoolean value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 re-reads the blinking value. That value drives statusOverload, chooses which
     * number mboundView9 shows, and enters active.
     */
    private boolean onChangeBlinking(ObservableBoolean value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 updates only resetBtnText.
     */
    private boolean onChangeTimerHour(ObservableInt value, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    /**
     * Bit 0x4 updates only signalGaugeGroup's text.
     */
    private boolean onChangeBatteryLevel(ObservableInt value, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * The settings object reports two events: a whole-object change (0x20) and property 27
     * (0x8000). Both fall inside the 0x1c... masks that re-read connected.
     */
    private boolean onChangeSettings(TelemetryViewModel value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads under the same lock that the change handlers write under.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Assigns rather than ORs. Every mask in executeBindings includes 0x10000, so this single bit
     * re-reads every value. It is also the only bit that triggers the one-time styling of
     * meterWattsTv and powerSwitch.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 65536L;
        }
        requestRebind();
    }

    /**
     * The base class calls this with the local id that was given to updateRegistration. The cast
     * in each case must match the observable type registered under that id in executeBindings;
     * unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAcEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeOutputWatts((ObservableInt) object, fieldId);
            case 2:
                return onChangeBatteryLevel((ObservableInt) object, fieldId);
            case 3:
                return onChangeTimerVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeSettings((TelemetryViewModel) object, fieldId);
            case 6:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeIsCharging((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeBlinking((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeSwitchState((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeTimerHour((ObservableInt) object, fieldId);
            case 11:
                return onChangeShutdownTimerEnabled((ObservableBoolean) object, fieldId);
            case 12:
                return onChangeLabel((ObservableField<String>) object, fieldId);
            case 13:
                return onChangeWattage((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Only variable id 96 is accepted, and it is routed to setModel; any other id returns false so
     * the caller knows it was not bound here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        if (96 == variableId) {
            setModel((DashboardPresenter) variable);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Stores the presenter and marks 0x4000, which every mask in executeBindings includes. It then
     * notifies listeners on id 96 and schedules a rebind; views keep their old values until
     * executeBindings runs.
     */
    @Override
    public void setModel(DashboardPresenter model) {
        mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    /**
     * Bit 0x800 feeds only the visibility of mboundView0, the layout root.
     */
    private boolean onChangeShutdownTimerEnabled(ObservableBoolean value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 rebuilds mboundView9's text, but only the blinking-false branch shows this value.
     */
    private boolean onChangeWattage(ObservableInt value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // only the expressions whose dirty bits are set get re-evaluated
        long dirtyFlags;
        // Copying and zeroing the bits under the lock means a change that arrives while views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DashboardPresenter model = mModel;
        boolean notCharging;
        ObservableBoolean modelBlinking;
        BatteryDashboardBinding2.BlinkCheckedListener blinkListener;
        NavigateToSlotRunnable navigateToSlotCallback;
        DoNothingRunnable iconCallback;
        NavigateToOverloadRunnable navigateToOverloadCallback;
        int warningColor;
        ObservableBoolean modelAcEnabled;
        boolean switchState;
        String label;
        boolean notEnabled;
        String title;
        boolean shutdownTimerDisabled;
        boolean acEnabled;
        int batteryLevel;
        boolean blinking;
        boolean charging;
        int timerHour;
        NavigateToGeneratorInfoRunnable actionCallback;
        boolean connected;
        // After construction, mDirtyFlags only ever holds bits 0x1 to 0x10000. If none of them is
        // set, every local takes its default and no view write below can pass its mask.
        if ((0x1ffffL & dirtyFlags) != 0L) {
            // 0x14001 means acEnabled's own bit, the model bit or a full invalidation.
            // updateRegistration moves the listener for local id 0 onto the current observable, so
            // a new presenter's flag is watched and the old one no longer is.
            if ((dirtyFlags & 0x14001L) != 0L) {
                if (model != null) {
                    modelAcEnabled = model.getConnectedFlag();
                } else {
                    modelAcEnabled = null;
                }
                updateRegistration(0, modelAcEnabled);
                if (modelAcEnabled != null) {
                    acEnabled = modelAcEnabled.get();
                } else {
                    acEnabled = false;
                }
            } else {
                modelAcEnabled = null;
                acEnabled = false;
            }
            // Read from getResetScreenText; with no presenter or no field the level falls back to
            // 0.
            if ((dirtyFlags & 0x14004L) != 0L) {
                ObservableInt modelBatteryLevel;
                if (model != null) {
                    modelBatteryLevel = model.getResetScreenText();
                } else {
                    modelBatteryLevel = null;
                }
                updateRegistration(2, modelBatteryLevel);
                if (modelBatteryLevel != null) {
                    batteryLevel = modelBatteryLevel.get();
                } else {
                    batteryLevel = 0;
                }
            } else {
                batteryLevel = 0;
            }
            // The callbacks depend only on the model, so they are refreshed on 0x4000 or 0x10000.
            // With no presenter they stay null, and the listener setters further down receive
            // null.
            if ((dirtyFlags & 0x14000L) != 0L && model != null) {
                NavigateToOverloadRunnable timerRunnable = mNavigateToOverloadCallback;
                if (timerRunnable == null) {
                    timerRunnable = new NavigateToOverloadRunnable();
                    mNavigateToOverloadCallback = timerRunnable;
                }
                navigateToOverloadCallback = timerRunnable.setValue(model);
                DoNothingRunnable iconRunnable = mIconCallback;
                if (iconRunnable == null) {
                    iconRunnable = new DoNothingRunnable();
                    mIconCallback = iconRunnable;
                }
                iconCallback = iconRunnable.setValue(model);
                NavigateToGeneratorInfoRunnable actionRunnable = mActionCallback;
                if (actionRunnable == null) {
                    actionRunnable = new NavigateToGeneratorInfoRunnable();
                    mActionCallback = actionRunnable;
                }
                actionCallback = actionRunnable.setValue(model);
                NavigateToSlotRunnable powerShutdownRunnable = mNavigateToSlotCallback;
                if (powerShutdownRunnable == null) {
                    powerShutdownRunnable = new NavigateToSlotRunnable();
                    mNavigateToSlotCallback = powerShutdownRunnable;
                }
                navigateToSlotCallback = powerShutdownRunnable.setValue(model);
                BatteryDashboardBinding2.BlinkCheckedListener checkedListener = mBlinkListener;
                if (checkedListener == null) {
                    checkedListener = new BatteryDashboardBinding2.BlinkCheckedListener();
                    mBlinkListener = checkedListener;
                }
                blinkListener = checkedListener.setValue(model);
            } else {
                iconCallback = null;
                navigateToOverloadCallback = null;
                blinkListener = null;
                actionCallback = null;
                navigateToSlotCallback = null;
            }
            // 0x14011 includes acEnabled's bit as well as enabled's, because showWarning combines
            // !enabled with acEnabled.
            if ((dirtyFlags & 0x14011L) != 0L) {
                ObservableBoolean modelEnabled;
                if (model != null) {
                    modelEnabled = model.getListening();
                } else {
                    modelEnabled = null;
                }
                updateRegistration(4, modelEnabled);
                boolean enabled;
                if (modelEnabled != null) {
                    enabled = modelEnabled.get();
                } else {
                    enabled = false;
                }
                if ((dirtyFlags & 0x14010L) != 0L) {
                    dirtyFlags |= enabled ? 1048576L : 524288L;
                }
                if ((dirtyFlags & 0x14010L) != 0L) {
                    // The warning text is gaugeGradientRed while the getListening flag is true and
                    // black otherwise. Each color is resolved against warningText's resources.
                    if (enabled) {
                        warningColor = ViewDataBinding.getColorFromResource(warningText, com.vallerix.gencontrol.R.color.gaugeGradientRed);
                    } else {
                        warningColor = ViewDataBinding.getColorFromResource(warningText, com.vallerix.gencontrol.R.color.black);
                    }
                } else {
                    warningColor = 0;
                }
                notEnabled = !enabled;
                if ((dirtyFlags & 0x14011L) != 0L) {
                    // When notEnabled is false, 0x800000 is set so that acEnabled is read further
                    // down even if its own bit was clean. When notEnabled is true, showWarning is
                    // already decided.
                    dirtyFlags |= notEnabled ? 16777216L : 8388608L;
                }
            } else {
                warningColor = 0;
                notEnabled = false;
            }
            // One read of getSlot serves two groups: 0x1c028 (connected or timerVisible changed)
            // and 0x1c120 (connected or blinking changed). The settings bits 0x20 and 0x8000 both
            // lead here.
            if ((dirtyFlags & 0x1c128L) != 0L) {
                TelemetryViewModel modelSettings;
                if (model != null) {
                    modelSettings = model.getSlot();
                } else {
                    modelSettings = null;
                }
                updateRegistration(5, modelSettings);
                if (modelSettings != null) {
                    connected = modelSettings.getConnected();
                } else {
                    connected = false;
                }
                // A true connected value sets 0x400000 so timerVisible is fetched later. A false
                // value leaves showPowerShutdown false without reading timerVisible.
                if ((dirtyFlags & 0x1c028L) != 0L) {
                    if (connected) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // In the same way, 0x4000000 asks for the blinking value that active needs only
                // when connected is true.
                if ((dirtyFlags & 0x1c120L) != 0L) {
                    if (connected) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                connected = false;
            }
            // The title string is copied as it is and becomes null when the presenter or field is
            // missing.
            if ((dirtyFlags & 0x14040L) != 0L) {
                ObservableField<String> modelTitle;
                if (model != null) {
                    modelTitle = model.getElapsedTime();
                } else {
                    modelTitle = null;
                }
                updateRegistration(6, modelTitle);
                if (modelTitle != null) {
                    title = modelTitle.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // 0x14081 covers charging or acEnabled changing, because signalGaugeGroup's shown
            // state uses both values.
            long chargingFlags = dirtyFlags & 0x14081L;
            if (chargingFlags != 0L) {
                ObservableBoolean modelIsCharging;
                if (model != null) {
                    modelIsCharging = model.getAnyOverload();
                } else {
                    modelIsCharging = null;
                }
                updateRegistration(7, modelIsCharging);
                if (modelIsCharging != null) {
                    charging = modelIsCharging.get();
                } else {
                    charging = false;
                }
                if (chargingFlags != 0L) {
                    // A true charging value sets 0x40000 so acEnabled is read below. Otherwise the
                    // product is false and acEnabled is not needed.
                    dirtyFlags |= charging ? 262144L : 131072L;
                }
                // notCharging depends only on charging's own bit, the model and invalidation, not
                // on acEnabled.
                if ((dirtyFlags & 0x14080L) != 0L) {
                    notCharging = !charging;
                } else {
                    notCharging = false;
                }
            } else {
                charging = false;
                notCharging = false;
            }
            // 0x16102 covers blinking, outputWatts or wattage changing. The blinking value chooses
            // which number feeds mboundView9: 0x10000000 selects getTemperature and 0x8000000
            // selects getSignalStrength. For example, if only 0x2000 is dirty and blinking is
            // false, 0x8000000 is set and only the wattage string is rebuilt.
            long blinkingFlags = dirtyFlags & 0x16102L;
            if (blinkingFlags != 0L) {
                if (model != null) {
                    modelBlinking = model.getListening();
                } else {
                    modelBlinking = null;
                }
                updateRegistration(8, modelBlinking);
                if (modelBlinking != null) {
                    blinking = modelBlinking.get();
                } else {
                    blinking = false;
                }
                if (blinkingFlags != 0L) {
                    if (blinking) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                modelBlinking = null;
                blinking = false;
            }
            if ((dirtyFlags & 0x14200L) != 0L) {
                ObservableBoolean modelSwitchState;
                if (model != null) {
                    modelSwitchState = model.getOutputOn();
                } else {
                    modelSwitchState = null;
                }
                updateRegistration(9, modelSwitchState);
                if (modelSwitchState != null) {
                    switchState = modelSwitchState.get();
                } else {
                    switchState = false;
                }
            } else {
                switchState = false;
            }
            if ((dirtyFlags & 0x14400L) != 0L) {
                ObservableInt modelTimerHour;
                if (model != null) {
                    modelTimerHour = model.getOverLoadedText();
                } else {
                    modelTimerHour = null;
                }
                updateRegistration(10, modelTimerHour);
                if (modelTimerHour != null) {
                    timerHour = modelTimerHour.get();
                } else {
                    timerHour = 0;
                }
            } else {
                timerHour = 0;
            }
            // shutdownTimerDisabled is the inverse of getPowerOn, so a missing presenter or field
            // yields true and mboundView0 receives true.
            if ((dirtyFlags & 0x14800L) != 0L) {
                ObservableBoolean modelShutdownTimerEnabled;
                if (model != null) {
                    modelShutdownTimerEnabled = model.getPowerOn();
                } else {
                    modelShutdownTimerEnabled = null;
                }
                updateRegistration(11, modelShutdownTimerEnabled);
                shutdownTimerDisabled = !(modelShutdownTimerEnabled != null ? modelShutdownTimerEnabled.get() : false);
            } else {
                shutdownTimerDisabled = false;
            }
            // The label feeds warningText's text and becomes null when the presenter or field is
            // missing.
            if ((dirtyFlags & 0x15000L) != 0L) {
                ObservableField<String> modelLabel;
                if (model != null) {
                    modelLabel = model.getRemainingTime();
                } else {
                    modelLabel = null;
                }
                updateRegistration(12, modelLabel);
                if (modelLabel != null) {
                    label = modelLabel.get();
                } else {
                    label = null;
                }
            } else {
                label = null;
            }
        } else {
            actionCallback = null;
            charging = false;
            switchState = false;
            timerHour = 0;
            shutdownTimerDisabled = false;
            title = null;
            blinkListener = null;
            connected = false;
            navigateToSlotCallback = null;
            batteryLevel = 0;
            navigateToOverloadCallback = null;
            iconCallback = null;
            modelAcEnabled = null;
            acEnabled = false;
            warningColor = 0;
            label = null;
            notCharging = false;
            modelBlinking = null;
            blinking = false;
            notEnabled = false;
        }
        // 0x840000 is set when charging or enabled is true, the two cases whose result needs
        // acEnabled. With no presenter the field is null and acEnabled keeps the value it already
        // has.
        if ((dirtyFlags & 0x840000L) != 0L) {
            ObservableBoolean acEnabledField = model != null ? model.getConnectedFlag() : modelAcEnabled;
            updateRegistration(0, acEnabledField);
            if (acEnabledField != null) {
                acEnabled = acEnabledField.get();
            }
        }
        boolean timerVisible;
        // Fetched only when connected is true, since showPowerShutdown is connected &&
        // timerVisible.
        if ((dirtyFlags & 0x400000L) != 0L) {
            ObservableBoolean modelTimerVisible;
            if (model != null) {
                modelTimerVisible = model.getSecondaryFlag();
            } else {
                modelTimerVisible = null;
            }
            updateRegistration(3, modelTimerVisible);
            if (modelTimerVisible != null) {
                timerVisible = modelTimerVisible.get();
            } else {
                timerVisible = false;
            }
        } else {
            timerVisible = false;
        }
        boolean notBlinking;
        // This read supplies blinking when only connected changed and the 0x16102 block skipped
        // it. The watts branch bits are set again only if a watts input is also dirty.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            ObservableBoolean blinkingField = model != null ? model.getListening() : modelBlinking;
            updateRegistration(8, blinkingField);
            if (blinkingField != null) {
                blinking = blinkingField.get();
            }
            if ((dirtyFlags & 0x16102L) != 0L) {
                if (blinking) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            notBlinking = !blinking;
        } else {
            notBlinking = false;
        }
        long chargingDirty = dirtyFlags & 0x14081L;
        boolean chargingAndAcEnabled;
        // signalGaugeGroup is shown only when charging and acEnabled are both true; for example,
        // charging true and acEnabled false gives false.
        if (chargingDirty != 0L) {
            chargingAndAcEnabled = charging ? acEnabled : false;
        } else {
            chargingAndAcEnabled = false;
        }
        long connectedDirty = dirtyFlags & 0x1c028L;
        boolean showPowerShutdown;
        // For example, connected true and timerVisible false passes false to mboundView6's
        // setVisible. With connected false, timerVisible is never read.
        if (connectedDirty != 0L) {
            showPowerShutdown = !connected ? false : timerVisible;
        } else {
            showPowerShutdown = false;
        }
        long enabledDirty = dirtyFlags & 0x14011L;
        // The warning is shown whenever enabled is false and otherwise follows acEnabled. For
        // example, enabled true and acEnabled false gives false, and enabled false gives true.
        boolean showWarning = enabledDirty != 0L ? notEnabled ? true : acEnabled : false;
        long activeDirty = dirtyFlags & 0x1c120L;
        boolean active;
        if (activeDirty != 0L) {
            // active is connected && !blinking, where blinking is the presenter's listening (a
            // charger connected): the output switch takes no taps while the unit charges.
            active = !connected ? false : notBlinking;
        } else {
            active = false;
        }
        String outputWattsText;
        if ((dirtyFlags & 0x10000000L) != 0L) {
            ObservableInt modelOutputWatts;
            if (model != null) {
                modelOutputWatts = model.getTemperature();
            } else {
                modelOutputWatts = null;
            }
            updateRegistration(1, modelOutputWatts);
            int outputWatts;
            if (modelOutputWatts != null) {
                outputWatts = modelOutputWatts.get();
            } else {
                outputWatts = 0;
            }
            // wattage_format receives the raw integer. With no presenter or field, 0 is formatted.
            outputWattsText = mboundView9.getResources().getString(com.vallerix.gencontrol.R.string.wattage_format, Integer.valueOf(outputWatts));
        } else {
            outputWattsText = null;
        }
        String wattageString;
        if ((dirtyFlags & 0x8000000L) != 0L) {
            ObservableInt modelWattage;
            if (model != null) {
                modelWattage = model.getSignalStrength();
            } else {
                modelWattage = null;
            }
            updateRegistration(13, modelWattage);
            int wattage = modelWattage != null ? modelWattage.get() : 0;
            wattageString = mboundView9.getResources().getString(com.vallerix.gencontrol.R.string.wattage_format, Integer.valueOf(wattage));
        } else {
            wattageString = null;
        }
        // With blinking true the getTemperature text stays; otherwise the getSignalStrength text
        // replaces it. Outside this mask the text is nulled but never written, because the setText
        // below uses the same mask.
        long wattsDirty = dirtyFlags & 0x16102L;
        if (wattsDirty != 0L) {
            if (!blinking) {
                outputWattsText = wattageString;
            }
        } else {
            outputWattsText = null;
        }
        // From here on, each view is written only when a mask covering all its inputs is dirty, so
        // views whose inputs did not change keep their current state.
        if ((dirtyFlags & 0x14001L) != 0L) {
            batteryBay.setBlinkingEnable(acEnabled);
        }
        // powerSwitch gets both the custom enabled state and setEnabled, so it also ignores taps
        // while active is false.
        if (activeDirty != 0L) {
            ViewExtensionsKt.setEnabledState(dashboardCurrentTv, active);
            ViewExtensionsKt.setEnabledState(meterVoltageTv, active);
            ViewExtensionsKt.setEnabledState(meterWattsTv, active);
            ViewExtensionsKt.setEnabledState(powerBankIv, active);
            ViewExtensionsKt.setEnabledState(powerSwitch, active);
            powerSwitch.setEnabled(active);
            ViewExtensionsKt.setEnabledState(mboundView4, active);
        }
        // Runs only on invalidateAll, including the first bind; neither the styling nor the
        // blocking time of 5000 depends on the presenter.
        if ((0x10000L & dirtyFlags) != 0L) {
            TextView view = meterWattsTv;
            ViewBindingsKt.styleText(view,
                    view.getResources().getStringArray(com.vallerix.gencontrol.R.array.dashboard_powerbank_color),
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(meterWattsTv, com.vallerix.gencontrol.R.color.colorAccent)));
            powerSwitch.setBlockingTime(5000L);
        }
        if ((0x14200L & dirtyFlags) != 0L) {
            // setChecked runs before setListeners in the same pass, so a listener installed by
            // this pass does not see this change; a listener from an earlier pass does.
            powerSwitch.setChecked(switchState);
        }
        if ((dirtyFlags & 0x14000L) != 0L) {
            // Passing null as the attribute-change listener leaves only the presenter's toggle
            // handler on the switch.
            CompoundButtonBindingAdapter.setListeners(powerSwitch, blinkListener, null);
            ViewBindingAdapter.setOnClick(mboundView1, iconCallback);
            ViewBindingAdapter.setOnClick(mboundView6, navigateToSlotCallback);
            ViewBindingAdapter.setOnClick(timerBoxGroup, navigateToOverloadCallback);
            ViewBindingAdapter.setOnClick(actionButton, actionCallback);
        }
        if ((0x14400L & dirtyFlags) != 0L) {
            resetBtnText.setText(timerHour);
        }
        if (chargingDirty != 0L) {
            ViewBindingAdapter.setShown(signalGaugeGroup, chargingAndAcEnabled);
        }
        if ((dirtyFlags & 0x14004L) != 0L) {
            signalGaugeGroup.setText(batteryLevel);
        }
        if ((0x14100L & dirtyFlags) != 0L) {
            // statusOverload follows blinking directly and is refreshed on the blinking bit, the
            // model or a full invalidation.
            ViewBindingAdapter.setShown(statusOverload, blinking);
        }
        if ((0x14800L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setVisible(mboundView0, shutdownTimerDisabled);
        }
        if ((0x14040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView5, title);
        }
        if (connectedDirty != 0L) {
            ViewBindingAdapter.setVisible(mboundView6, showPowerShutdown);
        }
        if ((0x14080L & dirtyFlags) != 0L) {
            // mboundView8 and timerBoxGroup take opposite visibility from the same charging value.
            ViewBindingAdapter.setVisible(mboundView8, notCharging);
            ViewBindingAdapter.setVisible(timerBoxGroup, charging);
        }
        if (wattsDirty != 0L) {
            TextViewBindingAdapter.setText(mboundView9, outputWattsText);
        }
        // 0x1c020 covers the settings object and its property 27, so a change in connected alone
        // updates mboundView9 and actionButton.
        if ((0x1c020L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setShown(mboundView9, connected);
            actionButton.setEnabled(connected);
        }
        if (enabledDirty != 0L) {
            ViewBindingAdapter.setShown(warningText, showWarning);
        }
        if ((0x15000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(warningText, label);
        }
        // The color is written only when enabled, the model or invalidation is dirty, so a label
        // change keeps the current color.
        if ((dirtyFlags & 0x14010L) != 0L) {
            warningText.setTextColor(warningColor);
        }
    }
}
