/*
 * Binds a dashboard layout to a PowerBoxPresenter through Android data binding. The constructor
 * looks up the views, and setViewModel or setVariable store the presenter. Observable fields of
 * the presenter report changes through onFieldChange, and each change sets one bit in mDirtyFlags.
 * executeBindings takes and clears that mask under a lock, re-reads only the observables whose
 * bits are set, derives visibility, alpha, text and colour values, and writes them into the views.
 * Bits 0x1 to 0x10000 stand for the seventeen observed slots, 0x20000 for the presenter and
 * 0x40000 for a full rebind; executeBindings sets higher bits locally to record which branch of a
 * condition was taken, so later steps read only the inputs they need. Click handlers are small
 * Runnable holders that are reused across rebinds and re-pointed at the current presenter.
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

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding2.ViewBindingAdapter;
import app.ble.model.ViewBindingsKt;
import app.ui2.BatteryBayPagerAdapter;
import app.ui2.PowerBoxPresenter;
import app.ui2.ViewPagerKt;

import com.vallerix.gencontrol.views.ViewExtensionsKt;
import com.vallerix.generatorble.viewutils.GeneratorSwitchCompat;

public class DashboardBinding2 extends ParallelRunningBinding {

    /**
     * No included layouts are declared, so sIncludes stays null and is passed as such to
     * mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to binding slots 23 to 29 for views that carry no binding expression of
     * their own but are still handed to the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.timer_time_left_label_tv, 23);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.power_shutdown_time_bg, 24);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.timer_engine_shutdown_hour_label, 25);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.timer_engine_shutdown_minute_label, 26);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.goto_power_shutdown_btn, 27);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.dashboard_output_watts_arrow_iv, 28);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.dashboard_ac_power_separator, 29);
    }

    /**
     * Starts with every bit set; the constructor replaces it through invalidateAll before any
     * binding runs.
     */
    private long mDirtyFlags = -1;

    // views
    private final LinearLayout mRootLayout;
    /**
     * Views held only by this subclass; each is cast from its slot in the bindings array and has
     * its tag cleared in the constructor.
     */
    private final ConstraintLayout mOutputPanel;
    private final LinearLayout mAcPowerPanel;
    private final TextView mGenLabel;
    private final AppCompatTextView mPowerOnLabel;
    private final LinearLayout mBatteryPanel;
    private final AppCompatTextView mStatusLabel;
    private final ImageView mIndicatorImage;
    private final TextView mWattsLabel;
    private final ConstraintLayout mShutdownPanel;
    private final FrameLayout mTimerFrame;
    private final AppCompatTextView mWattageText;

    /**
     * Lazily created click holders, kept across rebinds so a presenter change re-points the same
     * instance instead of allocating a new one.
     */
    private ConnectInverter1Runnable mConnectInverter1Runnable;
    private SelectSecondPageRunnable mSelectSecondPageRunnable;
    private NavigateToAlertRunnable mNavigateToAlertRunnable;
    private SelectFirstPageRunnable mSelectFirstPageRunnable;
    private NavigateToRecoveryRunnable mNavigateToRecoveryRunnable;
    private NavigateToSettingsRunnable mNavigateToSettingsRunnable;
    private ConnectInverter2Runnable mConnectInverter2Runnable;

    public DashboardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the size of the slot array: expression views sit in slots 0 to 22, and the id-only
        // views from sViewsWithIds sit in 23 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private DashboardBinding2(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // 17 is the number of observable slots, matching cases 0 to 16 in onFieldChange; the casts
        // must follow the superclass constructor's parameter order, because a mismatched slot
        // would fail with ClassCastException here.
        super(bindingComponent, root, 17
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[17]
                , (TextView) bindings[13]
                , (View) bindings[29]
                , (ImageView) bindings[14]
                , (GeneratorSwitchCompat) bindings[16]
                , (ImageView) bindings[28]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (ViewPager) bindings[1]
                , (ImageView) bindings[27]
                , (View) bindings[24]
                , (ImageView) bindings[4]
                , (Button) bindings[18]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[7]
                , (AppCompatTextView) bindings[23]
        );
        // Layout tags are cleared once the views are mapped, so those tags no longer mark the
        // views for lookup.
        this.mPrimaryLabel.setTag(null);
        this.mSecondaryLabel.setTag(null);
        this.mDetailLabel.setTag(null);
        this.mSeparator.setTag(null);
        this.mBlockingSwitch.setTag(null);
        this.mResetText.setTag(null);
        this.mOverloadText.setTag(null);
        this.mPager.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mOutputPanel = (ConstraintLayout) bindings[10];
        this.mOutputPanel.setTag(null);
        this.mAcPowerPanel = (LinearLayout) bindings[19];
        this.mAcPowerPanel.setTag(null);
        this.mGenLabel = (TextView) bindings[2];
        this.mGenLabel.setTag(null);
        this.mPowerOnLabel = (AppCompatTextView) bindings[20];
        this.mPowerOnLabel.setTag(null);
        this.mBatteryPanel = (LinearLayout) bindings[21];
        this.mBatteryPanel.setTag(null);
        this.mStatusLabel = (AppCompatTextView) bindings[22];
        this.mStatusLabel.setTag(null);
        this.mIndicatorImage = (ImageView) bindings[3];
        this.mIndicatorImage.setTag(null);
        this.mWattsLabel = (TextView) bindings[5];
        this.mWattsLabel.setTag(null);
        this.mShutdownPanel = (ConstraintLayout) bindings[6];
        this.mShutdownPanel.setTag(null);
        this.mTimerFrame = (FrameLayout) bindings[8];
        this.mTimerFrame.setTag(null);
        this.mWattageText = (AppCompatTextView) bindings[9];
        this.mWattageText.setTag(null);
        this.mFooterText.setTag(null);
        this.mActionButton.setTag(null);
        this.mTimeLeftLabel.setTag(null);
        // The root keeps a tag that points back to this binding, and the first bind is scheduled
        // only after all views are assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x40000 rather than OR-ing it is enough, because every mask tested in
            // executeBindings includes 0x40000, so this one bit makes all of them pass.
            mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 96 is the variable id of the presenter; any other id returns false so the caller knows
        // the variable was not taken here.
        if (96 == variableId) {
            setViewModel((PowerBoxPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PowerBoxPresenter ViewModel) {
        // The presenter is stored before the bit is set, so a bind triggered by requestRebind
        // always sees the new presenter.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        // Tells listeners of this binding that the presenter property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    /**
     * fieldId 0 means the whole observable changed; any other fieldId is ignored and returns
     * false, so no rebind is requested. Each of the seventeen handlers below follows this pattern
     * and sets only the bit of its own slot, 1 shifted by the slot number.
     */
    private boolean onChangeProperty0(ObservableBoolean pageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProperty1(ObservableBoolean inverter1Ready, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProperty2(ObservableInt overloadMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProperty3(ObservableField<String> inverter1Time, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds the presenter's bothInverterOn observable; it is registered only when at least
     * one inverter is not ready.
     */
    private boolean onChangeProperty4(ObservableBoolean inverterOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds getAnyFault; slot 13 registers the same getter again, but only in single mode.
     */
    private boolean onChangeProperty5(ObservableBoolean deviceError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProperty6(ObservableInt combinedPower, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProperty7(ObservableBoolean inverter2Ready, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProperty8(ObservableBoolean anyOverload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProperty9(ObservableField<String> powerText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProperty10(ObservableBoolean inverterReady, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 drives the pager's current page.
     */
    private boolean onChangeProperty11(ObservableInt viewIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProperty12(ObservableField<String> inverter2Time, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProperty13(ObservableBoolean anyFault, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProperty14(ObservableBoolean blinking, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProperty15(ObservableBoolean singleMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 carries a resource id for the reset message text.
     */
    private boolean onChangeProperty16(ObservableInt resetMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so each cast must match the
        // type registered at that slot.
        switch (localFieldId) {
            case 0:
                return onChangeProperty0((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeProperty1((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeProperty2((ObservableInt) object, fieldId);
            case 3:
                return onChangeProperty3((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeProperty4((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeProperty5((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeProperty6((ObservableInt) object, fieldId);
            case 7:
                return onChangeProperty7((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeProperty8((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeProperty9((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeProperty10((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeProperty11((ObservableInt) object, fieldId);
            case 12:
                return onChangeProperty12((ObservableField<String>) object, fieldId);
            case 13:
                return onChangeProperty13((ObservableBoolean) object, fieldId);
            case 14:
                return onChangeProperty14((ObservableBoolean) object, fieldId);
            case 15:
                return onChangeProperty15((ObservableBoolean) object, fieldId);
            case 16:
                return onChangeProperty16((ObservableInt) object, fieldId);
        }
        // An unknown slot reports no change and leaves the flags untouched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the mask in one locked step means a change that arrives while the
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The presenter is read once, so all reads in this pass use the same instance even if
        // setViewModel runs concurrently.
        PowerBoxPresenter viewModel = this.mViewModel;
        // Given a default here because the other branches assign it only when the page-visible
        // bits are dirty.
        float indicatorAlpha = 0.0F;
        boolean notInverter2Ready;
        ConnectInverter2Runnable connectInverter2;
        float footerAlpha;
        boolean inverterReadyValue;
        boolean noDeviceError;
        ConnectInverter1Runnable connectInverter1;
        boolean noOverload;
        SelectFirstPageRunnable selectFirstPage;
        boolean pageVisibleValue;
        ViewPager.OnPageChangeListener pageChangeListener;
        int overloadMessage;
        ObservableBoolean pageVisible;
        NavigateToAlertRunnable navigateToAlert;
        BatteryBayPagerAdapter pagerAdapter;
        int timeLeftTextColor;
        String genLabelText;
        String powerText;
        int resetMessage;
        boolean notInverter1Ready;
        String wattageText;
        int viewIndex;
        SelectSecondPageRunnable selectSecondPage;
        NavigateToSettingsRunnable navigateToSettings;
        boolean anyOverloadValue;
        NavigateToRecoveryRunnable navigateToRecovery;
        ObservableBoolean singleMode;
        boolean singleModeValue;
        // 0x7ffff covers bits 0 through 18; if none is set, the final else gives every local its
        // neutral default.
        if ((0x7ffffL & dirtyFlags) != 0L) {
            // Handlers, pager adapter and page listener depend only on the presenter, so they are
            // rebuilt only on 0x20000 or 0x40000; with a null presenter all of them become null.
            if ((dirtyFlags & 0x60000L) != 0L && viewModel != null) {
                ConnectInverter1Runnable connectInverter1Runnable = this.mConnectInverter1Runnable;
                if (connectInverter1Runnable == null) {
                    connectInverter1Runnable = new ConnectInverter1Runnable();
                    this.mConnectInverter1Runnable = connectInverter1Runnable;
                }
                connectInverter1 = connectInverter1Runnable.setValue(viewModel);
                SelectSecondPageRunnable selectSecondPageRunnable = this.mSelectSecondPageRunnable;
                if (selectSecondPageRunnable == null) {
                    selectSecondPageRunnable = new SelectSecondPageRunnable();
                    this.mSelectSecondPageRunnable = selectSecondPageRunnable;
                }
                selectSecondPage = selectSecondPageRunnable.setValue(viewModel);
                pageChangeListener = viewModel.getPageChangeListener();
                NavigateToAlertRunnable navigateToAlertRunnable = this.mNavigateToAlertRunnable;
                if (navigateToAlertRunnable == null) {
                    navigateToAlertRunnable = new NavigateToAlertRunnable();
                    this.mNavigateToAlertRunnable = navigateToAlertRunnable;
                }
                navigateToAlert = navigateToAlertRunnable.setValue(viewModel);
                // The pager adapter is taken from getPendingAction and applied to the pager
                // further down.
                pagerAdapter = viewModel.getPendingAction();
                ConnectInverter2Runnable connectInverter2Runnable = this.mConnectInverter2Runnable;
                if (connectInverter2Runnable == null) {
                    connectInverter2Runnable = new ConnectInverter2Runnable();
                    this.mConnectInverter2Runnable = connectInverter2Runnable;
                }
                connectInverter2 = connectInverter2Runnable.setValue(viewModel);
                NavigateToSettingsRunnable navigateToSettingsRunnable = this.mNavigateToSettingsRunnable;
                if (navigateToSettingsRunnable == null) {
                    navigateToSettingsRunnable = new NavigateToSettingsRunnable();
                    this.mNavigateToSettingsRunnable = navigateToSettingsRunnable;
                }
                navigateToSettings = navigateToSettingsRunnable.setValue(viewModel);
                NavigateToRecoveryRunnable navigateToRecoveryRunnable = this.mNavigateToRecoveryRunnable;
                if (navigateToRecoveryRunnable == null) {
                    navigateToRecoveryRunnable = new NavigateToRecoveryRunnable();
                    this.mNavigateToRecoveryRunnable = navigateToRecoveryRunnable;
                }
                navigateToRecovery = navigateToRecoveryRunnable.setValue(viewModel);
                SelectFirstPageRunnable selectFirstPageRunnable = this.mSelectFirstPageRunnable;
                if (selectFirstPageRunnable == null) {
                    selectFirstPageRunnable = new SelectFirstPageRunnable();
                    this.mSelectFirstPageRunnable = selectFirstPageRunnable;
                }
                selectFirstPage = selectFirstPageRunnable.setValue(viewModel);
            } else {
                connectInverter1 = null;
                selectSecondPage = null;
                connectInverter2 = null;
                navigateToSettings = null;
                navigateToRecovery = null;
                selectFirstPage = null;
                navigateToAlert = null;
                pageChangeListener = null;
                pagerAdapter = null;
            }
            // 0x61009 joins slot 0 with slots 3 and 12, because the watts label needs pageVisible
            // to choose between the two time strings.
            long pageVisibleFlags = dirtyFlags & 0x61009L;
            if (pageVisibleFlags != 0L) {
                if (viewModel != null) {
                    pageVisible = viewModel.getPageVisible();
                } else {
                    pageVisible = null;
                }
                // updateRegistration moves slot 0's listener to the new observable, or drops it
                // when the observable is null, so changes from a replaced presenter stop arriving.
                updateRegistration(0, pageVisible);
                if (pageVisible != null) {
                    pageVisibleValue = pageVisible.get();
                } else {
                    pageVisibleValue = false;
                }
                if (pageVisibleFlags != 0L) {
                    // Records the branch taken: 0x400000 makes the inverter1Time read below run,
                    // 0x200000 makes the inverter2Time read run.
                    if (pageVisibleValue) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x60001L) != 0L) {
                    if (pageVisibleValue) {
                        dirtyFlags = dirtyFlags | 0x1000000L | 0x10000000L | 0x10000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800000L | 0x8000000L | 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x60001L) != 0L) {
                    // With pageVisible true, footer alpha is 1.0, indicator alpha 0.2 and the
                    // label uses gen_one; with false they become 0.2, 1.0 and gen_two.
                    footerAlpha = pageVisibleValue ? 1.0F : 0.2F;
                    indicatorAlpha = pageVisibleValue ? 0.2F : 1.0F;
                    if (pageVisibleValue) {
                        genLabelText = this.mGenLabel.getResources().getString(com.vallerix.gencontrol.R.string.gen_one);
                    } else {
                        genLabelText = this.mGenLabel.getResources().getString(com.vallerix.gencontrol.R.string.gen_two);
                    }
                } else {
                    genLabelText = null;
                    footerAlpha = 0.0F;
                }
            } else {
                genLabelText = null;
                footerAlpha = 0.0F;
                pageVisible = null;
                pageVisibleValue = false;
            }
            // 0x68013 covers slots 0, 1, 4 and 15, which are every input of the AC power panel's
            // visibility.
            long inverter1ReadyFlags = dirtyFlags & 0x68013L;
            if (inverter1ReadyFlags != 0L) {
                ObservableBoolean inverter1Ready;
                if (viewModel != null) {
                    inverter1Ready = viewModel.getPrimaryInverterReady();
                } else {
                    inverter1Ready = null;
                }
                updateRegistration(1, inverter1Ready);
                notInverter1Ready = !(inverter1Ready != null ? inverter1Ready.get() : false);
                if (inverter1ReadyFlags != 0L) {
                    // 0x400000000000 is set when inverter 1 is not ready; together with
                    // 0x40000000000 from inverter 2, it decides whether bothInverterOn is read
                    // below.
                    dirtyFlags |= notInverter1Ready ? 0x400000000000L : 0x200000000000L;
                }
            } else {
                notInverter1Ready = false;
            }
            // The overload message is an int resource id, later passed to TextView.setText(int); a
            // null observable yields 0.
            if ((dirtyFlags & 0x60004L) != 0L) {
                ObservableInt overloadMessageField;
                if (viewModel != null) {
                    overloadMessageField = viewModel.getOverloadMessage();
                } else {
                    overloadMessageField = null;
                }
                updateRegistration(2, overloadMessageField);
                if (overloadMessageField != null) {
                    overloadMessage = overloadMessageField.get();
                } else {
                    overloadMessage = 0;
                }
            } else {
                overloadMessage = 0;
            }
            // 0x64020 covers deviceError and blinking, the two inputs of the time-left label's
            // visibility.
            if ((dirtyFlags & 0x64020L) != 0L) {
                ObservableBoolean deviceError;
                if (viewModel != null) {
                    deviceError = viewModel.getAnyFault();
                } else {
                    deviceError = null;
                }
                updateRegistration(5, deviceError);
                boolean deviceErrorValue;
                if (deviceError != null) {
                    deviceErrorValue = deviceError.get();
                } else {
                    deviceErrorValue = false;
                }
                // The text colour depends only on deviceError, so it uses the narrower mask
                // 0x60020.
                if ((dirtyFlags & 0x60020L) != 0L) {
                    dirtyFlags |= deviceErrorValue ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x60020L) != 0L) {
                    if (deviceErrorValue) {
                        // The label is red while a fault is reported and black otherwise.
                        timeLeftTextColor = ViewDataBinding.getColorFromResource(mTimeLeftLabel, com.vallerix.gencontrol.R.color.gaugeGradientRed);
                    } else {
                        timeLeftTextColor = ViewDataBinding.getColorFromResource(mTimeLeftLabel, com.vallerix.gencontrol.R.color.black);
                    }
                } else {
                    timeLeftTextColor = 0;
                }
                noDeviceError = !deviceErrorValue;
                if ((dirtyFlags & 0x64020L) != 0L) {
                    // 0x80000000 is set when there is an error; together with 0x400000000 for an
                    // overload, it makes the blinking observable below be read.
                    dirtyFlags |= noDeviceError ? 0x100000000L : 0x80000000L;
                }
            } else {
                noDeviceError = false;
                timeLeftTextColor = 0;
            }
            if ((dirtyFlags & 0x60040L) != 0L) {
                ObservableInt combinedPower;
                if (viewModel != null) {
                    combinedPower = viewModel.getCombinedPower();
                } else {
                    combinedPower = null;
                }
                updateRegistration(6, combinedPower);
                // A missing observable formats as 0 through wattage_format.
                int combinedPowerValue = combinedPower != null ? combinedPower.get() : 0;
                wattageText = mWattageText.getResources()
                        .getString(com.vallerix.gencontrol.R.string.wattage_format, Integer.valueOf(combinedPowerValue));
            } else {
                wattageText = null;
            }
            // 0x68091 covers slots 0, 4, 7 and 15, the inputs of the battery panel's visibility.
            long inverter2ReadyFlags = dirtyFlags & 0x68091L;
            if (inverter2ReadyFlags != 0L) {
                ObservableBoolean inverter2Ready;
                if (viewModel != null) {
                    inverter2Ready = viewModel.getSecondaryInverterReady();
                } else {
                    inverter2Ready = null;
                }
                updateRegistration(7, inverter2Ready);
                notInverter2Ready = !(inverter2Ready != null ? inverter2Ready.get() : false);
                if (inverter2ReadyFlags != 0L) {
                    // 0x40000000000 is set when inverter 2 is not ready, which is one of the two
                    // bits that lead to reading bothInverterOn.
                    dirtyFlags |= notInverter2Ready ? 0x40000000000L : 0x20000000000L;
                }
            } else {
                notInverter2Ready = false;
            }
            long anyOverloadFlags = dirtyFlags & 0x64100L;
            if (anyOverloadFlags != 0L) {
                ObservableBoolean anyOverload;
                if (viewModel != null) {
                    anyOverload = viewModel.getAnyOverload();
                } else {
                    anyOverload = null;
                }
                updateRegistration(8, anyOverload);
                if (anyOverload != null) {
                    anyOverloadValue = anyOverload.get();
                } else {
                    anyOverloadValue = false;
                }
                if (anyOverloadFlags != 0L) {
                    // 0x400000000 is set while overloaded, so blinking is read and can drive the
                    // overload text.
                    dirtyFlags |= anyOverloadValue ? 0x400000000L : 0x200000000L;
                }
                // noOverload feeds only the timer frame, which depends on slot 8 alone, hence the
                // narrower 0x60100 mask.
                if ((dirtyFlags & 0x60100L) != 0L) {
                    noOverload = !anyOverloadValue;
                } else {
                    noOverload = false;
                }
            } else {
                anyOverloadValue = false;
                noOverload = false;
            }
            if ((dirtyFlags & 0x60200L) != 0L) {
                ObservableField<String> powerTextField;
                if (viewModel != null) {
                    powerTextField = viewModel.getPowerText();
                } else {
                    powerTextField = null;
                }
                updateRegistration(9, powerTextField);
                if (powerTextField != null) {
                    powerText = powerTextField.get();
                } else {
                    powerText = null;
                }
            } else {
                powerText = null;
            }
            // inverterReady only enables or disables the action button.
            if ((dirtyFlags & 0x60400L) != 0L) {
                ObservableBoolean inverterReady;
                if (viewModel != null) {
                    inverterReady = viewModel.getInverterReady();
                } else {
                    inverterReady = null;
                }
                updateRegistration(10, inverterReady);
                if (inverterReady != null) {
                    inverterReadyValue = inverterReady.get();
                } else {
                    inverterReadyValue = false;
                }
            } else {
                inverterReadyValue = false;
            }
            if ((dirtyFlags & 0x60800L) != 0L) {
                ObservableInt viewIndexField;
                if (viewModel != null) {
                    viewIndexField = viewModel.getViewIndex();
                } else {
                    viewIndexField = null;
                }
                updateRegistration(11, viewIndexField);
                if (viewIndexField != null) {
                    viewIndex = viewIndexField.get();
                } else {
                    viewIndex = 0;
                }
            } else {
                viewIndex = 0;
            }
            // 0x6a000 covers anyFault in slot 13 and singleMode in slot 15, the inputs of the
            // shutdown panel's visibility.
            long singleModeFlags = dirtyFlags & 0x6a000L;
            if (singleModeFlags != 0L) {
                if (viewModel != null) {
                    singleMode = viewModel.getSingleMode();
                } else {
                    singleMode = null;
                }
                updateRegistration(15, singleMode);
                if (singleMode != null) {
                    singleModeValue = singleMode.get();
                } else {
                    singleModeValue = false;
                }
                if (singleModeFlags != 0L) {
                    // 0x4000000 is set in single mode, so anyFault is read below; otherwise the
                    // shutdown panel is hidden without reading it.
                    if (singleModeValue) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                singleMode = null;
                singleModeValue = false;
            }
            // 0x70000 is the reset message's own bit plus the presenter and full-rebind bits.
            if ((dirtyFlags & 0x70000L) != 0L) {
                ObservableInt resetMessageField;
                if (viewModel != null) {
                    resetMessageField = viewModel.getResetMessage();
                } else {
                    resetMessageField = null;
                }
                updateRegistration(16, resetMessageField);
                if (resetMessageField != null) {
                    resetMessage = resetMessageField.get();
                } else {
                    resetMessage = 0;
                }
            } else {
                resetMessage = 0;
            }
        } else {
            // No relevant bit is set, so every derived value takes a neutral default; the view
            // updates below are skipped because their masks fail too.
            connectInverter1 = null;
            navigateToAlert = null;
            selectFirstPage = null;
            navigateToSettings = null;
            anyOverloadValue = false;
            selectSecondPage = null;
            resetMessage = 0;
            overloadMessage = 0;
            pagerAdapter = null;
            pageChangeListener = null;
            navigateToRecovery = null;
            connectInverter2 = null;
            singleMode = null;
            singleModeValue = false;
            timeLeftTextColor = 0;
            powerText = null;
            inverterReadyValue = false;
            wattageText = null;
            pageVisible = null;
            pageVisibleValue = false;
            genLabelText = null;
            noOverload = false;
            viewIndex = 0;
            noDeviceError = false;
            notInverter1Ready = false;
            notInverter2Ready = false;
            indicatorAlpha = 0.0F;
            footerAlpha = 0.0F;
        }
        boolean inverterOff;
        // bothInverterOn is read and registered only when at least one inverter is not ready;
        // otherwise inverterOff stays false and slot 4 is not re-registered.
        if ((dirtyFlags & 0x440000000000L) != 0L) {
            ObservableBoolean inverterOn;
            if (viewModel != null) {
                inverterOn = viewModel.getBothInverterOn();
            } else {
                inverterOn = null;
            }
            updateRegistration(4, inverterOn);
            inverterOff = !(inverterOn != null ? inverterOn.get() : false);
        } else {
            inverterOff = false;
        }
        boolean blinking;
        // blinking is read only when an error or an overload is present, which are the only cases
        // that use it.
        if ((dirtyFlags & 0x480000000L) != 0L) {
            ObservableBoolean blinkingField;
            if (viewModel != null) {
                blinkingField = viewModel.getBlinking();
            } else {
                blinkingField = null;
            }
            updateRegistration(14, blinkingField);
            if (blinkingField != null) {
                blinking = blinkingField.get();
            } else {
                blinking = false;
            }
        } else {
            blinking = false;
        }
        boolean timeLeftVisible;
        // With no error the label is visible whatever blinking holds; with an error it follows
        // blinking, e.g. error true and blinking false hides it. This must run before blinking is
        // reused for the overload text.
        if ((dirtyFlags & 0x64020L) != 0L) {
            timeLeftVisible = noDeviceError ? true : blinking;
        } else {
            timeLeftVisible = false;
        }
        // overload text is shown only while overloaded and blinking
        if ((dirtyFlags & 0x64100L) == 0L || !anyOverloadValue) {
            blinking = false;
        }
        long batteryPanelFlags = dirtyFlags & 0x68091L;
        boolean inverter2Idle;
        if (batteryPanelFlags != 0L) {
            // inverter2Idle is true only when inverter 2 is not ready and bothInverterOn is false;
            // 0x4000000000 records that result.
            if (notInverter2Ready) {
                inverter2Idle = inverterOff;
            } else {
                inverter2Idle = false;
            }
            if (batteryPanelFlags != 0L) {
                dirtyFlags |= inverter2Idle ? 0x4000000000L : 0x2000000000L;
            }
        } else {
            inverter2Idle = false;
        }
        long acPowerPanelFlags = dirtyFlags & 0x68013L;
        if (acPowerPanelFlags != 0L) {
            // From here inverterOff means inverter 1 is not ready and bothInverterOn is false;
            // 0x1000000000 records that result.
            if (!notInverter1Ready) {
                inverterOff = false;
            }
            if (acPowerPanelFlags != 0L) {
                dirtyFlags |= inverterOff ? 0x1000000000L : 0x800000000L;
            }
        } else {
            inverterOff = false;
        }
        boolean batteryPanelCondition;
        // pageVisible is read again here because the first read runs only for slots 0, 3, 12 or
        // the presenter bits. For example, if only slot 1 changed and inverter 1 turned not ready,
        // pageVisibleValue would still hold its default false without this read.
        if ((dirtyFlags & 0x5000000000L) != 0L) {
            ObservableBoolean pageVisibleField = viewModel != null ? viewModel.getPageVisible() : pageVisible;
            updateRegistration(0, pageVisibleField);
            if (pageVisibleField != null) {
                // A null observable leaves the earlier value in place instead of resetting it.
                pageVisibleValue = pageVisibleField.get();
            }
            // The branch bits are set again so the watts label picks the time string that matches
            // the value just read.
            if ((dirtyFlags & 0x61009L) != 0L) {
                if (pageVisibleValue) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x60001L) != 0L) {
                if (pageVisibleValue) {
                    dirtyFlags = dirtyFlags | 0x1000000L | 0x10000000L | 0x10000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x800000L | 0x8000000L | 0x8000000000L;
                }
            }
            if ((0x4000000000L & dirtyFlags) != 0L) {
                // The battery panel needs the second page, so the condition is the negation of
                // pageVisible.
                batteryPanelCondition = !pageVisibleValue;
            } else {
                batteryPanelCondition = false;
            }
        } else {
            batteryPanelCondition = false;
        }
        long acPowerConditionFlags = dirtyFlags & 0x68013L;
        boolean acPowerPanelCondition;
        if (acPowerConditionFlags != 0L) {
            // The AC panel condition holds only when inverter 1 is not ready, both inverters are
            // off and the first page is visible; 0x100000000000 records it.
            if (inverterOff) {
                acPowerPanelCondition = pageVisibleValue;
            } else {
                acPowerPanelCondition = false;
            }
            if (acPowerConditionFlags != 0L) {
                dirtyFlags |= acPowerPanelCondition ? 0x100000000000L : 0x80000000000L;
            }
        } else {
            acPowerPanelCondition = false;
        }
        long batteryConditionFlags = dirtyFlags & 0x68091L;
        if (batteryConditionFlags != 0L) {
            // The battery condition is kept only while inverter 2 is idle; 0x40000000 records the
            // result.
            if (!inverter2Idle) {
                batteryPanelCondition = false;
            }
            if (batteryConditionFlags != 0L) {
                dirtyFlags |= batteryPanelCondition ? 0x40000000L : 0x20000000L;
            }
        } else {
            batteryPanelCondition = false;
        }
        String inverter1Time;
        // Only the time string for the visible page is read: inverter1Time under 0x400000,
        // inverter2Time under 0x200000.
        if ((dirtyFlags & 0x400000L) != 0L) {
            ObservableField<String> inverter1TimeField;
            if (viewModel != null) {
                inverter1TimeField = viewModel.getInverter1Time();
            } else {
                inverter1TimeField = null;
            }
            updateRegistration(3, inverter1TimeField);
            if (inverter1TimeField != null) {
                inverter1Time = inverter1TimeField.get();
            } else {
                inverter1Time = null;
            }
        } else {
            inverter1Time = null;
        }
        String inverter2Time;
        if ((dirtyFlags & 0x200000L) != 0L) {
            ObservableField<String> inverter2TimeField;
            if (viewModel != null) {
                inverter2TimeField = viewModel.getInverter2Time();
            } else {
                inverter2TimeField = null;
            }
            updateRegistration(12, inverter2TimeField);
            if (inverter2TimeField != null) {
                inverter2Time = inverter2TimeField.get();
            } else {
                inverter2Time = null;
            }
        } else {
            inverter2Time = null;
        }
        // singleMode is re-read when either panel condition holds, because its first read runs
        // only for slots 13, 15 or the presenter bits.
        if ((dirtyFlags & 0x100040000000L) != 0L) {
            if (viewModel != null) {
                singleMode = viewModel.getSingleMode();
            }
            updateRegistration(15, singleMode);
            if (singleMode != null) {
                singleModeValue = singleMode.get();
            }
            // Keeps 0x4000000 in step with the re-read value, so the anyFault read below matches
            // it.
            if ((dirtyFlags & 0x6a000L) != 0L) {
                if (singleModeValue) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }
        long wattsLabelFlags = dirtyFlags & 0x61009L;
        // The label shows inverter1Time on the first page and inverter2Time otherwise; it is null
        // only when the label is not updated.
        String wattsLabelText = wattsLabelFlags != 0L ? pageVisibleValue ? inverter1Time : inverter2Time : null;
        long batteryVisibleFlags = dirtyFlags & 0x68091L;
        boolean batteryPanelVisible;
        // Example: inverter 2 not ready, both off, pageVisible false and singleMode true make the
        // battery panel visible; if any one differs, it stays hidden.
        if (batteryVisibleFlags != 0L && batteryPanelCondition) {
            batteryPanelVisible = singleModeValue;
        } else {
            batteryPanelVisible = false;
        }
        long acPowerVisibleFlags = dirtyFlags & 0x68013L;
        boolean acPowerPanelVisible;
        // The AC panel needs all of the following: inverter 1 not ready, both off, pageVisible
        // true and singleMode true.
        if (acPowerVisibleFlags != 0L) {
            acPowerPanelVisible = acPowerPanelCondition ? singleModeValue : false;
        } else {
            acPowerPanelVisible = false;
        }
        boolean anyFault;
        // Slot 13 registers the same getAnyFault observable as slot 5, but only while single mode
        // is on.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            ObservableBoolean anyFaultField;
            if (viewModel != null) {
                anyFaultField = viewModel.getAnyFault();
            } else {
                anyFaultField = null;
            }
            updateRegistration(13, anyFaultField);
            if (anyFaultField != null) {
                anyFault = anyFaultField.get();
            } else {
                anyFault = false;
            }
        } else {
            anyFault = false;
        }
        long shutdownPanelFlags = dirtyFlags & 0x6a000L;
        // The shutdown panel is shown only in single mode with a fault; outside single mode
        // anyFault is forced to false.
        if (shutdownPanelFlags == 0L || !singleModeValue) {
            anyFault = false;
        }
        // initial setup, only after invalidateAll()
        if ((dirtyFlags & 0x40000L) != 0L) {
            // These values never change, so they are applied only when 0x40000 is set by
            // invalidateAll, not on presenter or field changes.
            ViewExtensionsKt.applyDimmedAlpha(mPrimaryLabel, false);
            ViewExtensionsKt.applyDimmedAlpha(mSecondaryLabel, false);
            ViewExtensionsKt.applyDimmedAlpha(mDetailLabel, false);
            TextView detailLabel = mDetailLabel;
            ViewBindingsKt.styleText(detailLabel,
                    detailLabel.getResources().getStringArray(com.vallerix.gencontrol.R.array.dashboard_powerbank_color),
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(mDetailLabel, com.vallerix.gencontrol.R.color.colorAccent)));
            ViewExtensionsKt.applyDimmedAlpha(mSeparator, false);
            // The switch gets a blocking time of 5000 and starts disabled and not dimmed.
            mBlockingSwitch.setBlockingTime(5000L);
            ViewExtensionsKt.applyDimmedAlpha(mBlockingSwitch, false);
            mBlockingSwitch.setEnabled(false);
        }
        if ((0x70000L & dirtyFlags) != 0L) {
            // resetMessage is passed as a resource id through TextView.setText(int).
            mResetText.setText(resetMessage);
        }
        if ((dirtyFlags & 0x64100L) != 0L) {
            ViewBindingsKt.setVisibleOrHidden(mOverloadText, blinking);
        }
        if ((dirtyFlags & 0x60004L) != 0L) {
            mOverloadText.setText(overloadMessage);
        }
        // Applied when the presenter changes or on a full rebind; with a null presenter every
        // handler, the adapter and the listener are null.
        if ((dirtyFlags & 0x60000L) != 0L) {
            ViewPagerKt.addPageListener(mPager, pageChangeListener);
            mPager.setAdapter(pagerAdapter);
            ViewBindingAdapter.setOnClick(mOutputPanel, navigateToAlert);
            ViewBindingAdapter.setOnClick(mPowerOnLabel, connectInverter1);
            ViewBindingAdapter.setOnClick(mStatusLabel, connectInverter2);
            ViewBindingAdapter.setOnClick(mIndicatorImage, selectFirstPage);
            ViewBindingAdapter.setOnClick(mShutdownPanel, navigateToRecovery);
            ViewBindingAdapter.setOnClick(mFooterText, selectSecondPage);
            ViewBindingAdapter.setOnClick(mActionButton, navigateToSettings);
        }
        if ((0x60800L & dirtyFlags) != 0L) {
            // viewIndex selects the pager page and is 0 when its observable is null.
            ViewPagerKt.setCurrentPage(mPager, viewIndex);
        }
        if ((0x60100L & dirtyFlags) != 0L) {
            // The output panel gets anyOverload and the timer frame its negation, so the two
            // always receive opposite values.
            ViewBindingAdapter.setVisible(mOutputPanel, anyOverloadValue);
            ViewBindingAdapter.setVisible(mTimerFrame, noOverload);
        }
        if (acPowerVisibleFlags != 0L) {
            ViewBindingAdapter.setVisible(mAcPowerPanel, acPowerPanelVisible);
        }
        if ((dirtyFlags & 0x60001L) != 0L) {
            TextViewBindingAdapter.setText(this.mGenLabel, genLabelText);
            // View.setAlpha exists only from API level 11, so both alphas are applied only when
            // the SDK level is at least 11.
            if (getBuildSdkInt() >= 11) {
                mIndicatorImage.setAlpha(indicatorAlpha);
                mFooterText.setAlpha(footerAlpha);
            }
        }
        if (batteryVisibleFlags != 0L) {
            ViewBindingAdapter.setVisible(mBatteryPanel, batteryPanelVisible);
        }
        if (wattsLabelFlags != 0L) {
            TextViewBindingAdapter.setText(mWattsLabel, wattsLabelText);
        }
        if (shutdownPanelFlags != 0L) {
            ViewBindingAdapter.setVisible(mShutdownPanel, anyFault);
        }
        if ((0x60040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mWattageText, wattageText);
        }
        // Uses singleMode's own slot bit plus the presenter and full-rebind bits.
        if ((0x68000L & dirtyFlags) != 0L) {
            ViewBindingsKt.setVisibleOrHidden(mWattageText, singleModeValue);
        }
        if ((0x60400L & dirtyFlags) != 0L) {
            mActionButton.setEnabled(inverterReadyValue);
        }
        if ((dirtyFlags & 0x64020L) != 0L) {
            // The time-left label's visibility, text and colour are each written under their own
            // mask, so a change to one input does not rewrite the others.
            ViewBindingsKt.setVisibleOrHidden(mTimeLeftLabel, timeLeftVisible);
        }
        if ((0x60200L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mTimeLeftLabel, powerText);
        }
        if ((dirtyFlags & 0x60020L) != 0L) {
            mTimeLeftLabel.setTextColor(timeLeftTextColor);
        }
    }

    // Listener Stub Implementations
    // callback impls
    public static class SelectFirstPageRunnable implements Runnable {
        /**
         * Presenter the click forwards to; replaced on every rebind that touches the presenter.
         */
        private PowerBoxPresenter value;

        /**
         * Returns null for a null presenter, so that view receives no handler and run is never
         * reached with a null value through this path. The six holders below follow the same
         * pattern.
         */
        public SelectFirstPageRunnable setValue(PowerBoxPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            // The first-page action is bound to the indicator image.
            value.selectFirstPage();
        }
    }

    public static class ConnectInverter1Runnable implements Runnable {
        private PowerBoxPresenter value;

        public ConnectInverter1Runnable setValue(PowerBoxPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            // Bound to the power-on label.
            value.connectInverter1();
        }
    }

    // callback impls
    public static class SelectSecondPageRunnable implements Runnable {
        private PowerBoxPresenter value;

        public SelectSecondPageRunnable setValue(PowerBoxPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            // Bound to the footer text.
            value.selectSecondPage();
        }
    }

    public static class NavigateToRecoveryRunnable implements Runnable {
        private PowerBoxPresenter value;

        public NavigateToRecoveryRunnable setValue(PowerBoxPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            // Bound to the shutdown panel.
            value.navigateToRecovery();
        }
    }

    // callback impls
    public static class NavigateToAlertRunnable implements Runnable {
        private PowerBoxPresenter value;

        public NavigateToAlertRunnable setValue(PowerBoxPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            // Bound to the output panel.
            value.navigateToAlert();
        }
    }

    public static class NavigateToSettingsRunnable implements Runnable {
        private PowerBoxPresenter value;

        public NavigateToSettingsRunnable setValue(PowerBoxPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            // Bound to the action button, which is enabled only while inverterReady is true.
            value.navigateToSettings();
        }
    }

    public static class ConnectInverter2Runnable implements Runnable {
        private PowerBoxPresenter value;

        public ConnectInverter2Runnable setValue(PowerBoxPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            // Bound to the status label.
            value.connectInverter2();
        }
    }
}
