/*
 * Binds one generator view model to the power dashboard. setBatteryInfo stores the model, and each
 * observable the model exposes is registered under a local id from 0 to 11. A change to any of
 * them sets one bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits under the object lock, reads only the model values whose bits are set, and pushes
 * them to the views. Some values are read only when another value allows it, so bits from 0x8000
 * upward record which branch each condition took. Click and checked-change handlers are small
 * reusable holders that forward to the model.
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
import app.ble.model.ViewBindingsKt;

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
import app.alerts.DeviceSlot;
import app.binding2.ViewBindingAdapter;
import app.device.TelemetryViewModel;
import app.ble.protocol.FaultCode;
import app.ui2.GeneratorViewModel;

import com.vallerix.gencontrol.R;
import com.vallerix.gencontrol.views.BatteryStatusView;
import com.vallerix.generatorble.viewutils.GeneratorSwitchCompat;

public class DashboardPowerBinding extends GeneratorDashboardBinding  {

    /**
     * There are no included layouts, so mapBindings resolves only views that sit directly in this
     * layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 13 to 24 of the bindings array. Slots 0 to 12 hold the views
     * that carry binding expressions; mapBindings finds those by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.batteryHeaderTextView, 13);
        sViewsWithIds.put(R.id.timer_time_left_label_tv, 14);
        sViewsWithIds.put(R.id.power_shutdown_time_bg, 15);
        sViewsWithIds.put(R.id.timer_engine_shutdown_hour_label, 16);
        sViewsWithIds.put(R.id.timer_engine_shutdown_minute_label, 17);
        sViewsWithIds.put(R.id.goto_power_shutdown_btn, 18);
        sViewsWithIds.put(R.id.dashboard_output_watts_overload_subtitle_tv, 19);
        sViewsWithIds.put(R.id.dashboard_output_watts_arrow_iv, 20);
        sViewsWithIds.put(R.id.dashboard_ac_power_socket_iv, 21);
        sViewsWithIds.put(R.id.dashboard_ac_power_label_off, 22);
        sViewsWithIds.put(R.id.dashboard_ac_power_label_on, 23);
        sViewsWithIds.put(R.id.dashboard_ac_power_separator, 24);
    }
    // views
    private final LinearLayout containerLayout;
    private final ImageView iconImageView;
    private final TextView statusTextView;
    private final ConstraintLayout powerSocketLayout;
    private final FrameLayout overloadFrame;
    private final AppCompatTextView wattageTextView;
    // listeners
    private CheckedChangeListener checkedListenerCache;

    /**
     * Each holder is created on the first bind that has a model and is then reused. A rebind only
     * swaps the view model it forwards to.
     */
    private FaultClickRunnable faultClickCache;

    private IconClickRunnable iconClickCache;

    private ActionClickRunnable actionClickCache;

    private BankClickRunnable bankClickCache;

    /**
     * Each bit marks one dirty source. Bits 0x1 to 0x800 follow the twelve registered observables,
     * 0x1000 the view model itself, 0x2000 a second property of the slot, and 0x4000 a full
     * rebind. The constructor's invalidateAll replaces this all-ones start value with 0x4000
     * straight away.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DashboardPowerBinding(DataBindingComponent bindingComponent, View root) {
        // 25 is the size of the bindings array: one slot per mapped view, at indices 0 to 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DashboardPowerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of local observable ids and matches cases 0 to 11 in onFieldChange.
        // Each cast must agree with the type of the view that mapBindings placed in that slot, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 12
                , (AppCompatTextView) bindings[13]
                , (BatteryStatusView) bindings[2]
                , (AppCompatTextView) bindings[22]
                , (AppCompatTextView) bindings[23]
                , (TextView) bindings[10]
                , (View) bindings[24]
                , (ImageView) bindings[21]
                , (GeneratorSwitchCompat) bindings[11]
                , (ImageView) bindings[20]
                , (TextView) bindings[19]
                , (TextView) bindings[9]
                , (ImageView) bindings[18]
                , (ConstraintLayout) bindings[8]
                , (View) bindings[15]
                , (Button) bindings[12]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[5]
                , (AppCompatTextView) bindings[14]
        );
        // The layout's binding tags are needed only for the lookup in mapBindings, so each bound
        // view's tag is reset to null here.
        this.batteryStatus.setTag(null);
        this.powerbankLabel.setTag(null);
        this.switchGenerator.setTag(null);
        this.labelOutput.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.iconImageView = (ImageView) bindings[1];
        this.iconImageView.setTag(null);
        this.statusTextView = (TextView) bindings[3];
        this.statusTextView.setTag(null);
        this.powerSocketLayout = (ConstraintLayout) bindings[4];
        this.powerSocketLayout.setTag(null);
        this.overloadFrame = (FrameLayout) bindings[6];
        this.overloadFrame.setTag(null);
        this.wattageTextView = (AppCompatTextView) bindings[7];
        this.wattageTextView.setTag(null);
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.labelNote.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll then queues the first
        // full bind, after all view fields are assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with 0x4000 rather than adding to them. Every first-level mask
     * tested in executeBindings contains 0x4000, and the branch bits those masks set pull in the
     * remaining reads. The next pass therefore refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16384L  ;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the writers use, so a bit set on another thread is seen.
        // All bits are cleared together at the start of executeBindings.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 96 is handled; it is the same id that setBatteryInfo passes to
     * notifyPropertyChanged. Any other id returns false, so the caller can tell the value was not
     * accepted, and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (96 == variableId) {
            setBatteryInfo((GeneratorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before marking bit 0x1000, so the rebind that follows reads the new model.
     * A null model is allowed: executeBindings then registers null for every observable and gives
     * each view its default value.
     */
    @Override
    public void setBatteryInfo(GeneratorViewModel BatteryInfo) {
        this.batteryInfo = BatteryInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        this.notifyPropertyChanged(96);
        super.requestRebind();
    }

    /**
     * Local id 8, the switch-checked observable. fieldId 0 is the data binding library's id for a
     * change of the whole observable, which is what an Observable primitive reports when it is
     * set. Any other field id returns false, so no rebind is requested. The handlers below follow
     * the same rule.
     */
    private boolean onFlag100Changed(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Local id 7, the switch-lock observable. It is registered only while the slot is connected.
     */
    private boolean onFlag80Changed(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Local id 6, the alerting observable that drives the fault views.
     */
    private boolean onFlag40Changed(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Local id 0, the blinking observable.
     */
    private boolean onFlag1Changed(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Local id 9, the hidden observable.
     */
    private boolean onFlag200Changed(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Local id 3, the fault-code field.
     */
    private boolean onFlag8Changed(ObservableField<FaultCode> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Local id 5, the secondary time text.
     */
    private boolean onFlag20Changed(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Local id 2, the signal-lost observable.
     */
    private boolean onFlag4Changed(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Local id 1, the shutdown flag. It is registered only on the connected branch.
     */
    private boolean onFlag2Changed(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Local id 10, the tertiary time text.
     */
    private boolean onFlag400Changed(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    /**
     * Local id 4 is the slot object, which reports more than one field id. Field 0 sets 0x10 and
     * field 27 sets 0x2000. Both bits sit in every mask for the views that depend on the
     * connection, so either one makes isConnected be read again.
     */
    private boolean onFlag10Changed(TelemetryViewModel observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 11, the displayed wattage value.
     */
    private boolean onFlag800Changed(ObservableInt observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }

    /**
     * The library calls this with the local id that was passed to updateRegistration, and the
     * switch maps it back to the observable type registered under that id. A true result asks for
     * a rebind; an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFlag1Changed((ObservableBoolean) observable, fieldId);
            case 1 :
                return onFlag2Changed((ObservableBoolean) observable, fieldId);
            case 2 :
                return onFlag4Changed((ObservableBoolean) observable, fieldId);
            case 3 :
                return onFlag8Changed((ObservableField<FaultCode>) observable, fieldId);
            case 4 :
                return onFlag10Changed((TelemetryViewModel) observable, fieldId);
            case 5 :
                return onFlag20Changed((ObservableField<String>) observable, fieldId);
            case 6 :
                return onFlag40Changed((ObservableBoolean) observable, fieldId);
            case 7 :
                return onFlag80Changed((ObservableBoolean) observable, fieldId);
            case 8 :
                return onFlag100Changed((ObservableBoolean) observable, fieldId);
            case 9 :
                return onFlag200Changed((ObservableBoolean) observable, fieldId);
            case 10 :
                return onFlag400Changed((ObservableField<String>) observable, fieldId);
            case 11 :
                return onFlag800Changed((ObservableInt) observable, fieldId);
        }
        return false;
    }

    /**
     * Runs on the rebind pass. The dirty bits are copied and zeroed under the lock, so a change
     * that arrives during this pass sets a fresh bit and triggers another pass instead of being
     * lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GeneratorViewModel batteryInfo = this.batteryInfo;
        // These defaults are what the views receive when the model or an observable is null:
        // false, 0 or null.
        boolean batteryInfoSignalLostNot = false;
        ActionClickRunnable actionClickHandler = null;
        CheckedChangeListener checkedListener = null;
        IconClickRunnable iconClickHandler = null;
        BankClickRunnable bankClickHandler = null;
        int batteryInfoFaultCodeResId = 0;
        FaultClickRunnable faultClickHandler = null;
        String wattageText = null;
        int labelNoteTextColor = 0;
        ObservableBoolean batteryInfoBlinking1 = null;
        boolean batteryInfoSwitchChecked = false;
        String batteryInfoTertiaryTimeText = null;
        String batteryInfoSecondaryTimeText = null;
        boolean batteryInfoShowFaultNot = false;
        boolean batteryInfoBlinking = false;
        boolean batteryInfoHiddenNot = false;
        boolean batteryInfoShowFault = false;
        boolean batteryInfoConnected = false;

        // The extra dirty bits set below record which branch of a condition is needed,
        // so that only the values it depends on are read again further down.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // 0x5001 combines this observable (0x1), a new model (0x1000) and a full rebind
            // (0x4000). The blocks below repeat this pattern, each with its own observable's bit.
            if ((dirtyFlags & 0x5001L) != 0) {
                if (batteryInfo != null) {
                    batteryInfoBlinking1 = batteryInfo.getBlinking();
                }
                // Registering, even with null, moves the listener for local id 0 to the current
                // observable, so later changes on it set 0x1.
                updateRegistration(0, batteryInfoBlinking1);

                if (batteryInfoBlinking1 != null) {
                    batteryInfoBlinking = batteryInfoBlinking1.get();
                }
            }
            // The handlers depend only on the model, so they are rebuilt only when the model
            // changes or on a full rebind. With a null model they stay null, and the views'
            // listeners are cleared further down.
            if ((dirtyFlags & 0x5000L) != 0 && batteryInfo != null) {
                if (this.faultClickCache == null) {
                    this.faultClickCache = new FaultClickRunnable();
                }
                faultClickHandler = this.faultClickCache.setValue(batteryInfo);
                if (this.iconClickCache == null) {
                    this.iconClickCache = new IconClickRunnable();
                }
                iconClickHandler = this.iconClickCache.setValue(batteryInfo);
                if (this.actionClickCache == null) {
                    this.actionClickCache = new ActionClickRunnable();
                }
                actionClickHandler = this.actionClickCache.setValue(batteryInfo);
                if (this.bankClickCache == null) {
                    this.bankClickCache = new BankClickRunnable();
                }
                bankClickHandler = this.bankClickCache.setValue(batteryInfo);
                if (this.checkedListenerCache == null) {
                    this.checkedListenerCache = new CheckedChangeListener();
                }
                checkedListener = this.checkedListenerCache.bind(batteryInfo);
            }
            if ((dirtyFlags & 0x5005L) != 0) {
                ObservableBoolean batteryInfoSignalLost = null;
                if (batteryInfo != null) {
                    batteryInfoSignalLost = batteryInfo.getSignalLost();
                }
                updateRegistration(2, batteryInfoSignalLost);

                boolean signalLost = false;
                if (batteryInfoSignalLost != null) {
                    signalLost = batteryInfoSignalLost.get();
                }
                // This branch bit records which colour case applies: 0x10000 for signal lost,
                // 0x8000 for signal present.
                if ((dirtyFlags & 0x5004L) != 0) {
                    if (signalLost) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x5004L) != 0) {
                    if (signalLost) {
                        labelNoteTextColor = getColorFromResource(this.labelNote, R.color.gaugeGradientRed);
                    }
                    else {
                        labelNoteTextColor = getColorFromResource(this.labelNote, R.color.black);
                    }
                }
                // The inverted flag picks the branch for the note label. 0x80000 (signal lost) is
                // one of the two bits that make blinking be read again below.
                batteryInfoSignalLostNot = !signalLost;
                if ((dirtyFlags & 0x5005L) != 0) {
                    if (batteryInfoSignalLostNot) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            // A null field or a null fault code leaves the resource id at 0.
            if ((dirtyFlags & 0x5008L) != 0) {
                ObservableField<FaultCode> batteryInfoFaultCode = null;
                if (batteryInfo != null) {
                    batteryInfoFaultCode = batteryInfo.getFaultCode();
                }
                updateRegistration(3, batteryInfoFaultCode);

                FaultCode faultCode = null;
                if (batteryInfoFaultCode != null) {
                    faultCode = batteryInfoFaultCode.get();
                }

                if (faultCode != null) {
                    batteryInfoFaultCodeResId = faultCode.getTextRes();
                }
            }
            // 0x7092 adds the shutdown flag (0x2), the switch lock (0x80) and the slot's second
            // property (0x2000) to the slot bit, because whether those values are used depends on
            // isConnected. For example, a change to the shutdown flag alone (0x2) still reads the
            // slot again here.
            if ((dirtyFlags & 0x7092L) != 0) {
                DeviceSlot batteryInfoSlot = null;
                if (batteryInfo != null) {
                    batteryInfoSlot = batteryInfo.getSlot();
                }
                updateRegistration(4, batteryInfoSlot);

                if (batteryInfoSlot != null) {
                    batteryInfoConnected = batteryInfoSlot.isConnected();
                }
                // 0x40000 (connected) makes the shutdown flag be read below. In the disconnected
                // case it is not read at all.
                if((dirtyFlags & 0x7012L) != 0) {
                    if(batteryInfoConnected) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // 0x1000000 (connected) makes the switch lock be read below. Otherwise the switch
                // is disabled without reading the lock.
                if((dirtyFlags & 0x7090L) != 0) {
                    if(batteryInfoConnected) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            if ((dirtyFlags & 0x5020L) != 0) {
                ObservableField<String> secondaryTimeTextField = null;
                if (batteryInfo != null) {
                    secondaryTimeTextField = batteryInfo.getSecondaryTime();
                }
                updateRegistration(5, secondaryTimeTextField);

                if (secondaryTimeTextField != null) {
                    batteryInfoSecondaryTimeText = secondaryTimeTextField.get();
                }
            }
            // The blinking bit is part of this mask because the fault label's visibility combines
            // alerting with blinking.
            long showFaultFlags = dirtyFlags & 0x5041L;
            if (showFaultFlags != 0) {
                ObservableBoolean batteryInfoShowFault1 = null;
                if (batteryInfo != null) {
                    batteryInfoShowFault1 = batteryInfo.getAlerting();
                }
                updateRegistration(6, batteryInfoShowFault1);

                if (batteryInfoShowFault1 != null) {
                    batteryInfoShowFault = batteryInfoShowFault1.get();
                }
                // 0x400000 (alerting) is the other bit that makes blinking be read again below.
                if(showFaultFlags != 0) {
                    if(batteryInfoShowFault) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x5040L) != 0) {
                    batteryInfoShowFaultNot = !batteryInfoShowFault;
                }
            }
            if ((dirtyFlags & 0x5100L) != 0) {
                ObservableBoolean batteryInfoSwitchChecked1 = null;
                if (batteryInfo != null) {
                    batteryInfoSwitchChecked1 = batteryInfo.getSwitchChecked();
                }
                updateRegistration(8, batteryInfoSwitchChecked1);

                if (batteryInfoSwitchChecked1 != null) {
                    batteryInfoSwitchChecked = batteryInfoSwitchChecked1.get();
                }
            }
            if ((dirtyFlags & 0x5200L) != 0) {
                ObservableBoolean batteryInfoHidden = null;
                if (batteryInfo != null) {
                    batteryInfoHidden = batteryInfo.getHidden();
                }
                updateRegistration(9, batteryInfoHidden);

                // A null observable counts as not hidden, so the container is shown.
                batteryInfoHiddenNot = !(batteryInfoHidden != null ? batteryInfoHidden.get() : false);
            }
            if ((dirtyFlags & 0x5400L) != 0) {
                ObservableField<String> tertiaryTimeTextField = null;
                if (batteryInfo != null) {
                    tertiaryTimeTextField = batteryInfo.getTertiaryTime();
                }
                updateRegistration(10, tertiaryTimeTextField);

                if (tertiaryTimeTextField != null) {
                    batteryInfoTertiaryTimeText = tertiaryTimeTextField.get();
                }
            }
            if ((dirtyFlags & 0x5800L) != 0) {
                ObservableInt batteryInfoDisplayCurrentWatts = null;
                if (batteryInfo != null) {
                    batteryInfoDisplayCurrentWatts = batteryInfo.getDisplayCurrentWatts();
                }
                updateRegistration(11, batteryInfoDisplayCurrentWatts);

                // A null observable gives 0. For example, a value of 1500 is passed as the single
                // format argument of wattage_format.
                int displayCurrentWatts = batteryInfoDisplayCurrentWatts != null ? batteryInfoDisplayCurrentWatts.get() : 0;
                wattageText = this.wattageTextView.getResources().getString(R.string.wattage_format, displayCurrentWatts);
            }
        }
        // 0x480000 combines alerting (0x400000) and signal lost (0x80000). In either case blinking
        // is needed, even if its own bit did not change. With a null model there is nothing to
        // read, and blinking keeps the value read above, false if none.
        if ((dirtyFlags & 0x480000L) != 0) {
                ObservableBoolean batteryInfoBlinking2 = batteryInfo != null ? batteryInfo.getBlinking() : batteryInfoBlinking1;
                updateRegistration(0, batteryInfoBlinking2);

                if (batteryInfoBlinking2 != null) {
                    batteryInfoBlinking = batteryInfoBlinking2.get();
                }
        }
        boolean batteryInfoUsingBankB = false;
        // Read only on the connected branch; while disconnected the flag keeps its false default.
        if ((dirtyFlags & 0x40000L) != 0) {
                ObservableBoolean batteryInfoUsingBankB1 = null;
                if (batteryInfo != null) {
                    batteryInfoUsingBankB1 = batteryInfo.getShutdownFlag();
                }
                updateRegistration(1, batteryInfoUsingBankB1);

                if (batteryInfoUsingBankB1 != null) {
                    batteryInfoUsingBankB = batteryInfoUsingBankB1.get();
                }
        }
        boolean batteryInfoSwitchLockedNot = false;
        // Starts true, so the note stays visible while the signal is present without reading
        // blinking.
        boolean labelNoteVisible = true;
        if ((dirtyFlags & 0x1000000L) != 0) {
                ObservableBoolean batteryInfoSwitchLocked = null;
                if (batteryInfo != null) {
                    batteryInfoSwitchLocked = batteryInfo.getSwitchLocked();
                }
                updateRegistration(7, batteryInfoSwitchLocked);

                // A null lock observable counts as unlocked.
                boolean switchLocked = batteryInfoSwitchLocked != null ? batteryInfoSwitchLocked.get() : false;
                batteryInfoSwitchLockedNot = !switchLocked;
        }
        // (batteryInfo.slot.connected) ? (batteryInfo.usingBankB.get()) : (false)
        long bankFlags = dirtyFlags & 0x7012L;
        // The shutdown timer panel is shown only while connected and the timer is on. Otherwise it
        // is forced to hidden.
        if (bankFlags == 0 || !batteryInfoConnected) {
            // Example: connected with the flag true leaves the panel visible, and a disconnect
            // hides it even if the flag is still true.
            batteryInfoUsingBankB = false;
        }
        // (!batteryInfo.signalLost.get()) ? (true) : (batteryInfo.blinking.get())
        long labelNoteFlags = dirtyFlags & 0x5005L;
        if (labelNoteFlags != 0) {
            // While the signal is lost, the note follows blinking, so it shows and hides with the
            // blinking state.
            if (!batteryInfoSignalLostNot) {
                labelNoteVisible = batteryInfoBlinking;
            }
        }
        else {
            // This value never reaches the view, because the note's visibility is written only
            // when labelNoteFlags is nonzero.
            labelNoteVisible = false;
        }
        long labelOutputFlags = dirtyFlags & 0x5041L;
        boolean labelOutputVisible = false;
        if (labelOutputFlags != 0) {
            // Visible only while alerting and blinking. For example, alerting true with blinking
            // false hides the fault text.
            labelOutputVisible = batteryInfoShowFault ? batteryInfoBlinking : false;
        }
        long switchFlags = dirtyFlags & 0x7090L;
        boolean switchEnabled = false;
        if (switchFlags != 0) {
            // Enabled only when connected and not locked; a disconnected slot always disables the
            // switch.
            switchEnabled = batteryInfoConnected ? batteryInfoSwitchLockedNot : false;
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            this.batteryStatus.setBlinkingEnable(batteryInfoBlinking);
        }
        // 0x4000 alone: this styling reads nothing observable, so it runs only on a full rebind
        // such as the first bind.
        if ((dirtyFlags & 0x4000L) != 0) {
            ViewBindingsKt.styleText(this.powerbankLabel,
                    this.powerbankLabel.getResources().getStringArray(R.array.dashboard_powerbank_color),
                    Converters.convertColorToDrawable(getColorFromResource(this.powerbankLabel, R.color.colorAccent)));
        }
        if (switchFlags != 0) {
            this.switchGenerator.setEnabled(switchEnabled);
        }
        // Sets the checked state from the model. A user's toggle reaches the model only through
        // the checked-change listener installed below.
        if ((dirtyFlags & 0x5100L) != 0) {
            this.switchGenerator.setChecked(batteryInfoSwitchChecked);
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            // A null second argument means there is no two-way update of the checked state; with a
            // null model the change listener is removed too.
            CompoundButtonBindingAdapter.setListeners(this.switchGenerator, checkedListener, null);
            ViewBindingAdapter.setOnClick(this.iconImageView, iconClickHandler);
            // Taps on the power socket area call onBankClick, on the fault row sendInverterError,
            // on the icon onIconClick, and on the action button onActionClick.
            ViewBindingAdapter.setOnClick(this.powerSocketLayout, bankClickHandler);
            ViewBindingAdapter.setOnClick(this.rootLayout, faultClickHandler);
            ViewBindingAdapter.setOnClick(this.actionButton, actionClickHandler);
        }
        if (labelOutputFlags != 0) {
            ViewBindingAdapter.setVisible(this.labelOutput, labelOutputVisible);
        }
        // The fault text is set as a resource id, which is 0 when there is no fault code.
        if ((dirtyFlags & 0x5008L) != 0) {
            this.labelOutput.setText(batteryInfoFaultCodeResId);
        }
        if ((dirtyFlags & 0x5200L) != 0) {
            ViewBindingAdapter.setVisible(this.containerLayout, batteryInfoHiddenNot);
        }
        if ((dirtyFlags & 0x5020L) != 0) {
            TextViewBindingAdapter.setText(this.statusTextView, batteryInfoSecondaryTimeText);
        }
        if (bankFlags != 0) {
            ViewBindingAdapter.setVisible(this.powerSocketLayout, batteryInfoUsingBankB);
        }
        // The overload frame and the fault row are shown in turn: exactly one is visible, chosen
        // by the alerting value.
        if ((dirtyFlags & 0x5040L) != 0) {
            ViewBindingAdapter.setVisible(this.overloadFrame, batteryInfoShowFaultNot);
            ViewBindingAdapter.setVisible(this.rootLayout, batteryInfoShowFault);
        }
        if ((dirtyFlags & 0x5800L) != 0) {
            TextViewBindingAdapter.setText(this.wattageTextView, wattageText);
        }
        // The wattage text and the action button both follow the connection state. 0x7010 covers
        // the slot bits but not the shutdown or lock bits.
        if ((dirtyFlags & 0x7010L) != 0) {
            ViewBindingAdapter.setVisible(this.wattageTextView, batteryInfoConnected);
            this.actionButton.setEnabled(batteryInfoConnected);
        }
        if (labelNoteFlags != 0) {
            ViewBindingAdapter.setVisible(this.labelNote, labelNoteVisible);
        }
        if ((dirtyFlags & 0x5400L) != 0) {
            TextViewBindingAdapter.setText(this.labelNote, batteryInfoTertiaryTimeText);
        }
        // The colour is red while the signal is lost and black otherwise, both taken from colour
        // resources.
        if ((dirtyFlags & 0x5004L) != 0) {
            this.labelNote.setTextColor(labelNoteTextColor);
        }
    }

    // Listener Stub Implementations
    public static class IconClickRunnable implements Runnable {
        private GeneratorViewModel value;
        /**
         * Returns null for a null model, so the click adapter gets no handler; the holder still
         * keeps the model it was given. The other holders below follow the same pattern.
         */
        public IconClickRunnable setValue(GeneratorViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            // No null check is made here, because the holder is set on a view only when setValue
            // returned it, which requires a non-null model.
            value.onIconClick();
        }
    }
    public static class FaultClickRunnable implements Runnable {
        private GeneratorViewModel value;
        public FaultClickRunnable setValue(GeneratorViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.sendInverterError();
        }
    }
    public static class ActionClickRunnable implements Runnable {
        private GeneratorViewModel value;
        public ActionClickRunnable setValue(GeneratorViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.onActionClick();
        }
    }
    public static class BankClickRunnable implements Runnable {
        private GeneratorViewModel value;
        public BankClickRunnable setValue(GeneratorViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.onBankClick();
        }
    }
    public static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
        private GeneratorViewModel value;
        public CheckedChangeListener bind(GeneratorViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton arg0,boolean arg1) {
            // Forwards the switch and its new checked state to the model.
            this.value.onAcOutputChanged(arg0, arg1);
        }
    }

}
