/*
 * Binds a two-unit battery layout to a PowerBoxViewModel held in the inherited presenter field,
 * covering the primary and secondary battery views, their connect and wait controls, the warning
 * and overload sections, and the wattage and time texts. The constructor finds 47 views and hands
 * most of them to the superclass, then schedules a full bind. Each of the 27 observable slots that
 * executeBindings registers reports changes through onFieldChange to a handler, and the handler
 * ORs one bit into dirtyFlags under the object lock. executeBindings takes and clears that mask,
 * rereads only the observables whose bits are set, and updates only the views that depend on them.
 * Click actions are small Runnables that are rebound to the current presenter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.alerts.DeviceSlot;
import app.binding2.ViewBindingAdapter;
import app.ble.model.ViewBindingsKt;
import app.device.PairedDevices;
import app.device.TelemetryViewModel;
import app.ui2.BatteryDisplayModel;
import app.ui2.PowerBoxViewModel;
import com.velvaza.secretsauce.views.WaitLayout;
import com.vallerix.gencontrol.R;
import com.vallerix.gencontrol.views.BatteryView;
import com.vallerix.gencontrol.views.BatteryViewKt;
import com.vallerix.gencontrol.views.ViewExtensionsKt;

public class ParallelModeBinding extends BatteryDashboardBinding {

    /**
     * Null because the layout maps no included sub-layouts, so mapBindings receives null for that
     * argument.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the resource ids of views that carry no binding tag to indexes 28 to 46 of the bindings
     * array, so that mapBindings can place them next to the tagged views at indexes 0 to 27.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Views that only this class updates are taken from bindings indexes 0, 19, 20, 23, 24 and 25.
     * All other views are stored in superclass fields by the super call.
     */
    private final LinearLayout parallelModeLayout;
    private final TextView timeLeftTextView;
    private final TextView batteryPercentTextView;
    private final ConstraintLayout shutdownSectionLayout;
    private final AppCompatTextView wattageTextView;
    private final ConstraintLayout overloadSectionLayout;
    /**
     * Holds the pending-work bits. Bits 0 to 26 map one to one to observable slots 0 to 26.
     * 0x8000000 means the presenter changed. 0x10000000 to 0x80000000 stand for the connected and
     * connecting properties of the two device slots, and 0x100000000 requests a full refresh. The
     * field starts at all ones, and the constructor's invalidateAll replaces that with the
     * full-refresh bit. It is read and written only inside synchronized(this).
     */
    private long dirtyFlags = -1L;
    /**
     * Each Runnable is created on first use and kept. executeBindings rebinds the same instance to
     * each new presenter, so the click listeners already set on views follow the presenter change.
     */
    private ConnectAllRunnable connectAllRunnable;
    private IdentifySecondaryRunnable identifySecondaryRunnable;
    private NavigateToPrimaryRunnable navigateToPrimaryRunnable;
    private ConnectPrimaryRunnable connectPrimaryRunnable;
    private ConnectSecondaryRunnable connectSecondaryRunnable;
    private GoToHomeRunnable goToHomeRunnable;

    static {
        // Indexes 28 to 46 continue after the 28 tagged views. The super call below casts these
        // entries by index, so the numbers here must match the casts there.
        viewIdMap.put(R.id.dashboard_parallel_gen_label_tv, 28);
        viewIdMap.put(R.id.dashboard_parallel_gen_separator, 29);
        viewIdMap.put(R.id.fuelHeaderTextView, 30);
        viewIdMap.put(R.id.parallelModeSection, 31);
        viewIdMap.put(R.id.dashboard_parallel_battery_icon_iv, 32);
        viewIdMap.put(R.id.dashboard_parallel_battery_separator_v, 33);
        viewIdMap.put(R.id.battery_helper_view, 34);
        viewIdMap.put(R.id.runTimeHeaderTextView, 35);
        viewIdMap.put(R.id.timer_time_left_label_tv, 36);
        viewIdMap.put(R.id.power_shutdown_time_bg, 37);
        viewIdMap.put(R.id.timer_engine_shutdown_hour_label, 38);
        viewIdMap.put(R.id.timer_engine_shutdown_minute_label, 39);
        viewIdMap.put(R.id.goto_power_shutdown_btn, 40);
        viewIdMap.put(R.id.loadHeaderTextView, 41);
        viewIdMap.put(R.id.dashboard_output_watts_single_iv, 42);
        viewIdMap.put(R.id.guideline_single_end, 43);
        viewIdMap.put(R.id.guideline_bars_single_end, 44);
        viewIdMap.put(R.id.dashboard_output_watts_overload_iv, 45);
        viewIdMap.put(R.id.dashboard_output_watts_arrow_iv, 46);
    }

    public ParallelModeBinding(DataBindingComponent bindingComponent, View root) {
        // 47 is the length of the bindings array: 28 tagged views plus the 19 ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, includes, viewIdMap));
    }

    private ParallelModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 27 is the number of observable slots, matching cases 0 to 26 in onFieldChange. The
        // superclass receives its views in a fixed positional order, and each cast must fit the
        // view type at that bindings index or construction fails with ClassCastException.
        super(bindingComponent, root, 27
                , (View) bindings[34], (ImageView) bindings[46], (ImageView) bindings[45], (TextView) bindings[27]
                , (TextView) bindings[26], (ImageView) bindings[42], (ImageView) bindings[32], (View) bindings[33]
                , (TextView) bindings[10], (TextView) bindings[11]
                , (BatteryView) bindings[9], (TextView) bindings[12], (TextView) bindings[13], (ImageView) bindings[1]
                , (AppCompatTextView) bindings[2], (WaitLayout) bindings[3]
                , (AppCompatTextView) bindings[28], (View) bindings[29], (TextView) bindings[15], (TextView) bindings[16]
                , (BatteryView) bindings[14], (TextView) bindings[17], (TextView) bindings[18], (ImageView) bindings[5]
                , (AppCompatTextView) bindings[6], (WaitLayout) bindings[7]
                , (AppCompatTextView) bindings[30], (ImageView) bindings[40], (Guideline) bindings[44]
                , (Guideline) bindings[43], (AppCompatTextView) bindings[41], (ConstraintLayout) bindings[31]
                , (View) bindings[37], (AppCompatTextView) bindings[35], (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[8], (TextView) bindings[38], (TextView) bindings[39]
                , (TextView) bindings[22], (ConstraintLayout) bindings[21], (AppCompatTextView) bindings[36]
        );
        // Clears the tags that mapBindings used to find these views, now that each view is held in
        // a field.
        this.titleText.setTag(null);
        this.warningText.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.batteryView.setTag(null);
        this.levelText.setTag(null);
        this.levelUnitText.setTag(null);
        this.chargeIcon.setTag(null);
        this.chargeText.setTag(null);
        this.waitLayout.setTag(null);
        this.statusText.setTag(null);
        this.statusUnitText.setTag(null);
        this.secondBatteryView.setTag(null);
        this.secondLevelText.setTag(null);
        this.secondLevelUnitText.setTag(null);
        this.secondIcon.setTag(null);
        this.secondLabel.setTag(null);
        this.secondWaitLayout.setTag(null);
        // Index 0 is the root LinearLayout. The other five are views that are bound only here.
        this.parallelModeLayout = (LinearLayout) bindings[0];
        this.parallelModeLayout.setTag(null);
        this.timeLeftTextView = (TextView) bindings[19];
        this.timeLeftTextView.setTag(null);
        this.batteryPercentTextView = (TextView) bindings[20];
        this.batteryPercentTextView.setTag(null);
        this.shutdownSectionLayout = (ConstraintLayout) bindings[23];
        this.shutdownSectionLayout.setTag(null);
        this.wattageTextView = (AppCompatTextView) bindings[24];
        this.wattageTextView.setTag(null);
        this.overloadSectionLayout = (ConstraintLayout) bindings[25];
        this.overloadSectionLayout.setTag(null);
        this.footerCenterText.setTag(null);
        this.footerRightText.setTag(null);
        this.avgText.setTag(null);
        this.rootLayout.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Sets the full-refresh bit and requests the first bind, so every view gets a value before
        // any observable has changed.
        invalidateAll();
    }

    /**
     * Each case casts the object to the type that executeBindings registers in that slot; slots 20
     * and 24 hold TelemetryViewModel, for example. Slot numbers outside 0 to 26 fall through and
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; for example
        // slot 3 holds presenter.warningFlag and slot 20 presenter.inverters.primarySlot. Each
        // handler sets only that slot's bit. Returning true asks the base class to schedule a
        // rebind; false ignores the event.
        switch (localFieldId) {
            // Case n goes to a handler that sets bit 1<<n, so slot 0 sets 0x1 and slot 26 sets
            // 0x4000000. The executeBindings masks rely on this one-to-one layout.
            case 0:
                return onConnectedChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onGenRunningChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onOverloadChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onEngineRunningChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onPowerChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onHeaderTextChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onWattsChanged((ObservableInt) object, fieldId);
            case 8:
                return onBatteryReadyChanged((ObservableBoolean) object, fieldId);
            case 9:
                return onTimerVisibleChanged((ObservableBoolean) object, fieldId);
            case 10:
                return onBlinkingChanged((ObservableBoolean) object, fieldId);
            case 11:
                return onResetTextChanged((ObservableField<String>) object, fieldId);
            case 12:
                return onTextLabelChanged((ObservableField<String>) object, fieldId);
            case 13:
                return onHourLabelChanged((ObservableField<String>) object, fieldId);
            case 14:
                return onShutdownEnabledChanged((ObservableBoolean) object, fieldId);
            case 15:
                return onFuelLowChanged((ObservableBoolean) object, fieldId);
            case 16:
                return onOutputChanged((ObservableBoolean) object, fieldId);
            case 17:
                return onAlertVisibleChanged((ObservableBoolean) object, fieldId);
            case 18:
                return onLoadStateChanged((ObservableBoolean) object, fieldId);
            case 19:
                return onHeatChanged((ObservableBoolean) object, fieldId);
            case 20:
                // Slots 20 and 24 pass the fieldId through, because their handlers react to
                // property ids 27 and 28 as well as to whole-object changes.
                return onStatusChanged((TelemetryViewModel) object, fieldId);
            case 21:
                return onShutdownVisibleChanged((ObservableBoolean) object, fieldId);
            case 22:
                return onCoolingChanged((ObservableBoolean) object, fieldId);
            case 23:
                return onProgressChanged((ObservableInt) object, fieldId);
            case 24:
                return onStatusAltChanged((TelemetryViewModel) object, fieldId);
            case 25:
                return onMinuteLabelChanged((ObservableField<String>) object, fieldId);
            case 26:
                return onRunTimeChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 12, primaryPowerData.inputWattsStr, sets bit 0x1000, which refreshes the text of
     * levelUnitText. fieldId 0 is the whole-value change that the Observable field types report;
     * other ids are ignored.
     */
    private boolean onTextLabelChanged(ObservableField<String> TextLabel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 17, primaryPowerData.lowCapacity, sets bit 0x20000, which drives the low-capacity state
     * of batteryView.
     */
    private boolean onAlertVisibleChanged(ObservableBoolean AlertVisible, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 21, presenter.selectedFlag, sets bit 0x200000. parallelModeLayout is shown only while
     * that flag is false.
     */
    private boolean onShutdownVisibleChanged(ObservableBoolean ShutdownVisible, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x200000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 1, inverters.eitherNoPower, sets bit 0x2, which recomputes the colour and visibility of
     * avgText.
     */
    private boolean onGenRunningChanged(ObservableBoolean GenRunning, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 20, inverters.primarySlot. fieldId 0 sets 0x100000 and rereads both states. 27 sets
     * 0x10000000 and rereads only isConnected, because only the 0x118100000 mask contains that
     * bit. 28 sets 0x20000000 and rereads only isConnecting. For example, a fieldId 28 event
     * updates waitLayout loading and footerCenterText enablement but leaves chargeIcon and
     * chargeText alone.
     */
    private boolean onStatusChanged(TelemetryViewModel Status, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x100000L;
                }
                return true;
            case 27:
                synchronized (this) {
                    dirtyFlags |= 0x10000000L;
                }
                return true;
            case 28:
                synchronized (this) {
                    dirtyFlags |= 0x20000000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 2, inverters.bothOn, sets bit 0x4. rootLayout is shown only when bothOn and
     * anyDischarging are both true.
     */
    private boolean onOverloadChanged(ObservableBoolean Overload, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 24, inverters.secondarySlot, mirrors slot 20 for the second unit. fieldId 27 sets
     * 0x40000000 for the isConnected views secondIcon, secondLabel and secondWaitLayout. fieldId
     * 28 sets 0x80000000 for secondWaitLayout loading and footerRightText enablement. fieldId 0
     * sets 0x1000000 and rereads both.
     */
    private boolean onStatusAltChanged(TelemetryViewModel StatusAlt, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1000000L;
                }
                return true;
            case 27:
                synchronized (this) {
                    dirtyFlags |= 0x40000000L;
                }
                return true;
            case 28:
                synchronized (this) {
                    dirtyFlags |= 0x80000000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 19, presenter.fullFlag, sets bit 0x80000. That bit reselects the titleText and
     * warningText strings, and because it is also in the anyError mask, it recomputes which of the
     * shutdown and overload sections is visible.
     */
    private boolean onHeatChanged(ObservableBoolean Heat, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x80000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 7, secondaryPowerData.batteryProgress, sets bit 0x80, which sets the progress of
     * secondBatteryView.
     */
    private boolean onWattsChanged(ObservableInt Watts, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 8, secondaryPowerData.blinkWhileCharging, sets bit 0x100 for secondBatteryView.
     */
    private boolean onBatteryReadyChanged(ObservableBoolean BatteryReady, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 11, secondaryPowerData.chargeTimeStr, sets bit 0x800, which becomes the text of
     * statusUnitText.
     */
    private boolean onResetTextChanged(ObservableField<String> ResetText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 22, secondaryPowerData.chargerConnected, sets bit 0x400000. That bit toggles six views
     * of the second unit together.
     */
    private boolean onCoolingChanged(ObservableBoolean Cooling, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x400000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 5, secondaryPowerData.inputWattsStr, sets bit 0x20, which becomes the text of
     * secondLevelUnitText.
     */
    private boolean onSubtitleChanged(ObservableField<String> Subtitle, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 4, secondaryPowerData.lowCapacity, sets bit 0x10 for secondBatteryView.
     */
    private boolean onPowerChanged(ObservableBoolean Power, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 18, presenter.anyError, sets bit 0x40000, which decides between the shutdown and
     * overload sections.
     */
    private boolean onLoadStateChanged(ObservableBoolean LoadState, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x40000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 15, presenter.primaryEnabled, sets bit 0x8000, which controls whether wattageTextView
     * is visible.
     */
    private boolean onFuelLowChanged(ObservableBoolean FuelLow, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Setting bit 0x8 rereads the flag and sets warningText to blink with blinkActive while the
     * flag is true; it stays hidden otherwise.
     */
    private boolean onEngineRunningChanged(ObservableBoolean EngineRunning, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 10, presenter.blinkActive, sets bit 0x400. The blinkActive mask sets blinking on both
     * battery views, and the bit is also part of the masks for avgText, warningText and
     * batteryPercentTextView visibility, since each of those is gated by blinkActive.
     */
    private boolean onBlinkingChanged(ObservableBoolean Blinking, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 14, presenter.anyAlarm, sets bit 0x4000. It hides timeLeftTextView while an alarm is
     * active and lets batteryPercentTextView blink.
     */
    private boolean onShutdownEnabledChanged(ObservableBoolean ShutdownEnabled, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 23, presenter.capacityTotal, sets bit 0x800000, which reformats the text of
     * wattageTextView.
     */
    private boolean onProgressChanged(ObservableInt Progress, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x800000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 6, presenter.remainingTimeText, sets bit 0x40, which becomes the text of avgText.
     */
    private boolean onHeaderTextChanged(ObservableField<String> HeaderText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 13, presenter.timeText, sets bit 0x2000, which becomes the text of timeLeftTextView.
     */
    private boolean onHourLabelChanged(ObservableField<String> HourLabel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 9, presenter.anyDischarging, sets bit 0x200. It picks the text size of
     * batteryPercentTextView and is part of the mask for rootLayout visibility.
     */
    private boolean onTimerVisibleChanged(ObservableBoolean TimerVisible, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 26, primaryPowerData.batteryProgress, sets bit 0x4000000, which sets the progress of
     * batteryView.
     */
    private boolean onRunTimeChanged(ObservableInt RunTime, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4000000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 16, primaryPowerData.blinkWhileCharging, sets bit 0x10000 for batteryView.
     */
    private boolean onOutputChanged(ObservableBoolean Output, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 25, primaryPowerData.chargeTimeStr, sets bit 0x2000000, which becomes the text of
     * unitText.
     */
    private boolean onMinuteLabelChanged(ObservableField<String> MinuteLabel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2000000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 0, primaryPowerData.chargerConnected, sets bit 0x1. That bit toggles six views of the
     * first unit together.
     */
    private boolean onConnectedChanged(ObservableBoolean Connected, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Works in four phases. It reads the observables whose bits are dirty and records some branch
     * outcomes as extra bits above bit 32. It then rereads values that a recorded branch needs but
     * phase one skipped. It derives the visibility booleans, and finally pushes values to views,
     * each under the same mask that guarded its read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the mask in one locked step, so a change that arrives during the pass
        // sets bits for the next pass instead of being lost. The local copy then also collects the
        // branch bits.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The presenter may be null. Every read below then falls back to false, 0 or null, and the
        // registrations are pointed at null.
        PowerBoxViewModel Presenter = presenter;
        float batteryPercentTextSize = 0.0F;
        boolean notAnyError = false;
        boolean anyError = false;
        boolean fullFlag = false;
        ObservableBoolean fullFlagObservable = null;
        boolean notEitherNoPower = false;
        boolean bothOn = false;
        boolean eitherNotRunningConnecting = false;
        boolean notEitherNotRunningConnecting = false;
        boolean eitherNotRunningConnected = false;
        boolean notEitherNotRunningConnected = false;
        boolean anyConnectedConnected = false;
        boolean notAnyConnectedConnected = false;
        boolean anyConnectedConnecting = false;
        boolean notAnyConnectedConnecting = false;
        ConnectAllRunnable presenterConnectAll = null;
        IdentifySecondaryRunnable presenterIdentifySecondary = null;
        NavigateToPrimaryRunnable presenterNavigateToPrimary = null;
        ConnectPrimaryRunnable presenterConnectPrimary = null;
        ConnectSecondaryRunnable presenterConnectSecondary = null;
        GoToHomeRunnable presenterGoToHome = null;
        String remainingTimeText = null;
        boolean secondaryLowCapacity = false;
        String secondaryInputWatts = null;
        int secondaryBatteryProgress = 0;
        boolean secondaryBlinkWhileCharging = false;
        String secondaryChargeTime = null;
        boolean secondaryChargerConnected = false;
        boolean anyDischarging = false;
        ObservableBoolean anyDischargingObservable = null;
        String timeText = null;
        boolean anyAlarm = false;
        boolean notAnyAlarm = false;
        boolean primaryChargerConnected = false;
        String primaryInputWatts = null;
        boolean primaryBlinkWhileCharging = false;
        boolean primaryLowCapacity = false;
        String primaryChargeTime = null;
        int primaryBatteryProgress = 0;
        boolean primaryEnabled = false;
        boolean notSelectedFlag = false;
        int avgTextColor = 0;
        boolean warningFlag = false;
        boolean blinkActive = false;
        ObservableBoolean blinkActiveObservable = null;
        String resetHintText = null;
        String overloadTitleText = null;
        String wattageText = null;
        // 0x1ffffffff covers bits 0 to 32: every slot bit, the presenter bit, the four device-slot
        // property bits and the full-refresh bit. Branch bits are only added inside this block.
        if ((dirtyFlags & 0x1ffffffffL) != 0) {

            // Runs only on a presenter change or a full refresh. With a null presenter the six
            // locals stay null, and the listener block further down, guarded by the same bits,
            // clears the click listeners.
            if ((dirtyFlags & 0x108000000L) != 0 && Presenter != null) {
                // read presenter::connectAll
                if (connectAllRunnable == null) {
                    connectAllRunnable = new ConnectAllRunnable();
                }
                // bind stores the presenter in the cached instance and returns that instance, or
                // null when the presenter is null.
                presenterConnectAll = connectAllRunnable.bind(Presenter);
                // read presenter::identifySecondary
                if (identifySecondaryRunnable == null) {
                    identifySecondaryRunnable = new IdentifySecondaryRunnable();
                }
                presenterIdentifySecondary = identifySecondaryRunnable.bind(Presenter);
                // read presenter::navigateToPrimary
                if (navigateToPrimaryRunnable == null) {
                    navigateToPrimaryRunnable = new NavigateToPrimaryRunnable();
                }
                presenterNavigateToPrimary = navigateToPrimaryRunnable.bind(Presenter);
                // read presenter::connectPrimary
                if (connectPrimaryRunnable == null) {
                    connectPrimaryRunnable = new ConnectPrimaryRunnable();
                }
                presenterConnectPrimary = connectPrimaryRunnable.bind(Presenter);
                // read presenter::connectSecondary
                if (connectSecondaryRunnable == null) {
                    connectSecondaryRunnable = new ConnectSecondaryRunnable();
                }
                presenterConnectSecondary = connectSecondaryRunnable.bind(Presenter);
                // read presenter::goToHome
                if (goToHomeRunnable == null) {
                    goToHomeRunnable = new GoToHomeRunnable();
                }
                presenterGoToHome = goToHomeRunnable.bind(Presenter);
            }

            // Each block's mask is its own slot bit plus 0x8000000 and 0x100000000, so a new
            // presenter or a full refresh rereads everything. Some masks add further slot bits for
            // the views that combine two values.
            if ((dirtyFlags & 0x108000408L) != 0) {
                // read presenter.warningFlag
                ObservableBoolean warningFlagObservable = (Presenter != null) ? Presenter.getWarningFlag() : null;
                // Points slot 3 at the current presenter's observable, so its later changes come
                // back through onFieldChange as slot 3.
                updateRegistration(3, warningFlagObservable);
                // read presenter.warningFlag.get()
                warningFlag = (warningFlagObservable != null) ? warningFlagObservable.get() : false;
                if ((dirtyFlags & 0x108000408L) != 0) {
                    // Records the branch taken: 0x100000000000 when the flag is true makes the
                    // later pass reread blinkActive, which warningText visibility then needs.
                    if (warningFlag) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
            }

            if ((dirtyFlags & 0x108000040L) != 0) {
                // read presenter.remainingTimeText
                ObservableField<String> remainingTimeObservable = (Presenter != null) ? Presenter.getRemainingTimeText() : null;
                updateRegistration(6, remainingTimeObservable);
                // read presenter.remainingTimeText.get()
                remainingTimeText = (remainingTimeObservable != null) ? remainingTimeObservable.get() : null;
            }

            // Also runs when only the presenter or a full refresh is pending, and its result feeds
            // both the text size and, through bit 0x200 in the bothOn mask, the visibility of
            // rootLayout.
            if ((dirtyFlags & 0x108000200L) != 0) {
                // read presenter.anyDischarging
                anyDischargingObservable = (Presenter != null) ? Presenter.getAnyDischarging() : null;
                updateRegistration(9, anyDischargingObservable);
                // read presenter.anyDischarging.get()
                anyDischarging = (anyDischargingObservable != null) ? anyDischargingObservable.get() : false;
                if ((dirtyFlags & 0x108000200L) != 0) {
                    if (anyDischarging) {
                        dirtyFlags |= 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
                // The dimension is chosen from the presenter's state:
                // dashboard_low_battery_text_size while anyDischarging is true, otherwise
                // dashboard_single_low_battery_text_size.
                if (anyDischarging) {
                    batteryPercentTextSize = batteryPercentTextView.getResources().getDimension(R.dimen.dashboard_low_battery_text_size);
                } else {
                    batteryPercentTextSize = batteryPercentTextView.getResources().getDimension(R.dimen.dashboard_single_low_battery_text_size);
                }
            }

            // The mask is the union of the six secondary-battery slot bits (4, 5, 7, 8, 11, 22),
            // so secondaryPowerData is fetched once when any of them is dirty. Each inner read
            // then checks its own bit.
            if ((dirtyFlags & 0x1084009b0L) != 0) {
                // read presenter.secondaryPowerData
                BatteryDisplayModel secondaryPowerData = (Presenter != null) ? Presenter.getSecondaryPowerData() : null;

                if ((dirtyFlags & 0x108000010L) != 0) {
                    // read presenter.secondaryPowerData.lowCapacity
                    ObservableBoolean lowCapacityObservable = (secondaryPowerData != null) ? secondaryPowerData.getLowCapacity() : null;
                    updateRegistration(4, lowCapacityObservable);
                    secondaryLowCapacity = (lowCapacityObservable != null) ? lowCapacityObservable.get() : false;
                }

                if ((dirtyFlags & 0x108000020L) != 0) {
                    // read presenter.secondaryPowerData.inputWattsStr
                    ObservableField<String> inputWattsObservable = (secondaryPowerData != null) ? secondaryPowerData.getInputWattsStr() : null;
                    updateRegistration(5, inputWattsObservable);
                    secondaryInputWatts = (inputWattsObservable != null) ? inputWattsObservable.get() : null;
                }

                if ((dirtyFlags & 0x108000080L) != 0) {
                    // read presenter.secondaryPowerData.batteryProgress
                    ObservableInt batteryProgressObservable = (secondaryPowerData != null) ? secondaryPowerData.getBatteryProgress() : null;
                    updateRegistration(7, batteryProgressObservable);
                    // A null model or observable leaves progress at 0.
                    secondaryBatteryProgress = (batteryProgressObservable != null) ? batteryProgressObservable.get() : 0;
                }

                if ((dirtyFlags & 0x108000100L) != 0) {
                    // read presenter.secondaryPowerData.blinkWhileCharging
                    ObservableBoolean blinkWhileChargingObservable = (secondaryPowerData != null) ? secondaryPowerData.getBlinkWhileCharging() : null;
                    updateRegistration(8, blinkWhileChargingObservable);
                    secondaryBlinkWhileCharging = (blinkWhileChargingObservable != null) ? blinkWhileChargingObservable.get() : false;
                }

                if ((dirtyFlags & 0x108000800L) != 0) {
                    // read presenter.secondaryPowerData.chargeTimeStr
                    ObservableField<String> chargeTimeObservable = (secondaryPowerData != null) ? secondaryPowerData.getChargeTimeStr() : null;
                    updateRegistration(11, chargeTimeObservable);
                    secondaryChargeTime = (chargeTimeObservable != null) ? chargeTimeObservable.get() : null;
                }

                if ((dirtyFlags & 0x108400000L) != 0) {
                    // read presenter.secondaryPowerData.chargerConnected
                    ObservableBoolean chargerConnectedObservable = (secondaryPowerData != null) ? secondaryPowerData.getChargerConnected() : null;
                    updateRegistration(22, chargerConnectedObservable);
                    secondaryChargerConnected = (chargerConnectedObservable != null) ? chargerConnectedObservable.get() : false;
                }
            }

            // Read here whenever its own bit is dirty. The branch-driven reread further down
            // covers passes where only a dependent flag changed.
            if ((dirtyFlags & 0x108000400L) != 0) {
                // read presenter.blinkActive
                blinkActiveObservable = (Presenter != null) ? Presenter.getBlinkActive() : null;
                updateRegistration(10, blinkActiveObservable);
                blinkActive = (blinkActiveObservable != null) ? blinkActiveObservable.get() : false;
            }

            if ((dirtyFlags & 0x108002000L) != 0) {
                // read presenter.timeText
                ObservableField<String> timeTextObservable = (Presenter != null) ? Presenter.getTimeText() : null;
                updateRegistration(13, timeTextObservable);
                timeText = (timeTextObservable != null) ? timeTextObservable.get() : null;
            }

            if ((dirtyFlags & 0x108004400L) != 0) {
                // read presenter.anyAlarm
                ObservableBoolean anyAlarmObservable = (Presenter != null) ? Presenter.getAnyAlarm() : null;
                updateRegistration(14, anyAlarmObservable);
                anyAlarm = (anyAlarmObservable != null) ? anyAlarmObservable.get() : false;
                if ((dirtyFlags & 0x108004400L) != 0) {
                    if (anyAlarm) {
                        // 0x4000000000000 is set only when an alarm is active, and it makes the
                        // later pass reread blinkActive for batteryPercentTextView.
                        dirtyFlags |= 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000L;
                    }
                }
                // The narrower mask leaves out the blinkActive bit. When only blinkActive changed,
                // notAnyAlarm stays false, and the timeLeftTextView visibility update, which uses
                // this same mask, is skipped as well.
                if ((dirtyFlags & 0x108004000L) != 0) {
                    notAnyAlarm = !anyAlarm;
                }
            }

            // The mask is the union of the six primary-battery slot bits (0, 12, 16, 17, 25, 26),
            // so primaryPowerData is fetched once when any of them is dirty.
            if ((dirtyFlags & 0x10e031001L) != 0) {
                // read presenter.primaryPowerData
                BatteryDisplayModel primaryPowerData = (Presenter != null) ? Presenter.getPrimaryPowerData() : null;

                if ((dirtyFlags & 0x108000001L) != 0) {
                    // read presenter.primaryPowerData.chargerConnected
                    ObservableBoolean chargerConnectedObservable = (primaryPowerData != null) ? primaryPowerData.getChargerConnected() : null;
                    updateRegistration(0, chargerConnectedObservable);
                    primaryChargerConnected = (chargerConnectedObservable != null) ? chargerConnectedObservable.get() : false;
                }

                if ((dirtyFlags & 0x108001000L) != 0) {
                    // read presenter.primaryPowerData.inputWattsStr
                    ObservableField<String> inputWattsObservable = (primaryPowerData != null) ? primaryPowerData.getInputWattsStr() : null;
                    updateRegistration(12, inputWattsObservable);
                    primaryInputWatts = (inputWattsObservable != null) ? inputWattsObservable.get() : null;
                }

                if ((dirtyFlags & 0x108010000L) != 0) {
                    // read presenter.primaryPowerData.blinkWhileCharging
                    ObservableBoolean blinkWhileChargingObservable = (primaryPowerData != null) ? primaryPowerData.getBlinkWhileCharging() : null;
                    updateRegistration(16, blinkWhileChargingObservable);
                    primaryBlinkWhileCharging = (blinkWhileChargingObservable != null) ? blinkWhileChargingObservable.get() : false;
                }

                if ((dirtyFlags & 0x108020000L) != 0) {
                    // read presenter.primaryPowerData.lowCapacity
                    ObservableBoolean lowCapacityObservable = (primaryPowerData != null) ? primaryPowerData.getLowCapacity() : null;
                    updateRegistration(17, lowCapacityObservable);
                    primaryLowCapacity = (lowCapacityObservable != null) ? lowCapacityObservable.get() : false;
                }

                if ((dirtyFlags & 0x10a000000L) != 0) {
                    // read presenter.primaryPowerData.chargeTimeStr
                    ObservableField<String> chargeTimeObservable = (primaryPowerData != null) ? primaryPowerData.getChargeTimeStr() : null;
                    updateRegistration(25, chargeTimeObservable);
                    primaryChargeTime = (chargeTimeObservable != null) ? chargeTimeObservable.get() : null;
                }

                if ((dirtyFlags & 0x10c000000L) != 0) {
                    // read presenter.primaryPowerData.batteryProgress
                    ObservableInt batteryProgressObservable = (primaryPowerData != null) ? primaryPowerData.getBatteryProgress() : null;
                    updateRegistration(26, batteryProgressObservable);
                    primaryBatteryProgress = (batteryProgressObservable != null) ? batteryProgressObservable.get() : 0;
                }
            }

            if ((dirtyFlags & 0x108008000L) != 0) {
                // read presenter.primaryEnabled
                ObservableBoolean primaryEnabledObservable = (Presenter != null) ? Presenter.getPrimaryEnabled() : null;
                updateRegistration(15, primaryEnabledObservable);
                primaryEnabled = (primaryEnabledObservable != null) ? primaryEnabledObservable.get() : false;
            }

            // The mask includes the fullFlag bit 0x80000 because the section visibility computed
            // later depends on both anyError and fullFlag.
            if ((dirtyFlags & 0x1080c0000L) != 0) {
                // read presenter.anyError
                ObservableBoolean anyErrorObservable = (Presenter != null) ? Presenter.getAnyError() : null;
                updateRegistration(18, anyErrorObservable);
                anyError = (anyErrorObservable != null) ? anyErrorObservable.get() : false;
                if ((dirtyFlags & 0x1080c0000L) != 0) {
                    // With no error, both 0x200000000000 and 0x40000000000 are set. Either one
                    // triggers the later fullFlag reread that shutdown visibility needs.
                    if (anyError) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                notAnyError = !anyError;
                if ((dirtyFlags & 0x1080c0000L) != 0) {
                    if (notAnyError) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
            }

            if ((dirtyFlags & 0x108080000L) != 0) {
                // read presenter.fullFlag
                fullFlagObservable = (Presenter != null) ? Presenter.getFullFlag() : null;
                updateRegistration(19, fullFlagObservable);
                fullFlag = (fullFlagObservable != null) ? fullFlagObservable.get() : false;
                if ((dirtyFlags & 0x108080000L) != 0) {
                    if (fullFlag) {
                        dirtyFlags |= 0x400000000L | 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x200000000L | 0x2000000000L;
                    }
                }
                // The titleText string depends only on fullFlag: go_to_reset_screen when it is
                // true, allow_unit_to_cool_and_reset when it is false.
                if (fullFlag) {
                    resetHintText = titleText.getResources().getString(R.string.go_to_reset_screen);
                } else {
                    resetHintText = titleText.getResources().getString(R.string.allow_unit_to_cool_and_reset);
                }
                // warningText shows over_loaded when fullFlag is true and heat_overload when it is
                // false.
                overloadTitleText = warningText.getResources()
                        .getString(fullFlag ? R.string.over_loaded : R.string.heat_overload);
            }

            if ((dirtyFlags & 0x108200000L) != 0) {
                // read presenter.selectedFlag
                ObservableBoolean selectedFlagObservable = (Presenter != null) ? Presenter.getSelectedFlag() : null;
                updateRegistration(21, selectedFlagObservable);
                // read !presenter.selectedFlag.get()
                notSelectedFlag = !((selectedFlagObservable != null) ? selectedFlagObservable.get() : false);
            }

            if ((dirtyFlags & 0x108800000L) != 0) {
                // read presenter.capacityTotal, the pair's summed watts (powerLevel is their gauge level)
                ObservableInt powerLevelObservable = (Presenter != null) ? Presenter.getCapacityTotal() : null;
                updateRegistration(23, powerLevelObservable);
                // A null observable gives 0 W. A total of 1500 is passed as Integer 1500 to
                // wattage_format.
                int powerLevel = (powerLevelObservable != null) ? powerLevelObservable.get() : 0;
                wattageText = wattageTextView.getResources()
                        .getString(R.string.wattage_format, Integer.valueOf(powerLevel));
            }

            // The mask gathers every bit that the eitherNoPower, bothOn and device-slot reads
            // below depend on, so inverters is fetched only when one of them is dirty.
            if ((dirtyFlags & 0x1f9100606L) != 0) {
                // read presenter.inverters
                PairedDevices inverters = (Presenter != null) ? Presenter.getInverters() : null;

                // The mask includes the blinkActive bit 0x400 because avgText visibility combines
                // both values, but the colour below is recomputed only on 0x108000002.
                if ((dirtyFlags & 0x108000402L) != 0) {
                    // read presenter.inverters.eitherNoPower
                    ObservableBoolean eitherNoPowerObservable = (inverters != null) ? inverters.getEitherNoPower() : null;
                    updateRegistration(1, eitherNoPowerObservable);
                    boolean eitherNoPower = (eitherNoPowerObservable != null) ? eitherNoPowerObservable.get() : false;
                    if ((dirtyFlags & 0x108000002L) != 0) {
                        if (eitherNoPower) {
                            dirtyFlags |= 0x1000000000L;
                        } else {
                            dirtyFlags |= 0x800000000L;
                        }
                    }
                    if ((dirtyFlags & 0x108000002L) != 0) {
                        if (eitherNoPower) {
                            // When either unit reports no power, avgText is coloured
                            // gaugeGradientRed; otherwise it uses blackTrans.
                            avgTextColor = getColorFromResource(avgText, R.color.gaugeGradientRed);
                        } else {
                            avgTextColor = getColorFromResource(avgText, R.color.blackTrans);
                        }
                    }
                    // read !presenter.inverters.eitherNoPower.get()
                    notEitherNoPower = !eitherNoPower;
                    // 0x8000000000 is set when eitherNoPower is true. It makes the later pass
                    // reread blinkActive, because avgText visibility then follows blinkActive.
                    if ((dirtyFlags & 0x108000402L) != 0) {
                        if (notEitherNoPower) {
                            dirtyFlags |= 0x10000000000L;
                        } else {
                            dirtyFlags |= 0x8000000000L;
                        }
                    }
                }

                if ((dirtyFlags & 0x108000204L) != 0) {
                    // read presenter.inverters.bothOn
                    ObservableBoolean bothOnObservable = (inverters != null) ? inverters.getBothOn() : null;
                    updateRegistration(2, bothOnObservable);
                    bothOn = (bothOnObservable != null) ? bothOnObservable.get() : false;
                    if ((dirtyFlags & 0x108000204L) != 0) {
                        if (bothOn) {
                            // 0x1000000000000 is set when bothOn is true. The later pass then
                            // rereads anyDischarging, which this pass may have skipped when only
                            // bit 0x4 was dirty.
                            dirtyFlags |= 0x1000000000000L;
                        } else {
                            dirtyFlags |= 0x800000000000L;
                        }
                    }
                }

                // The slot is registered whenever either sub-mask applies. The connected and
                // connecting values are then each recomputed only under their own property bit.
                if ((dirtyFlags & 0x138100000L) != 0) {
                    // read presenter.inverters.primarySlot (the first generator's group)
                    DeviceSlot anyConnected = (inverters != null) ? (TelemetryViewModel) inverters.getPrimarySlot() : null;
                    updateRegistration(20, anyConnected);
                    if ((dirtyFlags & 0x118100000L) != 0) {
                        // A null slot counts as disconnected, so waitLayout is shown and
                        // chargeText is hidden.
                        anyConnectedConnected = (anyConnected != null) ? anyConnected.isConnected() : false;
                        notAnyConnectedConnected = !anyConnectedConnected;
                    }
                    if ((dirtyFlags & 0x128100000L) != 0) {
                        anyConnectedConnecting = (anyConnected != null) ? anyConnected.isConnecting() : false;
                        notAnyConnectedConnecting = !anyConnectedConnecting;
                    }
                }

                if ((dirtyFlags & 0x1c9000000L) != 0) {
                    // read presenter.inverters.secondarySlot (the second generator's group)
                    DeviceSlot eitherNotRunning = (inverters != null) ? (TelemetryViewModel) inverters.getSecondarySlot() : null;
                    updateRegistration(24, eitherNotRunning);
                    if ((dirtyFlags & 0x189000000L) != 0) {
                        // A null slot counts as not connecting, which leaves footerRightText
                        // enabled.
                        eitherNotRunningConnecting = (eitherNotRunning != null) ? eitherNotRunning.isConnecting() : false;
                        notEitherNotRunningConnecting = !eitherNotRunningConnecting;
                    }
                    if ((dirtyFlags & 0x149000000L) != 0) {
                        eitherNotRunningConnected = (eitherNotRunning != null) ? eitherNotRunning.isConnected() : false;
                        notEitherNotRunningConnected = !eitherNotRunningConnected;
                    }
                }
            }
        }

        // Runs only when bothOn was true in this pass. For example, if only bothOn changed from
        // false to true, the anyDischarging read above was skipped, and this read supplies the
        // value that rootLayout visibility needs.
        if ((dirtyFlags & 0x1000000000000L) != 0) {
            // read presenter.anyDischarging
            ObservableBoolean anyDischargingRead = (Presenter != null) ? Presenter.getAnyDischarging() : anyDischargingObservable;
            // Registers slot 9 again, so the second read keeps listening to the same observable.
            updateRegistration(9, anyDischargingRead);
            if (anyDischargingRead != null) {
                anyDischarging = anyDischargingRead.get();
            }
            if ((dirtyFlags & 0x108000200L) != 0) {
                if (anyDischarging) {
                    dirtyFlags |= 0x10000000000000L;
                } else {
                    dirtyFlags |= 0x8000000000000L;
                }
            }
        }

        // The three branch bits mean that anyAlarm is true, warningFlag is true or eitherNoPower
        // is true. Each of these makes a visibility depend on blinkActive, so it is reread even
        // when its own bit is clean.
        if ((dirtyFlags & 0x4108000000000L) != 0) {
            // read presenter.blinkActive
            ObservableBoolean blinkActiveRead = (Presenter != null) ? Presenter.getBlinkActive() : blinkActiveObservable;
            updateRegistration(10, blinkActiveRead);
            if (blinkActiveRead != null) {
                blinkActive = blinkActiveRead.get();
            }
        }

        boolean showShutdownSection;
        // The two bits are set only when anyError is false, which is the only case where shutdown
        // visibility depends on fullFlag.
        if ((dirtyFlags & 0x240000000000L) != 0) {
            // read presenter.fullFlag
            ObservableBoolean fullFlagRead = (Presenter != null) ? Presenter.getFullFlag() : fullFlagObservable;
            updateRegistration(19, fullFlagRead);
            if (fullFlagRead != null) {
                fullFlag = fullFlagRead.get();
            }
            if ((dirtyFlags & 0x108080000L) != 0) {
                if (fullFlag) {
                    dirtyFlags |= 0x400000000L | 0x4000000000L;
                } else {
                    dirtyFlags |= 0x200000000L | 0x2000000000L;
                }
            }
            // With no error, the shutdown section is shown only while fullFlag is false.
            if ((dirtyFlags & 0x40000000000L) != 0) {
                showShutdownSection = !fullFlag;
            } else {
                showShutdownSection = false;
            }
        } else {
            showShutdownSection = false;
        }

        long avgTextVisibilityFlags = dirtyFlags & 0x108000402L;
        boolean avgTextVisible;
        if (avgTextVisibilityFlags != 0) {
            // avgText is shown whenever both units have power. Otherwise it follows blinkActive,
            // so it blinks in step with the battery views.
            avgTextVisible = notEitherNoPower ? true : blinkActive;
        } else {
            avgTextVisible = false;
        }

        long errorFlags = dirtyFlags & 0x1080c0000L;
        boolean showOverloadSection;
        if (errorFlags != 0) {
            // An active error always hides the shutdown section. Worked cases: anyError true gives
            // shutdown hidden and overload shown. anyError false with fullFlag true gives shutdown
            // hidden and overload shown. Both false gives shutdown shown and overload hidden.
            if (!notAnyError) {
                showShutdownSection = false;
            }
            showOverloadSection = anyError ? true : fullFlag;
        } else {
            showShutdownSection = false;
            showOverloadSection = false;
        }

        long warningFlags = dirtyFlags & 0x108000408L;
        boolean warningTextVisible;
        if (warningFlags != 0) {
            // warningText is visible only while the warning flag and blinkActive are both true.
            warningTextVisible = warningFlag ? blinkActive : false;
        } else {
            warningTextVisible = false;
        }

        long bothOnFlags = dirtyFlags & 0x108000204L;
        // rootLayout is visible only when bothOn and anyDischarging are both true.
        // batteryPercentTextView is visible only when anyAlarm and blinkActive are both true.
        boolean rootLayoutVisible = bothOnFlags != 0 ? (bothOn ? anyDischarging : false) : false;
        long alarmFlags = dirtyFlags & 0x108004400L;
        boolean batteryPercentVisible = alarmFlags != 0 ? (anyAlarm ? blinkActive : false) : false;

        // Both strings come from the fullFlag block, so they share its mask.
        if ((dirtyFlags & 0x108080000L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, resetHintText);
            TextViewBindingAdapter.setText(this.warningText, overloadTitleText);
        }
        if (warningFlags != 0) {
            ViewBindingAdapter.setVisible(this.warningText, warningTextVisible);
        }
        // The same boolean sets the charging state of batteryView, the visibility of four texts
        // and the helper view. The second unit's block below passes the same helperView.
        if ((dirtyFlags & 0x108000001L) != 0) {
            ViewBindingAdapter.setVisible(this.valueText, primaryChargerConnected);
            ViewBindingAdapter.setVisible(this.unitText, primaryChargerConnected);
            BatteryViewKt.setCharging(this.batteryView, primaryChargerConnected);
            ViewExtensionsKt.bindHelper(this.batteryView, primaryChargerConnected, this.helperView);
            ViewBindingAdapter.setVisible(this.levelText, primaryChargerConnected);
            ViewBindingAdapter.setVisible(this.levelUnitText, primaryChargerConnected);
        }
        if ((dirtyFlags & 0x10a000000L) != 0) {
            TextViewBindingAdapter.setText(this.unitText, primaryChargeTime);
        }
        if ((dirtyFlags & 0x108010000L) != 0) {
            BatteryViewKt.setBlinkWhileCharging(this.batteryView, primaryBlinkWhileCharging);
        }
        // One blinkActive value drives blinking on both battery views, so the two always blink
        // together.
        if ((dirtyFlags & 0x108000400L) != 0) {
            this.batteryView.setBlinkingEnable(blinkActive);
            this.secondBatteryView.setBlinkingEnable(blinkActive);
        }
        if ((dirtyFlags & 0x108020000L) != 0) {
            BatteryViewKt.setLowCapacity(this.batteryView, primaryLowCapacity);
        }
        if ((dirtyFlags & 0x10c000000L) != 0) {
            this.batteryView.setProgress(primaryBatteryProgress);
        }
        if ((dirtyFlags & 0x108001000L) != 0) {
            TextViewBindingAdapter.setText(this.levelUnitText, primaryInputWatts);
        }
        // A connected primary slot enables chargeIcon and shows chargeText, and waitLayout is
        // shown only while disconnected.
        if ((dirtyFlags & 0x118100000L) != 0) {
            ViewBindingsKt.setViewEnabled(this.chargeIcon, anyConnectedConnected);
            ViewBindingAdapter.setVisible(this.chargeText, anyConnectedConnected);
            ViewBindingAdapter.setVisible(this.waitLayout, notAnyConnectedConnected);
        }
        // Rebinds all six click listeners on a presenter change or a full refresh. With a null
        // presenter each listener is set to null.
        if ((dirtyFlags & 0x108000000L) != 0) {
            ViewBindingAdapter.setOnClick(this.chargeText, presenterIdentifySecondary);
            ViewBindingAdapter.setOnClick(this.secondLabel, presenterNavigateToPrimary);
            ViewBindingAdapter.setOnClick(this.overloadSectionLayout, presenterConnectPrimary);
            ViewBindingAdapter.setOnClick(this.footerCenterText, presenterConnectAll);
            ViewBindingAdapter.setOnClick(this.footerRightText, presenterConnectSecondary);
            ViewBindingAdapter.setOnClick(this.rootLayout, presenterGoToHome);
        }
        // Guarded by the connecting bit 0x20000000, so a connected-only event leaves the loading
        // state alone.
        if ((dirtyFlags & 0x128100000L) != 0) {
            ViewBindingsKt.setLoading(this.waitLayout, anyConnectedConnecting);
            // footerCenterText, which runs connectAll, is disabled while anyConnected is connecting.
            this.footerCenterText.setEnabled(notAnyConnectedConnecting);
        }
        if ((dirtyFlags & 0x108400000L) != 0) {
            ViewBindingAdapter.setVisible(this.statusText, secondaryChargerConnected);
            ViewBindingAdapter.setVisible(this.statusUnitText, secondaryChargerConnected);
            BatteryViewKt.setCharging(this.secondBatteryView, secondaryChargerConnected);
            ViewExtensionsKt.bindHelper(this.secondBatteryView, secondaryChargerConnected, this.helperView);
            ViewBindingAdapter.setVisible(this.secondLevelText, secondaryChargerConnected);
            ViewBindingAdapter.setVisible(this.secondLevelUnitText, secondaryChargerConnected);
        }
        if ((dirtyFlags & 0x108000800L) != 0) {
            TextViewBindingAdapter.setText(this.statusUnitText, secondaryChargeTime);
        }
        if ((dirtyFlags & 0x108000100L) != 0) {
            BatteryViewKt.setBlinkWhileCharging(this.secondBatteryView, secondaryBlinkWhileCharging);
        }
        if ((dirtyFlags & 0x108000010L) != 0) {
            BatteryViewKt.setLowCapacity(this.secondBatteryView, secondaryLowCapacity);
        }
        if ((dirtyFlags & 0x108000080L) != 0) {
            this.secondBatteryView.setProgress(secondaryBatteryProgress);
        }
        if ((dirtyFlags & 0x108000020L) != 0) {
            TextViewBindingAdapter.setText(this.secondLevelUnitText, secondaryInputWatts);
        }
        if ((dirtyFlags & 0x149000000L) != 0) {
            ViewBindingsKt.setViewEnabled(this.secondIcon, eitherNotRunningConnected);
            ViewBindingAdapter.setVisible(this.secondLabel, eitherNotRunningConnected);
            ViewBindingAdapter.setVisible(this.secondWaitLayout, notEitherNotRunningConnected);
        }
        // Mirrors the primary slot: footerRightText, which runs connectSecondary, is disabled
        // while the secondary slot is connecting.
        if ((dirtyFlags & 0x189000000L) != 0) {
            ViewBindingsKt.setLoading(this.secondWaitLayout, eitherNotRunningConnecting);
            this.footerRightText.setEnabled(notEitherNotRunningConnecting);
        }
        if ((dirtyFlags & 0x108200000L) != 0) {
            // parallelModeLayout is shown only while selectedFlag is false.
            ViewBindingAdapter.setVisible(this.parallelModeLayout, notSelectedFlag);
        }
        if ((dirtyFlags & 0x108004000L) != 0) {
            // timeLeftTextView is hidden while any alarm is active.
            ViewBindingAdapter.setVisible(this.timeLeftTextView, notAnyAlarm);
        }
        if ((dirtyFlags & 0x108002000L) != 0) {
            TextViewBindingAdapter.setText(this.timeLeftTextView, timeText);
        }
        if (alarmFlags != 0) {
            ViewBindingAdapter.setVisible(this.batteryPercentTextView, batteryPercentVisible);
        }
        if ((dirtyFlags & 0x108000200L) != 0) {
            // The size comes from a dimension resource read in this pass. getDimension returns
            // pixels.
            TextViewBindingAdapter.setTextSize(this.batteryPercentTextView, batteryPercentTextSize);
        }
        if (errorFlags != 0) {
            // Both sections share one mask, so their visibility is always recomputed together from
            // the same anyError and fullFlag values.
            ViewBindingAdapter.setVisible(this.shutdownSectionLayout, showShutdownSection);
            ViewBindingAdapter.setVisible(this.overloadSectionLayout, showOverloadSection);
        }
        if ((dirtyFlags & 0x108800000L) != 0) {
            TextViewBindingAdapter.setText(this.wattageTextView, wattageText);
        }
        // The visibility of wattageTextView follows primaryEnabled independently of its text,
        // which follows capacityTotal.
        if ((dirtyFlags & 0x108008000L) != 0) {
            ViewBindingAdapter.setVisible(this.wattageTextView, primaryEnabled);
        }
        if (avgTextVisibilityFlags != 0) {
            ViewBindingAdapter.setVisible(this.avgText, avgTextVisible);
        }
        if ((dirtyFlags & 0x108000040L) != 0) {
            TextViewBindingAdapter.setText(this.avgText, remainingTimeText);
        }
        if ((dirtyFlags & 0x108000002L) != 0) {
            // The colour is applied only under the eitherNoPower mask, matching where avgTextColor
            // is computed; otherwise the local would still hold 0.
            this.avgText.setTextColor(avgTextColor);
        }
        if (bothOnFlags != 0) {
            ViewBindingAdapter.setVisible(this.rootLayout, rootLayoutVisible);
        }
    }

    /**
     * Replaces the whole mask with the full-refresh bit. Every block mask contains that bit, so
     * the next pass rereads and re-registers all 27 slots and sets every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x100000000L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including the all-ones starting value, counts as a pending bind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 96 is the only variable id this binding accepts, and it is routed to setPresenter. Any other
     * id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (96 == variableId) {
            setPresenter((PowerBoxViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8000000 is part of every block mask, so a new presenter rereads all values, moves
     * every slot registration onto the new presenter's observables and rebinds the click
     * Runnables. notifyPropertyChanged(96) reports the change before the rebind is requested.
     */
    @Override
    public void setPresenter(PowerBoxViewModel Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    /**
     * Runs presenter.connectAll and is set as the click listener of footerCenterText. bind returns
     * null for a null presenter, so the view gets no listener instead of this instance.
     */
    public static class ConnectAllRunnable implements Runnable {
        private PowerBoxViewModel value;

        public ConnectAllRunnable bind(PowerBoxViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.connectAll();
        }
    }

    /**
     * Runs presenter.identifySecondary and is set as the click listener of chargeText.
     */
    public static class IdentifySecondaryRunnable implements Runnable {
        private PowerBoxViewModel value;

        public IdentifySecondaryRunnable bind(PowerBoxViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.identifySecondary();
        }
    }

    /**
     * Runs presenter.navigateToPrimary and is set as the click listener of secondLabel.
     */
    public static class NavigateToPrimaryRunnable implements Runnable {
        private PowerBoxViewModel value;

        public NavigateToPrimaryRunnable bind(PowerBoxViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.navigateToPrimary();
        }
    }

    /**
     * Runs presenter.connectPrimary and is set as the click listener of overloadSectionLayout.
     */
    public static class ConnectPrimaryRunnable implements Runnable {
        private PowerBoxViewModel value;

        public ConnectPrimaryRunnable bind(PowerBoxViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.connectPrimary();
        }
    }

    /**
     * Runs presenter.connectSecondary and is set as the click listener of footerRightText.
     */
    public static class ConnectSecondaryRunnable implements Runnable {
        private PowerBoxViewModel value;

        public ConnectSecondaryRunnable bind(PowerBoxViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.connectSecondary();
        }
    }

    /**
     * Runs presenter.goToHome and is set as the click listener of rootLayout.
     */
    public static class GoToHomeRunnable implements Runnable {
        private PowerBoxViewModel value;

        public GoToHomeRunnable bind(PowerBoxViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.goToHome();
        }
    }
}
