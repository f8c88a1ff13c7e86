/*
 * Keeps a dashboard layout in step with a PowerBankViewModel2 and the battery telemetry model it
 * exposes, writing text, visibility, progress, colours and listeners onto the layout's views.
 * Every observable read in executeBindings is registered under a slot id from 0 to 20; when one
 * fires, onFieldChange sets that slot's bit in mDirtyFlags and the base class schedules a rebind.
 * executeBindings takes and clears the flags, re-reads only the groups whose bits are set, derives
 * combined visibility values in a second pass, and then writes only the views whose inputs
 * changed. Bit 0x200000 marks a new view model, 0x800000 a full refresh and 0x400000 a property-27
 * change on the slot model; every group mask contains 0xa00000, so either of the first two makes
 * every group run. The nested callback classes forward view events to view-model methods and are
 * reused across rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapter;
import app.ble.model.ViewBindingsKt;
import app.ui2.BatteryDisplayModel;
import app.ui2.PowerBankViewModel2;

import com.vallerix.gencontrol.R;
import com.vallerix.gencontrol.views.BatteryViewKt;

public class DashboardBinding extends AbstractGeneratorDashboardBinding  {

    /**
     * No included layouts, so mapBindings resolves views only by their binding tags and by the ids
     * listed below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that carry no binding expression to their slots in the bindings
     * array, 21 to 42. Slots 0 to 20 hold the bound views, which mapBindings finds through their
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Filled once at class load. Each slot number here must equal the bindings[] index the
        // constructor casts for that view. Adding a view therefore means adding an entry and
        // raising the 43 passed to mapBindings, or the array is too short.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.batteryHeaderTextView, 21);
        sViewsWithIds.put(R.id.singleModeSection, 22);
        sViewsWithIds.put(R.id.timer_time_left_label_tv, 23);
        sViewsWithIds.put(R.id.power_shutdown_time_bg, 24);
        sViewsWithIds.put(R.id.timer_engine_shutdown_hour_label, 25);
        sViewsWithIds.put(R.id.timer_engine_shutdown_minute_label, 26);
        sViewsWithIds.put(R.id.goto_power_shutdown_btn, 27);
        sViewsWithIds.put(R.id.dashboard_input_watts_iv, 28);
        sViewsWithIds.put(R.id.dashboard_input_watts_label_tv, 29);
        sViewsWithIds.put(R.id.dashboard_full_charge_tv, 30);
        sViewsWithIds.put(R.id.dashboard_output_watts_iv, 31);
        sViewsWithIds.put(R.id.guideline_end, 32);
        sViewsWithIds.put(R.id.guideline_bars_end, 33);
        sViewsWithIds.put(R.id.dashboard_output_watts_single_iv, 34);
        sViewsWithIds.put(R.id.guideline_single_end, 35);
        sViewsWithIds.put(R.id.guideline_bars_single_end, 36);
        sViewsWithIds.put(R.id.dashboard_output_watts_overload_iv, 37);
        sViewsWithIds.put(R.id.dashboard_output_watts_arrow_iv, 38);
        sViewsWithIds.put(R.id.dashboard_ac_power_socket_iv, 39);
        sViewsWithIds.put(R.id.dashboard_ac_power_label_off, 40);
        sViewsWithIds.put(R.id.dashboard_ac_power_label_on, 41);
        sViewsWithIds.put(R.id.dashboard_ac_power_separator, 42);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mPowerBarsSection;
    /**
     * Private handles to bound views the superclass does not expose, assigned from bindings[] in
     * the constructor and never reassigned.
     */
    @NonNull
    private final com.vallerix.gencontrol.views.BatteryView mBatteryView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mWattsOutputLabel;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mInputSection;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mWattsInputLabel;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mChargeSection;
    @NonNull
    private final android.widget.TextView mBatteryHeaderLabel;
    @NonNull
    private final android.widget.ImageView mBatteryIcon;
    @NonNull
    private final android.widget.TextView mTimeLeftLabel;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mOverloadSection;
    // variables
    @Nullable
    private PowerCheckedListener mCheckedListener;
    /**
     * Callback adapters, created lazily on the first rebind with a non-null view model and then
     * kept. Each later rebind only points them at the current model through bind, so listeners are
     * not reallocated on every pass.
     */
    @Nullable
    private VoidViewModelRunnableT mRunnableT;
    @Nullable
    private VoidViewModelRunnableN mRunnableN;
    @Nullable
    private VoidViewModelRunnableU mRunnableU;
    @Nullable
    private VoidViewModelRunnableV mRunnableV;
    /**
     * Pending work as a bit set, guarded by synchronizing on this. Bits 0 to 20 mirror the
     * observable slots, 0x200000 a new view model, 0x400000 a property-27 change, and 0x800000 a
     * full refresh. Higher bits are set only on the local copy inside executeBindings. The initial
     * -1 is replaced by 0x800000 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. It gathers all 43 views from root in one pass and hands the array to the
     * private constructor.
     */
    public DashboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private DashboardBinding(DataBindingComponent bindingComponent, View root,
                                 @NonNull Object[] bindings) {
        // The 21 is the number of observable registration slots, matching ids 0 to 20 used by
        // updateRegistration and onFieldChange. Each cast must match the view type the layout has
        // at that index, or construction fails with a ClassCastException.
        super(bindingComponent, root, 21
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[42]
            , (android.widget.ImageView) bindings[39]
            , (com.vallerix.generatorble.viewutils.GeneratorSwitchCompat) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[34]
            , (com.vallerix.gencontrol.views.PowerBarsView) bindings[9]
            , (android.widget.ImageView) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            );
        // Once each bound view is held in a field, the tag that let mapBindings find it is
        // cleared.
        this.hintText.setTag(null);
        this.generatorSwitch.setTag(null);
        this.value.setTag(null);
        this.subCaption.setTag(null);
        this.batteryText.setTag(null);
        this.batteryLabel.setTag(null);
        this.powerBars.setTag(null);
        // Bound views not exposed by the superclass are captured here. Together with the
        // superclass views they cover every index from 0 to 20.
        this.mPowerBarsSection = (android.widget.LinearLayout) bindings[0];
        this.mPowerBarsSection.setTag(null);
        this.mBatteryView = (com.vallerix.gencontrol.views.BatteryView) bindings[1];
        this.mBatteryView.setTag(null);
        this.mWattsOutputLabel = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mWattsOutputLabel.setTag(null);
        this.mInputSection = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        this.mInputSection.setTag(null);
        this.mWattsInputLabel = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.mWattsInputLabel.setTag(null);
        this.mChargeSection = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
        this.mChargeSection.setTag(null);
        this.mBatteryHeaderLabel = (android.widget.TextView) bindings[2];
        this.mBatteryHeaderLabel.setTag(null);
        this.mBatteryIcon = (android.widget.ImageView) bindings[3];
        this.mBatteryIcon.setTag(null);
        this.mTimeLeftLabel = (android.widget.TextView) bindings[5];
        this.mTimeLeftLabel.setTag(null);
        this.mOverloadSection = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mOverloadSection.setTag(null);
        this.footerText.setTag(null);
        this.actionButton.setTag(null);
        this.thirdText.setTag(null);
        this.container.setTag(null);
        // setRootTag lets the root view be mapped back to this binding. invalidateAll has to come
        // last, so the first executeBindings sees every view field assigned.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Assigns rather than ORs, so any pending bits are replaced by the refresh bit. Because
     * 0x800000 sits in every group mask, the next pass still re-reads and rewrites everything.
     * requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit waits for executeBindings, including bits set by observable
     * callbacks since the last pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Only variable id 96 is recognised, and it is routed to setViewModel. Any other id returns
     * false and leaves the binding untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (96 == variableId) {
            setViewModel((app.ui2.PowerBankViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, then sets bit 0x200000, which every group mask contains. The next pass
     * re-reads every observable from the new model and rebinds all listeners.
     * notifyPropertyChanged(96) tells observers of this binding that the variable changed. A null
     * model is accepted: every read below falls back to null, false or 0, and listeners and click
     * handlers are cleared.
     */
    @Override
    public void setViewModel(@Nullable app.ui2.PowerBankViewModel2 ViewModel) {
        this.stateModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered observable fires. localFieldId is the slot given
     * to updateRegistration, so each case number must equal the slot used for that observable in
     * executeBindings. A true result asks for a rebind; a slot outside 0 to 20 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBit0((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBit1((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelBit2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelBit3((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelBit4((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                // Slot 5 holds the slot model returned by getSlot rather than a plain observable
                // field, and its handler reacts to two ids.
                return onChangeStateModel((app.device.TelemetryViewModel) object, fieldId);
            case 6 :
                return onChangeViewModelBit6((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelBit7((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelBit8((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelBit9((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelBit10((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeViewModelBit11((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelBit12((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeViewModelBit13((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelBit14((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelBit15((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeViewModelBit16((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelBit17((androidx.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeViewModelBit18((androidx.databinding.ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeViewModelBit19((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeViewModelBit20((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the id an observable field reports when its whole value changes.
     * Any other property id returns false and asks for no rebind. Every sibling handler below
     * follows the same rule, setting bit 1 << n for slot n; here that is 0x1 for slot 0.
     */
    private boolean onChangeViewModelBit0(androidx.databinding.ObservableField<java.lang.String> ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBit1(androidx.databinding.ObservableBoolean ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBit2(androidx.databinding.ObservableField<java.lang.String> ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBit3(androidx.databinding.ObservableBoolean ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBit4(androidx.databinding.ObservableBoolean ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Has two triggers. A whole-object change sets slot bit 0x20. Property 27 sets 0x400000, which
     * only the connection masks 0xe00020 and 0xe00028 contain. A property-27 change alone
     * therefore refreshes the switch and button enabled state, the watt label visibility and the
     * container, without re-reading any other group.
     */
    private boolean onChangeStateModel(app.device.TelemetryViewModel stateModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized (this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBit6(androidx.databinding.ObservableBoolean ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBit7(androidx.databinding.ObservableBoolean ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBit8(androidx.databinding.ObservableBoolean ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBit9(androidx.databinding.ObservableField<java.lang.String> ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableInt slots (10, 12 and 20) report changes through the same fieldId 0 rule as the
     * boolean and string fields.
     */
    private boolean onChangeViewModelBit10(androidx.databinding.ObservableInt ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBit11(androidx.databinding.ObservableBoolean ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBit12(androidx.databinding.ObservableInt ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBit13(androidx.databinding.ObservableBoolean ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBit14(androidx.databinding.ObservableBoolean ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBit15(androidx.databinding.ObservableBoolean ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBit16(androidx.databinding.ObservableField<java.lang.String> ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBit17(androidx.databinding.ObservableBoolean ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBit18(androidx.databinding.ObservableBoolean ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBit19(androidx.databinding.ObservableField<java.lang.String> ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 feeds both watt labels; its bit 0x100000, together with 0xa00000, forms the mask
     * 0xb00000 used where the wattage is read and written.
     */
    private boolean onChangeViewModelBit20(androidx.databinding.ObservableInt ViewModelBit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The pass runs in three phases: read the dirty inputs, derive combined visibility values, and
     * write to views. Each write is guarded by the mask whose read produced its value. Branch
     * outcomes are recorded as bits above 0xffffff on the local dirtyFlags copy, and the second
     * phase tests them to decide which extra observables must be read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock. A change arriving during this pass sets fresh
        // bits and causes another pass, rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads the model once. Every read below uses this local, even if setViewModel replaces
        // the field mid-pass.
        PowerBankViewModel2 viewModel = this.stateModel;
        // Stays 0 unless the low-voltage group runs. It is written to the view only under the same
        // 0xa00008 mask, so the 0 is never applied.
        float timeLeftTextSize = 0.0F;
        boolean lowCapacityAlert;
        boolean notLowCapacityAlert;
        boolean batteryLowAlert;
        ObservableBoolean batteryLowAlertField;
        BatteryDisplayModel telemetryData;
        boolean noSupplyFault;
        ObservableBoolean spinnerField;
        ObservableBoolean overloadedField;
        boolean sectionsShown;
        String timeRemainingText;
        String statusText;
        int thirdTextColor;
        boolean connected;
        VoidViewModelRunnableN pauseRunnable;
        String inputWattsText;
        String outputWattsText;
        boolean notLowCapacity;
        int socPercentage;
        boolean blinkWhileCharging;
        PowerCheckedListener checkedListener;
        VoidViewModelRunnableV slotRunnable;
        ObservableBoolean inputActiveField;
        boolean overloaded;
        boolean acOutputOff;
        String chargingTimeText;
        VoidViewModelRunnableT settingsRunnable;
        boolean lowCapacity;
        boolean readyToUse;
        String errorText;
        int powerPercentage;
        String inputWattsLabel;
        VoidViewModelRunnableU detailsRunnable;
        String overloadHintText;
        String overloadTitleText;
        boolean inputActive;
        boolean anyFaultAlert;
        boolean spinner;

        // 0xffffff covers all 24 low bits: slots, new model, property 27 and full refresh. Only
        // these bits can be set on entry. When none is set, the else branch defaults every value,
        // and none of the guarded writes below runs.
        if ((dirtyFlags & 0xffffffL) != 0L) {
            // 0xa53787 is the union of the telemetry-sourced group masks below: slots 0, 1, 2, 7,
            // 8, 9, 10, 12, 13, 16 and 18, plus 0xa00000. telemetryData is fetched only when at
            // least one of those groups is dirty.
            if ((dirtyFlags & 0xa53787L) != 0L) {
                if (viewModel != null) {
                    telemetryData = viewModel.getTelemetryData();
                } else {
                    telemetryData = null;
                }
                // Every group follows the same steps. It fetches the observable and calls
                // updateRegistration with that slot, so a later change sets the slot's bit; a null
                // observable just leaves the slot empty. It then reads the value with a null-safe
                // default. Example: a change on slot 0 alone gives dirtyFlags 0x1; this block
                // runs, the other telemetry blocks take their defaults, and only value's text is
                // written later.
                if ((dirtyFlags & 0xa00001L) != 0L) {
                    ObservableField<String> chargingTimeField;
                    if (telemetryData != null) {
                        chargingTimeField = telemetryData.getChargeTimeStr();
                    } else {
                        chargingTimeField = null;
                    }
                    updateRegistration(0, chargingTimeField);
                    if (chargingTimeField != null) {
                        chargingTimeText = chargingTimeField.get();
                    } else {
                        chargingTimeText = null;
                    }
                } else {
                    chargingTimeText = null;
                }
                if ((dirtyFlags & 0xa00002L) != 0L) {
                    ObservableBoolean blinkField;
                    if (telemetryData != null) {
                        blinkField = telemetryData.getBlinkWhileCharging();
                    } else {
                        blinkField = null;
                    }
                    updateRegistration(1, blinkField);
                    if (blinkField != null) {
                        blinkWhileCharging = blinkField.get();
                    } else {
                        blinkWhileCharging = false;
                    }
                } else {
                    blinkWhileCharging = false;
                }
                if ((dirtyFlags & 0xa00004L) != 0L) {
                    ObservableField<String> inputWattsField;
                    if (telemetryData != null) {
                        inputWattsField = telemetryData.getInputWattsStr();
                    } else {
                        inputWattsField = null;
                    }
                    updateRegistration(2, inputWattsField);
                    if (inputWattsField != null) {
                        inputWattsLabel = inputWattsField.get();
                    } else {
                        inputWattsLabel = null;
                    }
                } else {
                    inputWattsLabel = null;
                }
                // The mask 0xa00180 also contains 0x100, the blink-enabled slot. Header visibility
                // combines lowCapacity with spinner, so a spinner change alone re-reads
                // lowCapacity too.
                long lowCapacityFlags = dirtyFlags & 0xa00180L;
                if (lowCapacityFlags != 0L) {
                    ObservableBoolean lowCapacityField;
                    if (telemetryData != null) {
                        lowCapacityField = telemetryData.getLowCapacity();
                    } else {
                        lowCapacityField = null;
                    }
                    updateRegistration(7, lowCapacityField);
                    if (lowCapacityField != null) {
                        lowCapacity = lowCapacityField.get();
                    } else {
                        lowCapacity = false;
                    }
                    notLowCapacity = !lowCapacity;
                    // Records the branch: not low sets 8796093022208 (0x80000000000), low sets
                    // 4398046511104 (0x40000000000). The low bit is part of the second-pass mask
                    // 0x840480000000, because header visibility then follows spinner.
                    if (lowCapacityFlags != 0L) {
                        dirtyFlags |= notLowCapacity ? 8796093022208L : 4398046511104L;
                    }
                } else {
                    lowCapacity = false;
                    notLowCapacity = false;
                }
                if ((dirtyFlags & 0xa00200L) != 0L) {
                    ObservableField<String> timeRemainingField;
                    if (telemetryData != null) {
                        timeRemainingField = telemetryData.getRemainTime();
                    } else {
                        timeRemainingField = null;
                    }
                    updateRegistration(9, timeRemainingField);
                    if (timeRemainingField != null) {
                        timeRemainingText = timeRemainingField.get();
                    } else {
                        timeRemainingText = null;
                    }
                } else {
                    timeRemainingText = null;
                }
                if ((dirtyFlags & 0xa00400L) != 0L) {
                    ObservableInt socField;
                    if (telemetryData != null) {
                        socField = telemetryData.getBatteryProgress();
                    } else {
                        socField = null;
                    }
                    updateRegistration(10, socField);
                    if (socField != null) {
                        socPercentage = socField.get();
                    } else {
                        socPercentage = 0;
                    }
                } else {
                    socPercentage = 0;
                }
                if ((dirtyFlags & 0xa01000L) != 0L) {
                    ObservableInt powerField;
                    if (telemetryData != null) {
                        powerField = telemetryData.getInputWattsProgress();
                    } else {
                        powerField = null;
                    }
                    updateRegistration(12, powerField);
                    if (powerField != null) {
                        powerPercentage = powerField.get();
                    } else {
                        powerPercentage = 0;
                    }
                } else {
                    powerPercentage = 0;
                }
                if ((dirtyFlags & 0xa02000L) != 0L) {
                    if (telemetryData != null) {
                        inputActiveField = telemetryData.getChargerConnected();
                    } else {
                        inputActiveField = null;
                    }
                    updateRegistration(13, inputActiveField);
                    if (inputActiveField != null) {
                        inputActive = inputActiveField.get();
                    } else {
                        inputActive = false;
                    }
                } else {
                    inputActive = false;
                    inputActiveField = null;
                }
                if ((dirtyFlags & 0xa10000L) != 0L) {
                    ObservableField<String> statusField;
                    if (telemetryData != null) {
                        statusField = telemetryData.getBatteryChargeStr();
                    } else {
                        statusField = null;
                    }
                    updateRegistration(16, statusField);
                    if (statusField != null) {
                        statusText = statusField.get();
                    } else {
                        statusText = null;
                    }
                } else {
                    statusText = null;
                }
                // 0xa40100 includes the spinner bit 0x100, because timeLeftVisible combines this
                // alert with spinner.
                long lowCapacityAlertFlags = dirtyFlags & 0xa40100L;
                if (lowCapacityAlertFlags != 0L) {
                    ObservableBoolean lowCapacityAlertField;
                    if (telemetryData != null) {
                        lowCapacityAlertField = telemetryData.getLowBatteryAlert();
                    } else {
                        lowCapacityAlertField = null;
                    }
                    updateRegistration(18, lowCapacityAlertField);
                    if (lowCapacityAlertField != null) {
                        lowCapacityAlert = lowCapacityAlertField.get();
                    } else {
                        lowCapacityAlert = false;
                    }
                    // A true alert sets 2147483648 (0x80000000), which is in the second-pass
                    // spinner mask 0x840480000000. The spinner value used for the time-left label
                    // is then read even if slot 8 was clean.
                    if (lowCapacityAlertFlags != 0L) {
                        dirtyFlags |= lowCapacityAlert ? 2147483648L : 1073741824L;
                    }
                    // The negation is computed only when slot 18 or a refresh bit is dirty, the
                    // same mask that guards the footer visibility write. A spinner-only change
                    // leaves it false and unwritten.
                    if ((0xa40000L & dirtyFlags) != 0L) {
                        notLowCapacityAlert = !lowCapacityAlert;
                    } else {
                        notLowCapacityAlert = false;
                    }
                } else {
                    lowCapacityAlert = false;
                    notLowCapacityAlert = false;
                }
            } else {
                lowCapacityAlert = false;
                notLowCapacityAlert = false;
                telemetryData = null;
                chargingTimeText = null;
                lowCapacity = false;
                notLowCapacity = false;
                inputWattsLabel = null;
                timeRemainingText = null;
                powerPercentage = 0;
                socPercentage = 0;
                inputActiveField = null;
                blinkWhileCharging = false;
                inputActive = false;
                statusText = null;
            }
            // Low-voltage group on slot 3. Its mask 0xa00008 also guards the text-size write, so
            // both are recomputed together.
            long batteryLowFlags = dirtyFlags & 0xa00008L;
            if (batteryLowFlags != 0L) {
                if (viewModel != null) {
                    batteryLowAlertField = viewModel.getLowVoltageFlag();
                } else {
                    batteryLowAlertField = null;
                }
                updateRegistration(3, batteryLowAlertField);
                if (batteryLowAlertField != null) {
                    batteryLowAlert = batteryLowAlertField.get();
                } else {
                    batteryLowAlert = false;
                }
                if (batteryLowFlags != 0L) {
                    dirtyFlags |= batteryLowAlert ? 35184372088832L : 17592186044416L;
                }
                // Chooses between two dimension resources: R.dimen.dashboard_low_battery_text_size
                // when the flag is true, otherwise the single-mode variant. getDimension returns
                // the size in pixels, which setTextSize later receives.
                timeLeftTextSize = mTimeLeftLabel.getResources()
                        .getDimension(batteryLowAlert ? R.dimen.dashboard_low_battery_text_size
                        : R.dimen.dashboard_single_low_battery_text_size);
            } else {
                batteryLowAlertField = null;
                batteryLowAlert = false;
            }
            // 0xa00110 includes the spinner bit 0x100, because thirdTextVisible falls back to
            // spinner when a supply fault is present.
            if ((dirtyFlags & 0xa00110L) != 0L) {
                ObservableBoolean supplyFaultField;
                if (viewModel != null) {
                    supplyFaultField = viewModel.getSupplyFaultAlert();
                } else {
                    supplyFaultField = null;
                }
                updateRegistration(4, supplyFaultField);
                boolean supplyFault;
                if (supplyFaultField != null) {
                    supplyFault = supplyFaultField.get();
                } else {
                    supplyFault = false;
                }
                // The colour is recomputed only when slot 4 or a refresh bit is dirty, not on a
                // spinner-only change. The colour write at the end uses the same narrower mask
                // 0xa00010.
                if ((dirtyFlags & 0xa00010L) != 0L) {
                    dirtyFlags |= supplyFault ? 33554432L : 16777216L;
                }
                if ((dirtyFlags & 0xa00010L) != 0L) {
                    // Gauge red while a supply fault is flagged, black otherwise.
                    thirdTextColor = getColorFromResource(this.thirdText,
                            supplyFault ? R.color.gaugeGradientRed : R.color.black);
                } else {
                    thirdTextColor = 0;
                }
                noSupplyFault = !supplyFault;
                // A supply fault makes noSupplyFault false and sets 17179869184 (0x400000000).
                // That bit is in the second-pass spinner mask, because thirdText's visibility then
                // follows spinner.
                if ((dirtyFlags & 0xa00110L) != 0L) {
                    dirtyFlags |= noSupplyFault ? 34359738368L : 17179869184L;
                }
            } else {
                noSupplyFault = false;
                thirdTextColor = 0;
            }
            // 0xe00028 adds the property-27 bit 0x400000 and the low-voltage bit 0x8 to the slot
            // bit and refresh bits, because containerVisible combines connected with
            // batteryLowAlert.
            long connectionFlags = dirtyFlags & 0xe00028L;
            if (connectionFlags != 0L) {
                app.device.TelemetryViewModel connectionStatus;
                if (viewModel != null) {
                    connectionStatus = viewModel.getSlot();
                } else {
                    connectionStatus = null;
                }
                // The slot model is registered on slot 5 like an observable. Its connection state
                // is read through getConnected rather than get.
                updateRegistration(5, connectionStatus);
                if (connectionStatus != null) {
                    connected = connectionStatus.getConnected();
                } else {
                    connected = false;
                }
                if (connectionFlags != 0L) {
                    // Connected sets 0x200000000, which makes the second pass read the low-voltage
                    // flag the container needs.
                    if (connected) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            } else {
                connected = false;
            }
            // 0xa00140 includes the spinner bit, because batteryLabelVisible requires both
            // anyFaultAlert and spinner.
            long anyFaultFlags = dirtyFlags & 0xa00140L;
            if (anyFaultFlags != 0L) {
                ObservableBoolean anyFaultField;
                if (viewModel != null) {
                    anyFaultField = viewModel.getAnyFaultFlag();
                } else {
                    anyFaultField = null;
                }
                updateRegistration(6, anyFaultField);
                if (anyFaultField != null) {
                    anyFaultAlert = anyFaultField.get();
                } else {
                    anyFaultAlert = false;
                }
                // A flagged fault sets 140737488355328 (0x800000000000), which is in the
                // second-pass spinner mask for the same reason.
                if (anyFaultFlags != 0L) {
                    dirtyFlags |= anyFaultAlert ? 140737488355328L : 70368744177664L;
                }
            } else {
                anyFaultAlert = false;
            }
            // Listeners are rebound only on a new model or a full refresh. With a null model all
            // five stay null, and the writes under 0xa00000 clear the switch listener and the four
            // click handlers. bind returns null for a null model, so the same path would also
            // clear them.
            if ((dirtyFlags & 0xa00000L) != 0L && viewModel != null) {
                PowerCheckedListener listener = mCheckedListener;
                if (listener == null) {
                    listener = new PowerCheckedListener();
                    mCheckedListener = listener;
                }
                checkedListener = listener.bind(viewModel);
                VoidViewModelRunnableT runnableT = mRunnableT;
                if (runnableT == null) {
                    runnableT = new VoidViewModelRunnableT();
                    mRunnableT = runnableT;
                }
                settingsRunnable = runnableT.bind(viewModel);
                VoidViewModelRunnableN runnableN = mRunnableN;
                if (runnableN == null) {
                    runnableN = new VoidViewModelRunnableN();
                    mRunnableN = runnableN;
                }
                pauseRunnable = runnableN.bind(viewModel);
                VoidViewModelRunnableU runnableU = mRunnableU;
                if (runnableU == null) {
                    runnableU = new VoidViewModelRunnableU();
                    mRunnableU = runnableU;
                }
                detailsRunnable = runnableU.bind(viewModel);
                VoidViewModelRunnableV runnableV = mRunnableV;
                if (runnableV == null) {
                    runnableV = new VoidViewModelRunnableV();
                    mRunnableV = runnableV;
                }
                slotRunnable = runnableV.bind(viewModel);
            } else {
                settingsRunnable = null;
                slotRunnable = null;
                checkedListener = null;
                pauseRunnable = null;
                detailsRunnable = null;
            }
            // Blink-enabled flag on slot 8, used as spinner. It drives the battery view's
            // blinking, and several visibilities below fall back to it.
            if ((dirtyFlags & 0xa00100L) != 0L) {
                if (viewModel != null) {
                    spinnerField = viewModel.getBlinkEnabled();
                } else {
                    spinnerField = null;
                }
                updateRegistration(8, spinnerField);
                if (spinnerField != null) {
                    spinner = spinnerField.get();
                } else {
                    spinner = false;
                }
            } else {
                spinnerField = null;
                spinner = false;
            }
            // Overload group on slot 11. It selects both overload strings and records branch bits
            // for later.
            long overloadFlags = dirtyFlags & 0xa00800L;
            if (overloadFlags != 0L) {
                if (viewModel != null) {
                    overloadedField = viewModel.getOverloadFlag();
                } else {
                    overloadedField = null;
                }
                updateRegistration(11, overloadedField);
                if (overloadedField != null) {
                    overloaded = overloadedField.get();
                } else {
                    overloaded = false;
                }
                if (overloadFlags != 0L) {
                    // Overloaded sets 0x8000000 and 549755813888; otherwise it sets 0x4000000 and
                    // 274877906944. These keep the branch record consistent with the second-pass
                    // re-read, which repeats this marking.
                    if (overloaded) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 549755813888L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 274877906944L;
                    }
                }
                // Overloaded picks R.string.go_to_reset_screen as the hint and
                // R.string.over_loaded as the title. Otherwise it picks
                // R.string.allow_unit_to_cool_and_reset and R.string.heat_overload.
                overloadHintText = batteryText.getResources()
                        .getString(overloaded ? R.string.go_to_reset_screen
                        : R.string.allow_unit_to_cool_and_reset);
                if (overloaded) {
                    overloadTitleText = batteryLabel.getResources().getString(R.string.over_loaded);
                } else {
                    overloadTitleText = batteryLabel.getResources().getString(R.string.heat_overload);
                }
            } else {
                overloadTitleText = null;
                overloadedField = null;
                overloaded = false;
                overloadHintText = null;
            }
            // Slot 14 feeds the switch's checked state. A null field leaves the switch unchecked.
            if ((dirtyFlags & 0xa04000L) != 0L) {
                ObservableBoolean readyField;
                if (viewModel != null) {
                    readyField = viewModel.getAcOutputFlag();
                } else {
                    readyField = null;
                }
                updateRegistration(14, readyField);
                if (readyField != null) {
                    readyToUse = readyField.get();
                } else {
                    readyToUse = false;
                }
            } else {
                readyToUse = false;
            }
            // Slot 15 is inverted into acOutputOff, which shows mPowerBarsSection when the output
            // flag reads false.
            if ((dirtyFlags & 0xa08000L) != 0L) {
                ObservableBoolean acOutputField;
                if (viewModel != null) {
                    acOutputField = viewModel.getAcOutputFlag();
                } else {
                    acOutputField = null;
                }
                updateRegistration(15, acOutputField);
                // A null field counts as false, so acOutputOff becomes true and the power bars
                // section is shown.
                acOutputOff = !(acOutputField != null ? acOutputField.get() : false);
            } else {
                acOutputOff = false;
            }
            // 0xa22800 combines slots 11 (overload), 13 (charger connected) and 17 (sections
            // hidden) with the refresh bits, because section visibility depends on all three.
            long sectionsHiddenFlags = dirtyFlags & 0xa22800L;
            if (sectionsHiddenFlags != 0L) {
                ObservableBoolean sectionsHiddenField;
                if (viewModel != null) {
                    sectionsHiddenField = viewModel.getSectionsHidden();
                } else {
                    sectionsHiddenField = null;
                }
                updateRegistration(17, sectionsHiddenField);
                // A null field counts as not hidden, so sectionsShown becomes true.
                sectionsShown = !(sectionsHiddenField != null ? sectionsHiddenField.get() : false);
                if (sectionsHiddenFlags != 0L) {
                    // Shown sets 0x20000000 and 562949953421312 (0x2000000000000). Either one
                    // triggers the second-pass read of the charger-connected flag under mask
                    // 0x2000020000000.
                    if (sectionsShown) {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 562949953421312L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 281474976710656L;
                    }
                }
            } else {
                sectionsShown = false;
            }
            // Error text on slot 19. It is written into thirdText, which also takes the
            // supply-fault colour.
            if ((0xa80000L & dirtyFlags) != 0L) {
                ObservableField<String> errorField;
                if (viewModel != null) {
                    errorField = viewModel.getErrorText();
                } else {
                    errorField = null;
                }
                updateRegistration(19, errorField);
                if (errorField != null) {
                    errorText = errorField.get();
                } else {
                    errorText = null;
                }
            } else {
                errorText = null;
            }
            // 0xb00000 is slot 20 plus the refresh bits. Both labels are formatted from the same
            // wattage with R.string.wattage_format; a null field formats 0.
            if ((dirtyFlags & 0xb00000L) != 0L) {
                ObservableInt wattageField;
                if (viewModel != null) {
                    wattageField = viewModel.getWattage();
                } else {
                    wattageField = null;
                }
                updateRegistration(20, wattageField);
                int wattage;
                if (wattageField != null) {
                    wattage = wattageField.get();
                } else {
                    wattage = 0;
                }
                inputWattsText = mWattsInputLabel.getResources()
                        .getString(R.string.wattage_format, Integer.valueOf(wattage));
                outputWattsText = mWattsOutputLabel.getResources()
                        .getString(R.string.wattage_format, Integer.valueOf(wattage));
            } else {
                inputWattsText = null;
                outputWattsText = null;
            }
        } else {
            // No low bit was set, so every value takes its default. None of them is written,
            // because each write below is guarded by a mask that is clear.
            pauseRunnable = null;
            overloadHintText = null;
            connected = false;
            settingsRunnable = null;
            readyToUse = false;
            overloadTitleText = null;
            detailsRunnable = null;
            anyFaultAlert = false;
            inputWattsLabel = null;
            checkedListener = null;
            chargingTimeText = null;
            slotRunnable = null;
            thirdTextColor = 0;
            errorText = null;
            notLowCapacity = false;
            lowCapacityAlert = false;
            notLowCapacityAlert = false;
            batteryLowAlertField = null;
            batteryLowAlert = false;
            telemetryData = null;
            noSupplyFault = false;
            inputWattsText = null;
            outputWattsText = null;
            inputActiveField = null;
            socPercentage = 0;
            inputActive = false;
            lowCapacity = false;
            blinkWhileCharging = false;
            spinnerField = null;
            spinner = false;
            acOutputOff = false;
            overloaded = false;
            powerPercentage = 0;
            overloadedField = null;
            sectionsShown = false;
            timeRemainingText = null;
            timeLeftTextSize = 0.0F;
            statusText = null;
        }

        // second pass: read values that flags set above now depend on
        boolean inputIdle;
        // Second pass. When sections are shown, 0x20000000 is set and this block reads the
        // charger-connected flag, even if slot 13 was clean. inputIdle becomes its negation. When
        // sections are hidden, only 0x10000000 is set, the block is skipped and inputIdle stays
        // false.
        if ((dirtyFlags & 0x2000020000000L) != 0L) {
            if (viewModel != null) {
                telemetryData = viewModel.getTelemetryData();
            }
            // Prefers the telemetry model's current observable. The earlier field is used only
            // when telemetryData is null, and slot 13 is registered again either way.
            ObservableBoolean inputActiveObservable = telemetryData != null ? telemetryData.getChargerConnected() : inputActiveField;
            updateRegistration(13, inputActiveObservable);
            if (inputActiveObservable != null) {
                inputActive = inputActiveObservable.get();
            }
            if ((dirtyFlags & 0x20000000L) != 0L) {
                inputIdle = !inputActive;
            } else {
                inputIdle = false;
            }
        } else {
            inputIdle = false;
        }
        // Runs only when connected. Example: a property-27 change alone (0x400000) misses the
        // low-voltage mask 0xa00008, so batteryLowAlert was left false. If the slot reports
        // connected, this block reads the real flag for containerVisible.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            ObservableBoolean batteryLowObservable = viewModel != null ? viewModel.getLowVoltageFlag() : batteryLowAlertField;
            updateRegistration(3, batteryLowObservable);
            if (batteryLowObservable != null) {
                batteryLowAlert = batteryLowObservable.get();
            }
            // Branch bits are re-marked only when the low-voltage group itself was dirty, matching
            // the marking done at its first read.
            if ((dirtyFlags & 0xa00008L) != 0L) {
                dirtyFlags |= batteryLowAlert ? 35184372088832L : 17592186044416L;
            }
        }
        // 0x840480000000 gathers four branch bits: low-capacity alert true, supply fault present,
        // capacity low, and any fault flagged. Each means a visibility falls back to spinner.
        // Example: slot 7 alone (0x80) leaves spinner defaulted false. Low capacity sets
        // 0x40000000000, so this block reads the real blink-enabled flag.
        if ((dirtyFlags & 0x840480000000L) != 0L) {
            ObservableBoolean spinnerObservable = viewModel != null ? viewModel.getBlinkEnabled() : spinnerField;
            updateRegistration(8, spinnerObservable);
            if (spinnerObservable != null) {
                spinner = spinnerObservable.get();
            }
        }
        // Hidden sections force both inputIdle and inputActiveShown to false, whatever the charger
        // state.
        long sectionFlags = dirtyFlags & 0xa22800L;
        boolean inputActiveShown;
        if (sectionFlags != 0L) {
            if (!sectionsShown) {
                inputIdle = false;
            }
            if (sectionsShown) {
                inputActiveShown = inputActive;
            } else {
                inputActiveShown = false;
            }
            if (sectionFlags != 0L) {
                // inputIdle true sets 2199023255552 (0x20000000000); inputActiveShown true sets
                // 137438953472 (0x2000000000). Either one triggers the overload re-read under mask
                // 0x22000000000.
                dirtyFlags |= inputIdle ? 2199023255552L : 1099511627776L;
            }
            if ((dirtyFlags & 0xa22800L) != 0L) {
                dirtyFlags |= inputActiveShown ? 137438953472L : 68719476736L;
            }
        } else {
            inputIdle = false;
            inputActiveShown = false;
        }
        boolean timeLeftVisible;
        // The time-left label shows only while the low-capacity alert is true and spinner is on.
        // In every other case it is hidden.
        if ((dirtyFlags & 0xa40100L) != 0L && lowCapacityAlert) {
            timeLeftVisible = spinner;
        } else {
            timeLeftVisible = false;
        }
        // The container shows only when connected and the low-voltage flag is set. Disconnected or
        // a clear flag makes it gone.
        boolean containerVisible = (dirtyFlags & 0xe00028L) != 0L ? !connected ? false : batteryLowAlert : false;
        // thirdText shows whenever no supply fault is flagged. During a fault it follows spinner.
        boolean thirdTextVisible = (dirtyFlags & 0xa00110L) != 0L ? noSupplyFault ? true : spinner : false;
        boolean batteryHeaderVisible;
        if ((dirtyFlags & 0xa00180L) != 0L) {
            // The battery header shows whenever capacity is not low. When capacity is low it
            // follows spinner.
            batteryHeaderVisible = notLowCapacity ? true : spinner;
        } else {
            batteryHeaderVisible = false;
        }
        boolean batteryLabelVisible;
        if ((dirtyFlags & 0xa00140L) != 0L) {
            // The battery label shows only when a fault is flagged and spinner is on.
            batteryLabelVisible = anyFaultAlert ? spinner : false;
        } else {
            batteryLabelVisible = false;
        }
        boolean notOverloaded;
        // Example: slot 13 alone (0x2000) runs the sections group, but the overload group's mask
        // 0xa00800 misses it, so overloaded was defaulted false. With sections shown, exactly one
        // of inputIdle and inputActiveShown is true, so this block reads the actual overload flag
        // before either section's visibility is decided.
        if ((dirtyFlags & 0x22000000000L) != 0L) {
            ObservableBoolean overloadedObservable = viewModel != null ? viewModel.getOverloadFlag() : overloadedField;
            updateRegistration(11, overloadedObservable);
            if (overloadedObservable != null) {
                overloaded = overloadedObservable.get();
            }
            if ((dirtyFlags & 0xa00800L) != 0L) {
                if (overloaded) {
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 549755813888L;
                } else {
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 274877906944L;
                }
            }
            notOverloaded = !overloaded;
        } else {
            notOverloaded = false;
        }
        boolean sectionsChanged = (dirtyFlags & 0xa22800L) != 0L;
        boolean inputSectionVisible;
        boolean overloadSectionVisible;
        if (sectionsChanged) {
            // mOverloadSection shows when sections are shown, the charger is connected and there
            // is no overload. mInputSection shows when sections are shown, the charger is not
            // connected and there is no overload.
            overloadSectionVisible = inputActiveShown ? notOverloaded : false;
            inputSectionVisible = inputIdle ? notOverloaded : false;
        } else {
            inputSectionVisible = false;
            overloadSectionVisible = false;
        }

        // Runs only on a full refresh. It styles hintText with a string array and the accent
        // colour, converted to a drawable.
        if ((dirtyFlags & 0x800000L) != 0L) {
            TextView view = hintText;
            ViewBindingsKt.styleText(view,
                    view.getResources().getStringArray(R.array.dashboard_powerbank_color),
                    Converters.convertColorToDrawable(getColorFromResource(hintText, R.color.colorAccent)));
        }
        // 0xe00020 covers the slot bit, the property-27 bit and the refresh bits. The connection
        // state enables the switch and the action button and shows or hides both watt labels.
        if ((dirtyFlags & 0xe00020L) != 0L) {
            this.generatorSwitch.setEnabled(connected);
            ViewBindingsKt.setVisibleOrHidden(this.mWattsOutputLabel, connected);
            ViewBindingsKt.setVisibleOrHidden(this.mWattsInputLabel, connected);
            this.actionButton.setEnabled(connected);
        }
        // The switch's checked state mirrors the flag read on slot 14.
        if ((0xa04000L & dirtyFlags) != 0L) {
            this.generatorSwitch.setChecked(readyToUse);
        }
        // Callbacks built above are installed here. Null values, from a null model, clear the
        // switch listener and the four click handlers.
        if ((0xa00000L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.generatorSwitch, checkedListener, null);
            ViewBindingAdapter.setOnClick(this.mChargeSection, settingsRunnable);
            ViewBindingAdapter.setOnClick(this.mBatteryIcon, pauseRunnable);
            ViewBindingAdapter.setOnClick(this.actionButton, detailsRunnable);
            ViewBindingAdapter.setOnClick(this.container, slotRunnable);
        }
        // Each write uses the same mask that computed its value. A value left at its default
        // because its group was clean is never written over the view's current state.
        if ((dirtyFlags & 0xa00001L) != 0L) {
            TextViewBindingAdapter.setText(this.value, chargingTimeText);
        }
        if ((0xa00004L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subCaption, inputWattsLabel);
        }
        // Both overload strings come from the same overloaded branch, so hint and title always
        // change together.
        if ((dirtyFlags & 0xa00800L) != 0L) {
            TextViewBindingAdapter.setText(this.batteryText, overloadHintText);
            TextViewBindingAdapter.setText(this.batteryLabel, overloadTitleText);
        }
        // batteryLabel visibility, computed from anyFaultAlert and spinner under the same mask
        // 0xa00140.
        if ((dirtyFlags & 0xa00140L) != 0L) {
            ViewBindingsKt.setVisibleOrHidden(this.batteryLabel, batteryLabelVisible);
        }
        if ((0xa01000L & dirtyFlags) != 0L) {
            this.powerBars.setProgress(powerPercentage);
        }
        // Shows the power bars section only while acOutputOff is true.
        if ((0xa08000L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setVisibleOrGone(this.mPowerBarsSection, acOutputOff);
        }
        if ((0xa00002L & dirtyFlags) != 0L) {
            // Battery view inputs are each written under their own slot mask, so a change to one
            // leaves the others untouched.
            BatteryViewKt.setBlinkWhileCharging(this.mBatteryView, blinkWhileCharging);
        }
        if ((0xa00100L & dirtyFlags) != 0L) {
            this.mBatteryView.setBlinkingEnable(spinner);
        }
        if ((0xa02000L & dirtyFlags) != 0L) {
            BatteryViewKt.setCharging(this.mBatteryView, inputActive);
        }
        if ((0xa00080L & dirtyFlags) != 0L) {
            BatteryViewKt.setLowCapacity(this.mBatteryView, lowCapacity);
        }
        if ((0xa00400L & dirtyFlags) != 0L) {
            this.mBatteryView.setProgress(socPercentage);
        }
        if ((0xb00000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mWattsOutputLabel, outputWattsText);
            TextViewBindingAdapter.setText(this.mWattsInputLabel, inputWattsText);
        }
        // Both section visibilities are written together under 0xa22800, because both derive from
        // the same three flags.
        if (sectionsChanged) {
            ViewBindingAdapter.setVisibleOrGone(this.mInputSection, inputSectionVisible);
            ViewBindingAdapter.setVisibleOrGone(this.mOverloadSection, overloadSectionVisible);
        }
        // The charge section is visible exactly while any fault is flagged.
        if ((0xa00040L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setVisibleOrGone(this.mChargeSection, anyFaultAlert);
        }
        if ((dirtyFlags & 0xa00180L) != 0L) {
            ViewBindingAdapter.setVisibleOrGone(this.mBatteryHeaderLabel, batteryHeaderVisible);
        }
        if ((0xa10000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mBatteryHeaderLabel, statusText);
        }
        // Uses 0xa40100, the mask that makes timeLeftVisible depend on both slot 18 and spinner.
        if ((dirtyFlags & 0xa40100L) != 0L) {
            ViewBindingsKt.setVisibleOrHidden(this.mTimeLeftLabel, timeLeftVisible);
        }
        // The size is written only under the mask that resolved it at the low-voltage read, so the
        // 0 default is never applied.
        if ((dirtyFlags & 0xa00008L) != 0L) {
            TextViewBindingAdapter.setTextSize(this.mTimeLeftLabel, timeLeftTextSize);
        }
        // The footer shows while the low-capacity alert is false. Its text comes separately from
        // the remaining-time field on slot 9.
        if ((0xa40000L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setVisibleOrGone(this.footerText, notLowCapacityAlert);
        }
        if ((0xa00200L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.footerText, timeRemainingText);
        }
        // thirdText takes visibility from the supply-fault branch, text from slot 19 and colour
        // from slot 4, each under its own mask.
        if ((dirtyFlags & 0xa00110L) != 0L) {
            ViewBindingsKt.setVisibleOrHidden(this.thirdText, thirdTextVisible);
        }
        if ((0xa80000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.thirdText, errorText);
        }
        if ((dirtyFlags & 0xa00010L) != 0L) {
            this.thirdText.setTextColor(thirdTextColor);
        }
        // The container is written whenever connection, property 27, low voltage or a refresh bit
        // changed.
        if ((dirtyFlags & 0xe00028L) != 0L) {
            ViewBindingAdapter.setVisibleOrGone(this.container, containerVisible);
        }
    }
    // callback impls
    public static class PowerCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * The model that checked-state changes are forwarded to, set by bind.
         */
        private app.ui2.PowerBankViewModel2 value;
        /**
         * Passes the button and its new checked state to onOutputToggled. executeBindings installs
         * this listener only when bind returned it, which needs a non-null model.
         */
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onOutputToggled(arg0, arg1); 
        }

        /**
         * Stores the model and returns this, or null when the model is null. The result can go
         * straight to setListeners, and a null model then removes the listener.
         */
        public PowerCheckedListener bind(app.ui2.PowerBankViewModel2 value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }
    /**
     * Click handler installed on mChargeSection; run calls navigateToSettings on the bound model.
     * bind returns null for a null model, which clears the handler.
     */
    public static class VoidViewModelRunnableT implements java.lang.Runnable{
        private app.ui2.PowerBankViewModel2 value;
        @Override
        public void run() {
            this.value.navigateToSettings(); 
        }

        public VoidViewModelRunnableT bind(app.ui2.PowerBankViewModel2 value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }
    /**
     * Click handler installed on mBatteryIcon; run calls onPause on the bound model, with the same
     * null rule in bind.
     */
    public static class VoidViewModelRunnableN implements java.lang.Runnable{
        private app.ui2.PowerBankViewModel2 value;
        @Override
        public void run() {
            this.value.onPause(); 
        }

        public VoidViewModelRunnableN bind(app.ui2.PowerBankViewModel2 value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }
    /**
     * Click handler installed on actionButton; run calls navigateToDetails on the bound model.
     */
    public static class VoidViewModelRunnableU implements java.lang.Runnable{
        private app.ui2.PowerBankViewModel2 value;
        @Override
        public void run() {
            this.value.navigateToDetails(); 
        }

        public VoidViewModelRunnableU bind(app.ui2.PowerBankViewModel2 value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }
    /**
     * Click handler installed on container; run calls navigateToSlot on the bound model. The
     * container is visible only while connected with the low-voltage flag set.
     */
    public static class VoidViewModelRunnableV implements java.lang.Runnable{
        private app.ui2.PowerBankViewModel2 value;
        @Override
        public void run() {
            this.value.navigateToSlot(); 
        }

        public VoidViewModelRunnableV bind(app.ui2.PowerBankViewModel2 value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }
}
