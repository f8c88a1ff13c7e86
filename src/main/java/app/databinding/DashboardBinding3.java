/*
 * Keeps a dashboard view hierarchy in step with a PowerBankViewModel: it maps the inflated views,
 * watches sixteen observable properties of the model, and pushes their values into text,
 * visibility, alpha, enabled state, the pager page and click listeners. Changes arrive through
 * setPagerState or onFieldChange. Both only set bits in a shared dirty mask under the binding's
 * lock and then request a rebind. executeBindings takes and clears that mask, reads the properties
 * whose bits are set or whose values a derived condition needs, registers each observable it reads
 * in its slot, and writes only the affected views. Seven small Runnable classes carry the model
 * into click handlers, and each is created at most once per binding and then reused.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.ble.model.ViewBindingsKt;
import app.ble.protocol.FaultCode;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding2.ViewBindingAdapter;
import app.ui2.BatteryPagerAdapter;
import app.ui2.PowerBankViewModel;
import app.ui2.ViewPagerKt;

/**
 * In mDirtyFlags, bits 0x1 through 0x8000 stand for observable slots 0 to 15, so slot n is bit
 * 1<<n. Bit 0x10000 means a new model and 0x20000 means invalidateAll, so a mask such as 0x30001
 * reads as "model replaced, everything invalidated, or slot 0 changed". executeBindings sets bits
 * from 0x40000 up only on its local copy of the mask. Each of those bits records which side of a
 * derived condition was taken, and later blocks test them to decide whether a further property
 * must be read.
 */
public class DashboardBinding3 extends PagerBinding  {

    /**
     * Null because no included layouts have to be bound by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id go through this table, and each entry maps an id to its slot in
        // the array mapBindings fills. Here that is slots 17 to 24, after the tagged views in
        // slots 0 to 16. This class passes those eight views to the superclass and never updates
        // them itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.timer_time_left_label_tv, 17);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.power_shutdown_time_bg, 18);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.timer_engine_shutdown_hour_label, 19);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.timer_engine_shutdown_minute_label, 20);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.goto_power_shutdown_btn, 21);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.dashboard_output_watts_overload_iv, 22);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.dashboard_output_watts_overload_subtitle_tv, 23);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.dashboard_output_watts_arrow_iv, 24);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ConstraintLayout powerLayout;
    @NonNull
    private final LinearLayout timerContainer;
    @NonNull
    private final AppCompatTextView timerLabelTv;
    /**
     * The numeric suffix of each mboundView field matches the slot in the bindings array the
     * constructor reads it from. Being private and final, each is assigned once in the
     * constructor.
     */
    @NonNull
    private final LinearLayout mboundView15;
    @NonNull
    private final AppCompatTextView mboundView16;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final ConstraintLayout mboundView6;
    @NonNull
    private final FrameLayout mboundView8;
    @NonNull
    private final AppCompatTextView mboundView9;
    // listeners
    @Nullable
    private DashboardBinding3.ConnectPrimaryRunnable mPagerStateConnectPrimaryAndroidViewViewOnClickListener;
    /**
     * Despite the showAbout in its name, this field holds an OpenSettingsRunnable, whose run calls
     * openSettings. It is attached to powerLayout. Like the other cached listener fields here, it
     * is created on the first rebind that has a non-null model, then reused, with setValue
     * swapping in the current model.
     */
    @Nullable
    private DashboardBinding3.OpenSettingsRunnable mPagerStateShowAboutAndroidViewViewOnClickListener;
    @Nullable
    private DashboardBinding3.ShowPrimaryRunnable mPagerStateShowPrimaryAndroidViewViewOnClickListener;
    @Nullable
    private DashboardBinding3.ConnectSecondaryRunnable mPagerStateConnectSecondaryAndroidViewViewOnClickListener;
    @Nullable
    private DashboardBinding3.SendInverterCommandRunnable mPagerStateSendInverterCommandAndroidViewViewOnClickListener;
    @Nullable
    private DashboardBinding3.SendSelectAllRunnable mPagerStateSendSelectAllAndroidViewViewOnClickListener;
    @Nullable
    private DashboardBinding3.ShowSecondaryRunnable mPagerStateShowSecondaryAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and fills a 25-slot array, placing tagged views by their tag index
     * and the rest through the id table. The private constructor then unpacks that array.
     */
    public DashboardBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DashboardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 16 as the number of observable slots, matching cases 0 to 15 in onFieldChange,
        // along with the views the superclass keeps. A view of another type at one of these slots
        // fails the cast with ClassCastException.
        super(bindingComponent, root, 16
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            );
        // Clears the layout tag that mapBindings matched on. Every view bound from slots 0 to 16
        // is cleared the same way below.
        this.faultTv.setTag(null);
        this.pager.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.powerLayout = (ConstraintLayout) bindings[10];
        this.powerLayout.setTag(null);
        this.timerContainer = (LinearLayout) bindings[13];
        this.timerContainer.setTag(null);
        this.timerLabelTv = (AppCompatTextView) bindings[14];
        this.timerLabelTv.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (AppCompatTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.primaryIv.setTag(null);
        this.actionBtn.setTag(null);
        this.titleTv.setTag(null);
        // Links root back to this binding, so the binding can be found from the root view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view. It also replaces
        // the all-ones starting value of mDirtyFlags with 0x20000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending observable bits are dropped. Nothing is
                // lost, because 0x20000 is part of every mask that guards a view write in
                // executeBindings, so every view is rewritten anyway.
                mDirtyFlags = 0x20000L;
        }
        // Schedules a pass instead of running executeBindings here, so several changes made before
        // it runs are handled in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending. With no included layouts, there are no child
            // bindings to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 96 is accepted, the same id setPagerState announces. Any other id
        // returns false and changes nothing, while a value that is not a PowerBankViewModel fails
        // the cast.
        if (96 == variableId) {
            setPagerState((PowerBankViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPagerState(@Nullable PowerBankViewModel PagerState) {
        // Stores the model in the superclass field. The views do not change until the scheduled
        // executeBindings runs. A null model is accepted and yields default values and null
        // listeners on the next pass.
        this.mPagerState = PagerState;
        synchronized(this) {
            // The same lock is held wherever mDirtyFlags is read or written, so this OR cannot be
            // lost while executeBindings swaps the mask out.
            mDirtyFlags |= 0x10000L;
        }
        // Tells listeners on this binding that variable 96 changed. The id must stay equal to the
        // one setVariable tests.
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observable was registered in through updateRegistration. The
        // cases must cover the same slot numbers executeBindings registers, or a change in that
        // slot goes unnoticed. Returning true makes the caller request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTimerActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelDetailVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelOverloadVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelPrimaryName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelPowerOn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelFlagEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelPowerEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeModelFaultCode((androidx.databinding.ObservableField<FaultCode>) object, fieldId);
            case 8 :
                return onChangeModelOutputWatts((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeModelPaused((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeModelAlive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeModelStandby((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeModelCount((androidx.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeModelSecondaryName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeModelPanelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // An unknown slot reports no change, so nothing is rebound.
        return false;
    }
    private boolean onChangeModelTimerActive(androidx.databinding.ObservableBoolean Model, int fieldId) {
        // Slot 0 sets bit 0x1. Only fieldId 0 counts, the id an observable reports when its whole
        // value is set; any other id returns false. Every handler below follows this pattern, with
        // slot n setting bit 1<<n.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDetailVisible(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOverloadVisible(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPrimaryName(androidx.databinding.ObservableField<java.lang.String> Model, int fieldId) {
        // The observable passed in is not read here; executeBindings fetches the value itself
        // later, so only the bit matters. Slot 3 maps to bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPowerOn(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlagEnabled(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPowerEnabled(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFaultCode(androidx.databinding.ObservableField<FaultCode> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOutputWatts(androidx.databinding.ObservableInt Model, int fieldId) {
        // Slot 8, bit 0x100. A changed wattage reaches only the 0x30100 block and its view write,
        // so only the text of mboundView9 is rebuilt.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPaused(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAlive(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStandby(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCount(androidx.databinding.ObservableInt Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecondaryName(androidx.databinding.ObservableField<java.lang.String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPanelVisible(androidx.databinding.ObservableBoolean Model, int fieldId) {
        // Slot 15 uses bit 0x8000, the last bit below the model bit 0x10000.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works in three stages: read the model properties the dirty bits call for, derive flags
        // from them, then write each view only when its mask matches. As a worked case, take dirty
        // 0x100 alone. Only the 0x30100 block reads getTotalPower, builds wattsText and sets the
        // text of mboundView9, and every other block is skipped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the mask under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass, instead of being cleared unseen.
            mDirtyFlags = 0;
        }
        // Read once, so every read in this pass uses the same model even if setPagerState runs
        // meanwhile.
        PowerBankViewModel pagerState = mPagerState;
        // These false, 0 and null defaults are the values that reach the views whenever the model,
        // an observable or its value is null.
        float secondaryAlpha = 0.0F;
        float primaryAlpha = 0.0F;
        boolean notPowerEnabled = false;
        boolean notPaused = false;
        boolean notOverloadVisible = false;
        boolean notAlive = false;
        boolean notPowerOn = false;
        boolean timerActive = false;
        boolean flagEnabled = false;
        boolean powerEnabled = false;
        boolean alive = false;
        boolean standby = false;
        boolean detailVisible = false;
        boolean panelVisible = false;
        int faultTextRes = 0;
        int outputWatts = 0;
        int count = 0;
        int titleColor = 0;
        java.lang.String genLabel = null;
        java.lang.String wattsText = null;
        java.lang.String title = null;
        java.lang.String primaryName = null;
        java.lang.String secondaryName = null;
        java.lang.String nameText = null;
        FaultCode faultCode = null;
        androidx.databinding.ObservableBoolean modelTimerActive = null;
        androidx.databinding.ObservableBoolean modelDetailVisible = null;
        androidx.databinding.ObservableBoolean modelOverloadVisible = null;
        androidx.databinding.ObservableField<java.lang.String> modelPrimaryName = null;
        androidx.databinding.ObservableBoolean modelPowerOn = null;
        androidx.databinding.ObservableBoolean modelFlagEnabled = null;
        androidx.databinding.ObservableBoolean modelPowerEnabled = null;
        androidx.databinding.ObservableField<FaultCode> modelFaultCode = null;
        androidx.databinding.ObservableInt modelOutputWatts = null;
        androidx.databinding.ObservableBoolean modelPaused = null;
        androidx.databinding.ObservableBoolean modelAlive = null;
        androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
        androidx.databinding.ObservableBoolean modelStandby = null;
        androidx.databinding.ObservableInt modelCount = null;
        androidx.databinding.ObservableField<java.lang.String> modelSecondaryName = null;
        androidx.databinding.ObservableBoolean modelPanelVisible = null;
        ViewPager.OnPageChangeListener pageChangeListener = null;
        BatteryPagerAdapter pagerAdapter = null;
        DashboardBinding3.ConnectPrimaryRunnable pagerStateConnectPrimaryRunnable = null;
        DashboardBinding3.OpenSettingsRunnable pagerStateShowAboutRunnable = null;
        DashboardBinding3.ShowPrimaryRunnable pagerStateShowPrimaryRunnable = null;
        DashboardBinding3.ConnectSecondaryRunnable pagerStateConnectSecondaryRunnable = null;
        DashboardBinding3.SendInverterCommandRunnable pagerStateSendInverterCommandRunnable = null;
        DashboardBinding3.SendSelectAllRunnable pagerStateSendSelectAllRunnable = null;
        DashboardBinding3.ShowSecondaryRunnable pagerStateShowSecondaryRunnable = null;

        // First batch: any of the 18 stored bits enters it, and each inner block narrows the test
        // to the slots it needs.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // Listeners, adapter and page listener depend only on which model is set, so they are
            // read only for a new model or a full invalidation. With a null model they all stay
            // null, and null is what the 0x30000 block passes to the views.
            if ((dirtyFlags & 0x30000L) != 0) {

                // Each ternary creates its Runnable on first use and keeps it in the field.
                // setValue then stores this model and returns that same instance.
                if (pagerState != null) {
                        // read pagerState::connectPrimary
                        pagerStateConnectPrimaryRunnable 
                            = (mPagerStateConnectPrimaryAndroidViewViewOnClickListener == null ? (mPagerStateConnectPrimaryAndroidViewViewOnClickListener = new DashboardBinding3.ConnectPrimaryRunnable()) : mPagerStateConnectPrimaryAndroidViewViewOnClickListener)
                            .setValue(pagerState);

                        // read pagerState::showAbout
                        pagerStateShowAboutRunnable 
                            = (mPagerStateShowAboutAndroidViewViewOnClickListener == null ? (mPagerStateShowAboutAndroidViewViewOnClickListener = new DashboardBinding3.OpenSettingsRunnable()) : mPagerStateShowAboutAndroidViewViewOnClickListener)
                            .setValue(pagerState);

                        // read pagerState.inverterStateMap
                        pagerAdapter = pagerState.getInverterStateMap();

                        // read pagerState::showPrimary
                        pagerStateShowPrimaryRunnable 
                            = (mPagerStateShowPrimaryAndroidViewViewOnClickListener == null ? (mPagerStateShowPrimaryAndroidViewViewOnClickListener = new DashboardBinding3.ShowPrimaryRunnable()) : mPagerStateShowPrimaryAndroidViewViewOnClickListener)
                            .setValue(pagerState);

                        // read pagerState::connectSecondary
                        pagerStateConnectSecondaryRunnable 
                            = (mPagerStateConnectSecondaryAndroidViewViewOnClickListener == null ? (mPagerStateConnectSecondaryAndroidViewViewOnClickListener = new DashboardBinding3.ConnectSecondaryRunnable()) : mPagerStateConnectSecondaryAndroidViewViewOnClickListener)
                            .setValue(pagerState);

                        // read pagerState::sendInverterCommand
                        pagerStateSendInverterCommandRunnable 
                            = (mPagerStateSendInverterCommandAndroidViewViewOnClickListener == null ? (mPagerStateSendInverterCommandAndroidViewViewOnClickListener = new DashboardBinding3.SendInverterCommandRunnable()) : mPagerStateSendInverterCommandAndroidViewViewOnClickListener)
                            .setValue(pagerState);

                        // read pagerState.editPageChangeListener
                        pageChangeListener = pagerState.getPageChangeListener();

                        // read pagerState::sendSelectAll
                        pagerStateSendSelectAllRunnable 
                            = (mPagerStateSendSelectAllAndroidViewViewOnClickListener == null ? (mPagerStateSendSelectAllAndroidViewViewOnClickListener = new DashboardBinding3.SendSelectAllRunnable()) : mPagerStateSendSelectAllAndroidViewViewOnClickListener)
                            .setValue(pagerState);

                        // read pagerState::showSecondary
                        pagerStateShowSecondaryRunnable 
                            = (mPagerStateShowSecondaryAndroidViewViewOnClickListener == null ? (mPagerStateShowSecondaryAndroidViewViewOnClickListener = new DashboardBinding3.ShowSecondaryRunnable()) : mPagerStateShowSecondaryAndroidViewViewOnClickListener)
                            .setValue(pagerState);
                }
            }
            // Enters for the model, an invalidation, slot 0 or either name slot. The name slots
            // are included because nameText needs timerActive to choose between the two names.
            if ((dirtyFlags & 0x34009L) != 0) {
                    if (pagerState != null) {
                        // read pagerState.timerActive
                        modelTimerActive = pagerState.getPagerFirstPage();
                    }
                // Registers the observable in slot 0, so its changes come back as onFieldChange(0,
                // ...). A null observable clears the slot instead.
                updateRegistration(0, modelTimerActive);


                if (modelTimerActive != null) {
                    // read pagerState.timerActive.get()
                    timerActive = modelTimerActive.get();
                }
                // Records which name is needed: 0x2000000 when timerActive is true, so primaryName
                // is read later, and 0x1000000 when it is false, so secondaryName is read. The
                // other name is neither read nor registered in this pass.
                if((dirtyFlags & 0x34009L) != 0) {
                    if(timerActive) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x30001L) != 0) {
                    if(timerActive) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                if ((dirtyFlags & 0x30001L) != 0) {
                        // Worked values: timerActive true gives primaryIv alpha 1.0, mboundView3
                        // alpha 0.2 and the gen_one label. False gives 0.2, 1.0 and gen_two.
                        primaryAlpha = timerActive ? 1.0F : 0.2F;
                        genLabel = timerActive ? mboundView2.getResources().getString(com.vallerix.gencontrol.R.string.gen_one) : mboundView2.getResources().getString(com.vallerix.gencontrol.R.string.gen_two);
                        secondaryAlpha = timerActive ? 0.2F : 1.0F;
                }
            }
            // Slot 2 is read when it, timerActive, powerOn or flagEnabled changed, because all
            // four feed primaryIdle, showPrimaryPrompt and the visibility of timerContainer.
            if ((dirtyFlags & 0x30035L) != 0) {
                    if (pagerState != null) {
                        // read pagerState.overloadVisible
                        modelOverloadVisible = pagerState.getPrimaryReady();
                    }
                updateRegistration(2, modelOverloadVisible);


                // read !pagerState.overloadVisible.get()
                notOverloadVisible = !(modelOverloadVisible != null ? modelOverloadVisible.get() : false);
                // 0x800000000 marks notOverloadVisible as true. It is one of the two bits in the
                // later 0x880000000 test that make powerOn worth reading, since primaryIdle looks
                // at powerOn only in that case.
                if((dirtyFlags & 0x30035L) != 0) {
                    if(notOverloadVisible) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
            }
            // flagEnabled is read here when slot 5, slot 15, the model or an invalidation is
            // dirty. Its true bit, 0x2000000000, later gates the read of panelVisible.
            if ((dirtyFlags & 0x38020L) != 0) {
                    if (pagerState != null) {
                        // read pagerState.flagEnabled
                        modelFlagEnabled = pagerState.getPrimaryOn();
                    }
                updateRegistration(5, modelFlagEnabled);


                if (modelFlagEnabled != null) {
                    // read pagerState.flagEnabled.get()
                    flagEnabled = modelFlagEnabled.get();
                }
                if((dirtyFlags & 0x38020L) != 0) {
                    if(flagEnabled) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
            }
            // One read of slot 6 serves two outputs: the title colour, which depends on it alone,
            // and titleVisible, which may also need detailVisible.
            if ((dirtyFlags & 0x30042L) != 0) {
                    if (pagerState != null) {
                        // read pagerState.powerEnabled
                        modelPowerEnabled = pagerState.getShowWarning();
                    }
                updateRegistration(6, modelPowerEnabled);


                if (modelPowerEnabled != null) {
                    // read pagerState.powerEnabled.get()
                    powerEnabled = modelPowerEnabled.get();
                }
                if((dirtyFlags & 0x30040L) != 0) {
                    if(powerEnabled) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x30040L) != 0) {
                        // Resolves the colour in the context of titleTv: gaugeGradientRed when
                        // powerEnabled is true, black otherwise.
                        titleColor = getColorFromResource(titleTv, powerEnabled ? com.vallerix.gencontrol.R.color.gaugeGradientRed : com.vallerix.gencontrol.R.color.black);
                }
                notPowerEnabled = !powerEnabled;
                // notPowerEnabled false sets 0x40000000000, one of the bits in the 0x240000000000
                // test. Only in that case does titleVisible depend on detailVisible.
                if((dirtyFlags & 0x30042L) != 0) {
                    if(notPowerEnabled) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
            }
            // Slot 7 yields a FaultCode, which is unwrapped to the string resource id that faultTv
            // shows.
            if ((dirtyFlags & 0x30080L) != 0) {
                    if (pagerState != null) {
                        // read pagerState.faultCode
                        modelFaultCode = pagerState.getInverterError();
                    }
                updateRegistration(7, modelFaultCode);


                if (modelFaultCode != null) {
                    // read pagerState.faultCode.get()
                    faultCode = modelFaultCode.get();
                }
                // faultTextRes keeps its 0 default when the model, the observable or the FaultCode
                // is null. Otherwise it takes the value of getTextRes.
                if (faultCode != null) {
                    // read pagerState.faultCode.get().textRes
                    faultTextRes = faultCode.getTextRes();
                }
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                    if (pagerState != null) {
                        // read pagerState.outputWatts
                        modelOutputWatts = pagerState.getTotalPower();
                    }
                updateRegistration(8, modelOutputWatts);


                if (modelOutputWatts != null) {
                    // read pagerState.outputWatts.get()
                    outputWatts = modelOutputWatts.get();
                }
                // outputWatts is boxed for getString, which fills it into the wattage_format
                // resource. A null model or observable formats 0.
                wattsText = mboundView9.getResources().getString(com.vallerix.gencontrol.R.string.wattage_format, Integer.valueOf(outputWatts));
            }
            // Slot 9 is read when it or another input to secondaryIdle, showSecondaryPrompt or
            // secondaryPromptVisible changed: timerActive, powerOn and flagEnabled.
            if ((dirtyFlags & 0x30231L) != 0) {
                    if (pagerState != null) {
                        // read pagerState.paused
                        modelPaused = pagerState.getSecondaryReady();
                    }
                updateRegistration(9, modelPaused);


                // read !pagerState.paused.get()
                notPaused = !(modelPaused != null ? modelPaused.get() : false);
                // 0x80000000 marks notPaused as true, the second bit that makes powerOn worth
                // reading.
                if((dirtyFlags & 0x30231L) != 0) {
                    if(notPaused) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
            }
            // Slot 10 sets the visibility of powerLayout and mboundView8 as opposites. Together
            // with detailVisible, it also decides whether faultTv is visible.
            if ((dirtyFlags & 0x30402L) != 0) {
                    if (pagerState != null) {
                        // read pagerState.alive
                        modelAlive = pagerState.getHasWarning();
                    }
                updateRegistration(10, modelAlive);


                if (modelAlive != null) {
                    // read pagerState.alive.get()
                    alive = modelAlive.get();
                }
                // 0x200000000000 for true marks that faultVisible will need detailVisible.
                if((dirtyFlags & 0x30402L) != 0) {
                    if(alive) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }
                // notAlive is needed only for the two visibility writes, which use the narrower
                // 0x30400 mask.
                if ((dirtyFlags & 0x30400L) != 0) {
                        notAlive = !alive;
                }
            }
            // Only the title text comes from slot 11; its colour and visibility come from slot 6
            // and slot 1.
            if ((dirtyFlags & 0x30800L) != 0) {
                    if (pagerState != null) {
                        // read pagerState.title
                        modelTitle = pagerState.getTotalPowerText();
                    }
                updateRegistration(11, modelTitle);


                if (modelTitle != null) {
                    // read pagerState.title.get()
                    title = modelTitle.get();
                }
            }
            // The boolean from slot 12 becomes the enabled state of actionBtn. A null model or
            // observable leaves it false, so the button is disabled.
            if ((dirtyFlags & 0x31000L) != 0) {
                    if (pagerState != null) {
                        // read pagerState.standby
                        modelStandby = pagerState.getHasError();
                    }
                updateRegistration(12, modelStandby);


                if (modelStandby != null) {
                    // read pagerState.standby.get()
                    standby = modelStandby.get();
                }
            }
            // The int from slot 13 is the page the pager is moved to, with 0 as the default.
            if ((dirtyFlags & 0x32000L) != 0) {
                    if (pagerState != null) {
                        // read pagerState.count
                        modelCount = pagerState.getPageIndex();
                    }
                updateRegistration(13, modelCount);


                if (modelCount != null) {
                    // read pagerState.count.get()
                    count = modelCount.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x240000000000L) != 0) {
                // Second batch. detailVisible is read only when alive is true or notPowerEnabled
                // is false, the two cases where faultVisible or titleVisible actually use it.
                // Otherwise slot 1 is neither read nor registered in this pass.
                if (pagerState != null) {
                    // read pagerState.detailVisible
                    modelDetailVisible = pagerState.getBlinking();
                }
            updateRegistration(1, modelDetailVisible);


            if (modelDetailVisible != null) {
                // read pagerState.detailVisible.get()
                detailVisible = modelDetailVisible.get();
            }
        }
        if ((dirtyFlags & 0x880000000L) != 0) {
                // powerOn is read only when notPaused or notOverloadVisible is true, the cases
                // where secondaryIdle or primaryIdle looks at it. A missing model or observable
                // counts as off, so notPowerOn becomes true.
                if (pagerState != null) {
                    // read pagerState.powerOn
                    modelPowerOn = pagerState.isConnected();
                }
            updateRegistration(4, modelPowerOn);


            // read !pagerState.powerOn.get()
            notPowerOn = !(modelPowerOn != null ? modelPowerOn.get() : false);
        }

        // !paused && !powerOn
        boolean secondaryIdle = false;
        if ((dirtyFlags & 0x30231L) != 0) {
                // secondaryIdle is notPaused && notPowerOn. For example, paused false and powerOn
                // false give true and set 0x800000. That bit pulls timerActive in below and lets
                // notTimerActive be computed.
                secondaryIdle = notPaused ? notPowerOn : false;
            if((dirtyFlags & 0x30231L) != 0) {
                if(secondaryIdle) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }
        // !overloadVisible && !powerOn
        boolean primaryIdle = false;
        if ((dirtyFlags & 0x30035L) != 0) {
                // primaryIdle is notOverloadVisible && notPowerOn. A true value sets 0x80000, the
                // other bit that requires timerActive below.
                primaryIdle = notOverloadVisible ? notPowerOn : false;
            if((dirtyFlags & 0x30035L) != 0) {
                if(primaryIdle) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        boolean titleVisible = false;
        if ((dirtyFlags & 0x30042L) != 0) {
                // titleVisible is true when powerEnabled is false. When powerEnabled is true, the
                // title shows only if detailVisible is true.
                titleVisible = notPowerEnabled ? true : detailVisible;
        }
        // faultVisible is alive && detailVisible, evaluated only when slot 10 or slot 1 is dirty.
        boolean faultVisible = ((dirtyFlags & 0x30402L) != 0) ? (alive ? detailVisible : false) : false;

        boolean notTimerActive = false;
        // Reads timerActive again for passes where the first batch skipped it. Take dirty 0x10
        // alone, a powerOn change: the 0x34009 block does not run. But if overloadVisible is false
        // and powerOn is now false, primaryIdle sets 0x80000, and this block supplies timerActive
        // for showPrimaryPrompt.
        if ((dirtyFlags & 0x880000L) != 0) {
                if (pagerState != null) {
                    // read pagerState.timerActive
                    modelTimerActive = pagerState.getPagerFirstPage();
                }
            updateRegistration(0, modelTimerActive);


            if (modelTimerActive != null) {
                // read pagerState.timerActive.get()
                timerActive = modelTimerActive.get();
            }
            if((dirtyFlags & 0x34009L) != 0) {
                if(timerActive) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x30001L) != 0) {
                if(timerActive) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                    // notTimerActive matters only when secondaryIdle is true, where it becomes the
                    // second input to showSecondaryPrompt.
                    notTimerActive = !timerActive;
            }
        }
        boolean showPrimaryPrompt = false;
        if ((dirtyFlags & 0x30035L) != 0) {
                // showPrimaryPrompt is primaryIdle && timerActive. A true value sets 0x200000000,
                // so flagEnabled is read at the 0x20200000000 test.
                showPrimaryPrompt = primaryIdle ? timerActive : false;
            if((dirtyFlags & 0x30035L) != 0) {
                if(showPrimaryPrompt) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
        }
        boolean showSecondaryPrompt = false;
        if ((dirtyFlags & 0x30231L) != 0) {
                // showSecondaryPrompt is secondaryIdle && notTimerActive. A true value sets
                // 0x20000000000 for the same flagEnabled read.
                showSecondaryPrompt = secondaryIdle ? notTimerActive : false;
            if((dirtyFlags & 0x30231L) != 0) {
                if(showSecondaryPrompt) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }
        }
        // primaryName is read only when timerActive was true in the first batch, the case where
        // nameText shows it.
        if ((dirtyFlags & 0x2000000L) != 0) {
                if (pagerState != null) {
                    // read pagerState.primaryName
                    modelPrimaryName = pagerState.getPrimaryTime();
                }
            updateRegistration(3, modelPrimaryName);


            if (modelPrimaryName != null) {
                // read pagerState.primaryName.get()
                primaryName = modelPrimaryName.get();
            }
        }
        // A prompt may need flagEnabled even when slot 5 is clean. With dirty 0x1 alone, the
        // 0x38020 block skipped it, yet showPrimaryPrompt or showSecondaryPrompt can be true, so
        // flagEnabled is read here.
        if ((dirtyFlags & 0x20200000000L) != 0) {
                if (pagerState != null) {
                    // read pagerState.flagEnabled
                    modelFlagEnabled = pagerState.getPrimaryOn();
                }
            updateRegistration(5, modelFlagEnabled);


            if (modelFlagEnabled != null) {
                // read pagerState.flagEnabled.get()
                flagEnabled = modelFlagEnabled.get();
            }
            if((dirtyFlags & 0x38020L) != 0) {
                if(flagEnabled) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
        }
        // The secondary counterpart of the primaryName read, taken when timerActive was false.
        if ((dirtyFlags & 0x1000000L) != 0) {
                if (pagerState != null) {
                    // read pagerState.secondaryName
                    modelSecondaryName = pagerState.getSecondaryTime();
                }
            updateRegistration(14, modelSecondaryName);


            if (modelSecondaryName != null) {
                // read pagerState.secondaryName.get()
                secondaryName = modelSecondaryName.get();
            }
        }
        if ((dirtyFlags & 0x34009L) != 0) {
                // Worked case: timerActive true picks primaryName and false picks secondaryName.
                // The name left unread stays null but is never chosen.
                nameText = !timerActive ? secondaryName : primaryName;
        }
        // Each prompt is visible only when its mask is dirty and both its show flag and
        // flagEnabled are true. The matching view write below uses the same mask.
        boolean primaryPromptVisible = ((dirtyFlags & 0x30035L) != 0 && showPrimaryPrompt) ? flagEnabled : false;
        boolean secondaryPromptVisible = ((dirtyFlags & 0x30231L) != 0 && showSecondaryPrompt) ? flagEnabled : false;
        if ((dirtyFlags & 0x2000000000L) != 0) {
                // panelVisible is read only after flagEnabled was found true, because the next
                // step forces it to false in every other case.
                if (pagerState != null) {
                    // read pagerState.panelVisible
                    modelPanelVisible = pagerState.getAnyStopped();
                }
            updateRegistration(15, modelPanelVisible);


            if (modelPanelVisible != null) {
                // read pagerState.panelVisible.get()
                panelVisible = modelPanelVisible.get();
            }
        }
        // Leaves panelVisible as flagEnabled && panelVisible. When 0x38020 is clean, the value
        // goes unused, because the write to mboundView6 is skipped too.
        if ((dirtyFlags & 0x38020L) == 0 || !flagEnabled) {
                panelVisible = false;
        }
        // batch finished
        if ((dirtyFlags & 0x30402L) != 0) {
            // api target 1

            ViewBindingsKt.setVisibleOrHidden(this.faultTv, faultVisible);
        }
        // Sets the text from the resource id taken from the FaultCode. Text and visibility of
        // faultTv use separate masks, so either can change without the other.
        if ((dirtyFlags & 0x30080L) != 0) {
            // api target 1

            this.faultTv.setText(faultTextRes);
        }
        // Rewires everything that depends only on which model is set. With a null model, each of
        // these calls receives null.
        if ((dirtyFlags & 0x30000L) != 0) {
            // api target 1

            ViewPagerKt.addPageListener(this.pager, pageChangeListener);
            // The adapter is whatever getInverterStateMap returned for this model.
            this.pager.setAdapter(pagerAdapter);
            // Each call hands over one cached Runnable. powerLayout gets openSettings,
            // timerLabelTv and mboundView16 get connectPrimary and connectSecondary, mboundView3
            // and primaryIv get showSecondary and showPrimary, mboundView6 gets sendSelectAll, and
            // actionBtn gets sendInverterCommand.
            ViewBindingAdapter.setOnClickListener(this.powerLayout, pagerStateShowAboutRunnable);
            ViewBindingAdapter.setOnClickListener(this.timerLabelTv, pagerStateConnectPrimaryRunnable);
            ViewBindingAdapter.setOnClickListener(this.mboundView16, pagerStateConnectSecondaryRunnable);
            ViewBindingAdapter.setOnClickListener(this.mboundView3, pagerStateShowSecondaryRunnable);
            ViewBindingAdapter.setOnClickListener(this.mboundView6, pagerStateSendSelectAllRunnable);
            ViewBindingAdapter.setOnClickListener(this.primaryIv, pagerStateShowPrimaryRunnable);
            ViewBindingAdapter.setOnClickListener(this.actionBtn, pagerStateSendInverterCommandRunnable);
        }
        // This write comes after setAdapter in the same pass, so on a full rebind the pager has
        // its adapter before the page is set.
        if ((dirtyFlags & 0x32000L) != 0) {
            // api target 1

            ViewPagerKt.setCurrentPage(this.pager, count);
        }
        // Slot 10 swaps these two views: alive shows powerLayout, and otherwise mboundView8 is
        // shown.
        if ((dirtyFlags & 0x30400L) != 0) {
            // api target 1

            ViewBindingAdapter.setVisible(this.powerLayout, alive);
            ViewBindingAdapter.setVisible(this.mboundView8, notAlive);
        }
        // timerContainer is the primary prompt, shown when primaryPromptVisible is true.
        if ((dirtyFlags & 0x30035L) != 0) {
            // api target 1

            ViewBindingAdapter.setVisible(this.timerContainer, primaryPromptVisible);
        }
        // mboundView15 is the secondary prompt, shown when secondaryPromptVisible is true.
        if ((dirtyFlags & 0x30231L) != 0) {
            // api target 1

            ViewBindingAdapter.setVisible(this.mboundView15, secondaryPromptVisible);
        }
        // The label and both alphas change together whenever slot 0, the model or an invalidation
        // is dirty.
        if ((dirtyFlags & 0x30001L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView2, genLabel);
            // api target 11
            if(getBuildSdkInt() >= 11) {

                // The SDK check guards setAlpha, so below level 11 the alphas are not applied.
                this.mboundView3.setAlpha(secondaryAlpha);
                this.primaryIv.setAlpha(primaryAlpha);
            }
        }
        // Shows whichever name nameText picked for the current timerActive.
        if ((dirtyFlags & 0x34009L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView5, nameText);
        }
        // Visibility of mboundView6 follows panelVisible, already forced false when flagEnabled is
        // false.
        if ((dirtyFlags & 0x38020L) != 0) {
            // api target 1

            ViewBindingAdapter.setVisible(this.mboundView6, panelVisible);
        }
        // The formatted wattage replaces the text of mboundView9 only when slot 8 or the model
        // changed.
        if ((dirtyFlags & 0x30100L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView9, wattsText);
        }
        // Visibility of mboundView9 follows flagEnabled alone under mask 0x30020, separate from
        // its wattage text.
        if ((dirtyFlags & 0x30020L) != 0) {
            // api target 1

            ViewBindingsKt.setVisibleOrHidden(this.mboundView9, flagEnabled);
        }
        // The button is enabled exactly when the slot 12 value is true.
        if ((dirtyFlags & 0x31000L) != 0) {
            // api target 1

            this.actionBtn.setEnabled(standby);
        }
        // Visibility of titleTv, from powerEnabled and detailVisible.
        if ((dirtyFlags & 0x30042L) != 0) {
            // api target 1

            ViewBindingsKt.setVisibleOrHidden(this.titleTv, titleVisible);
        }
        // Text of titleTv, from slot 11.
        if ((dirtyFlags & 0x30800L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.titleTv, title);
        }
        // Colour of titleTv, resolved earlier from powerEnabled.
        if ((dirtyFlags & 0x30040L) != 0) {
            // api target 1

            this.titleTv.setTextColor(titleColor);
        }
    }
    // Listener Stub Implementations
    public static class ConnectPrimaryRunnable implements Runnable {
        /**
         * Holds the model that the next run acts on; each setValue replaces it.
         */
        private PowerBankViewModel value;
        public DashboardBinding3.ConnectPrimaryRunnable setValue(PowerBankViewModel value) {
            this.value = value;
            // Returning null for a null model means the binding passes null as the click listener,
            // rather than a Runnable with no model.
            return value == null ? null : this;
        }
        @Override
        public void run() {
            // Calls connectPrimary on the model from the last setValue. This one instance serves
            // every rebind of its binding.
            this.value.connectPrimary();
        }
    }
    /**
     * Same pattern as ConnectPrimaryRunnable; run calls connectSecondary, and the binding attaches
     * it to mboundView16.
     */
    public static class ConnectSecondaryRunnable implements Runnable {
        private PowerBankViewModel value;
        public DashboardBinding3.ConnectSecondaryRunnable setValue(PowerBankViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.connectSecondary();
        }
    }
    /**
     * Same pattern; run calls sendInverterCommand, and the binding attaches it to actionBtn.
     */
    public static class SendInverterCommandRunnable implements Runnable {
        private PowerBankViewModel value;
        public DashboardBinding3.SendInverterCommandRunnable setValue(PowerBankViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.sendInverterCommand();
        }
    }
    /**
     * Same pattern; run calls sendSelectAll, and the binding attaches it to mboundView6.
     */
    public static class SendSelectAllRunnable implements Runnable {
        private PowerBankViewModel value;
        public DashboardBinding3.SendSelectAllRunnable setValue(PowerBankViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.sendSelectAll();
        }
    }
    /**
     * Same pattern; run calls openSettings. It is kept in the listener field named for showAbout
     * and attached to powerLayout.
     */
    public static class OpenSettingsRunnable implements Runnable {
        private PowerBankViewModel value;
        public DashboardBinding3.OpenSettingsRunnable setValue(PowerBankViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.openSettings();
        }
    }
    /**
     * Same pattern; run calls showPrimary, and the binding attaches it to primaryIv.
     */
    public static class ShowPrimaryRunnable implements Runnable {
        private PowerBankViewModel value;
        public DashboardBinding3.ShowPrimaryRunnable setValue(PowerBankViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.showPrimary();
        }
    }
    /**
     * Same pattern; run calls showSecondary, and the binding attaches it to mboundView3.
     */
    public static class ShowSecondaryRunnable implements Runnable {
        private PowerBankViewModel value;
        public DashboardBinding3.ShowSecondaryRunnable setValue(PowerBankViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.showSecondary();
        }
    }
}
