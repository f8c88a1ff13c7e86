/*
 * Binds a shutdown-timer panel of twenty views to a ShutdownTimerViewModel. Sixteen observables of
 * the model are registered in slots 0–15, and each change sets its own bit in mDirtyFlags.
 * setModel sets 0x10000 and invalidateAll sets 0x20000, and requestRebind later runs
 * executeBindings. That method snapshots and clears the bits, re-reads only the observables whose
 * masks are hit, and adds temporary high bits to record which side of a conditional it needs. It
 * then pushes text, visibility, enabled state, click tasks and layout constraints to the views,
 * while the picker writes back into the model through timerIdListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding2.ViewBindingAdapter;
import app.ble.model.ViewBindingsKt;
import app.shutdown.timer.ShutdownTimerViewModel;
import com.vallerix.gencontrol.R;
import com.vallerix.gencontrol.views.ViewExtensionsKt;

public class TimerPanelBinding extends TimerPanelBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by resource id rather than by tag get the fixed slots 17, 18 and 19 in the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timer_hour_label, 17);
        sViewsWithIds.put(R.id.timer_minute_label, 18);
        sViewsWithIds.put(R.id.guideline_bottom, 19);
    }
    /**
     * The view at bindings[14] is not passed to the base constructor. It is kept here and shows
     * timeText, with alert colour and visibility from timeTextVisible.
     */
    @NonNull
    private final TextView mboundView14;
    /**
     * Each click task is created on first bind and kept, so later rebinds only swap the model
     * stored inside it.
     */
    private TimerPanelBinding.TertiaryActionTask mTertiaryModelSendShutdownAndroidViewViewOnClickListener;
    private TimerPanelBinding.SecondaryActionTask mSecondaryModelNavigateToScheduleAndroidViewViewOnClickListener;
    private TimerPanelBinding.PrimaryActionTask mPrimaryModelStartTimerAndroidViewViewOnClickListener;
    // Writes the picker's value back into model.selectedIndex
    private InverseBindingListener timerIdListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int timerIdPickerValue = ViewBindingsKt.getNumberPickerValue(pickerView);
            ShutdownTimerViewModel model = TimerPanelBinding.this.mModel;
            // is model null?
            boolean modelJavaLangObjectNull = false;
            // is model.selectedIndex null?
            boolean modelSelectedIndexJavaLangObjectNull = false;
            // model.selectedIndex
            ObservableInt modelSelectedIndex = null;

            // With no model, or no selected-item observable, the picker value is dropped.
            // Otherwise set fires slot 3, marking 0x8 so the next pass pushes the value back to
            // the picker.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelSelectedIndex = model.getSelectedTimerItem();

                modelSelectedIndexJavaLangObjectNull = (modelSelectedIndex) != (null);
                if (modelSelectedIndexJavaLangObjectNull) {
                    modelSelectedIndex.set(timerIdPickerValue);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x8000 follow observable slots 0 to 15 in order; 0x10000 is a new model and
     * 0x20000 a full refresh. executeBindings adds bits from 0x40000 upward only to its local
     * copy. The constructor's invalidateAll replaces this all-ones start.
     */
    private long mDirtyFlags = -0x1L;

    public TimerPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // 20 is the number of binding slots, indices 0 to 19.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    private TimerPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // 16 is the count of observable slots, matching cases 0–15 of onFieldChange; bindings[14]
        // is left out here and held in mboundView14.
        super(bindingComponent, view, 16
            , (TextView) bindings[11]
            , (Guideline) bindings[19]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (Button) bindings[5]
            , (View) bindings[12]
            , (TextView) bindings[15]
            , (FrameLayout) bindings[13]
            , (TextView) bindings[16]
            , (View) bindings[10]
            , (Button) bindings[9]
            , (ProgressBar) bindings[8]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (NumberPicker) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[6]
            );
        // Clears the tags the layout used to mark views for mapBindings. The views in slots 17–19,
        // found by id, are not touched.
        this.statusText.setTag(null);
        this.valueText.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.rootLayout.setTag(null);
        this.extraButton.setTag(null);
        this.divider.setTag(null);
        this.labelText.setTag(null);
        this.contentFrame.setTag(null);
        this.subtitleText.setTag(null);
        this.overlay.setTag(null);
        this.secondaryButton.setTag(null);
        this.progressBar.setTag(null);
        this.pickerView.setTag(null);
        this.iconImage.setTag(null);
        this.hintText.setTag(null);
        this.footerText.setTag(null);
        this.bottomFrame.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20000 alone is enough, because it lies in every executeBindings mask. All views,
            // the picker listener and the click tasks are therefore refreshed.
            mDirtyFlags = 0x20000L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 149 is the id setModel passes to notifyPropertyChanged; any other id returns false.
        if (149 == variableId) {
            setModel((ShutdownTimerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ShutdownTimerViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x10000 is in every observable mask, so a new model re-reads and re-registers all
            // observables and rebinds the click tasks. It is not in the picker-listener mask,
            // which needs no change.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so slot
        // numbers and casts here must stay in step with those calls. Each handler turns a change
        // in its slot into that slot's dirty bit.
        switch (localFieldId) {
            case 0:
                return onChangeModelTimerLabel((ObservableInt) object, fieldId);
            case 1:
                return onChangeModelIconRes((ObservableInt) object, fieldId);
            case 2:
                return onChangeModelHasAlert((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeModelSelectedIndex((ObservableInt) object, fieldId);
            case 4:
                return onChangeModelShowModeSwitch((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeModelTitleRes((ObservableInt) object, fieldId);
            case 6:
                return onChangeModelTimerRunning((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeModelBlinkEnabled((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeModelAllNotStarted((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeModelTimeText((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeModelShutdownInProgress((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeModelEngineDependent((ObservableBoolean) object, fieldId);
            case 12:
                return onChangeModelHasTimerFlag((ObservableBoolean) object, fieldId);
            case 13:
                return onChangeModelStartButtonText((ObservableInt) object, fieldId);
            case 14:
                return onChangeModelTimerOn((ObservableBoolean) object, fieldId);
            case 15:
                return onChangeModelTimerButtonEnabled((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelTimerLabel(ObservableInt ModelTimerLabel, int fieldId) {
        // fieldId 0 is the notification these observables raise when their whole value is set.
        // Other ids return false, so the base class requests no rebind for them.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelIconRes(ObservableInt ModelIconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelHasAlert(ObservableBoolean ModelHasAlert, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelSelectedIndex(ObservableInt ModelSelectedIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelShowModeSwitch(ObservableBoolean ModelShowModeSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelTitleRes(ObservableInt ModelTitleRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelTimerRunning(ObservableBoolean ModelTimerRunning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelBlinkEnabled(ObservableBoolean ModelBlinkEnabled, int fieldId) {
        // Bit 0x80 is part of the hasAlert mask 0x30084, so a blink change re-reads hasAlert and
        // recomputes timeTextVisible.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelAllNotStarted(ObservableBoolean ModelAllNotStarted, int fieldId) {
        // Bit 0x100 is part of the timerOn mask, because allNotStarted is only read when timerOn
        // and showModeSwitch are both true.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelTimeText(ObservableField<String> ModelTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelShutdownInProgress(ObservableBoolean ModelShutdownInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelEngineDependent(ObservableBoolean ModelEngineDependent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelHasTimerFlag(ObservableBoolean ModelHasTimerFlag, int fieldId) {
        // Bit 0x1000 appears in three masks: extraButton visibility and the two constraint calls
        // that take hasTimerFlag.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelStartButtonText(ObservableInt ModelStartButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelTimerOn(ObservableBoolean ModelTimerOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelTimerButtonEnabled(ObservableBoolean ModelTimerButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Runnable given to setOnClick for secondaryButton. bind stores the model and returns null for
     * a null model, which clears the click. run calls startTimer on the stored model, so it relies
     * on a prior bind with a non-null one.
     */
    public static class PrimaryActionTask implements Runnable {
        private ShutdownTimerViewModel model;

        public TimerPanelBinding.PrimaryActionTask bind(ShutdownTimerViewModel model) {
            this.model = model;
            return  (model == null) ? null : this;
        }

        @Override
        public void run() {
            this.model.startTimer();
        }
    }

    /**
     * Same pattern for extraButton; run calls navigateToSchedule on the stored model.
     */
    public static class SecondaryActionTask implements Runnable {
        private ShutdownTimerViewModel model;

        public TimerPanelBinding.SecondaryActionTask bind(ShutdownTimerViewModel model) {
            this.model = model;
            return  (model == null) ? null : this;
        }

        @Override
        public void run() {
            this.model.navigateToSchedule();
        }
    }

    /**
     * Same pattern for valueText; run calls sendShutdown on the stored model.
     */
    public static class TertiaryActionTask implements Runnable {
        private ShutdownTimerViewModel model;

        public TimerPanelBinding.TertiaryActionTask bind(ShutdownTimerViewModel model) {
            this.model = model;
            return  (model == null) ? null : this;
        }

        @Override
        public void run() {
            this.model.sendShutdown();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during this pass set fresh
            // bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The defaults below (false, 0, null) are what the views receive when the model or an
        // observable is null.
        ShutdownTimerViewModel model = this.mModel;
        // model.timerLabel.get()
        int timerLabelValue = 0;
        // model.iconRes.get()
        int iconResValue = 0;
        // model.hasAlert ? gaugeGradientRed : black
        int textColor = 0;
        // !model.hasAlert.get()
        boolean noAlert = false;
        // model.selectedIndex.get()
        int selectedIndexValue = 0;
        // model.showModeSwitch
        ObservableBoolean modelShowModeSwitch = null;
        boolean showModeSwitch = false;
        // model.titleRes.get()
        int titleResValue = 0;
        TimerPanelBinding.TertiaryActionTask tertiaryTask = null;
        TimerPanelBinding.SecondaryActionTask secondaryTask = null;
        TimerPanelBinding.PrimaryActionTask primaryTask = null;
        // model.isTimerAvailable()
        boolean timerAvailable = false;
        // model.hasDifferentSettings()
        boolean differentSettings = false;
        // model.timerRunning
        ObservableBoolean modelTimerRunning = null;
        boolean timerRunning = false;
        // model.timeText.get()
        String timeText = null;
        boolean shutdownInProgress = false;
        boolean engineDependent = false;
        boolean hasTimerFlag = false;
        int startButtonText = 0;
        boolean timerOn = false;
        boolean timerButtonEnabled = false;

        // 0x3ffff covers all eighteen stored bits. The high branch bits tested later are only ever
        // set inside this block.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // Each section's mask is its own slot bit plus 0x30000, so a new model or a full
            // refresh re-reads it as well.
            if ((dirtyFlags & 0x30001L) != 0) {
                ObservableInt modelTimerLabel = null;
                if (model != null) {
                    // read model.timerLabel
                    modelTimerLabel = model.getTimerLabel();
                }
                // Registering under slot 0 routes changes of this observable to
                // onChangeModelTimerLabel. Passing null drops whatever was registered in that
                // slot before.
                updateRegistration(0, modelTimerLabel);

                if (modelTimerLabel != null) {
                    // read model.timerLabel.get()
                    timerLabelValue = modelTimerLabel.get();
                }
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                ObservableInt modelIconRes = null;
                if (model != null) {
                    // read model.iconRes
                    modelIconRes = model.getIcon();
                }
                updateRegistration(1, modelIconRes);

                if (modelIconRes != null) {
                    // read model.iconRes.get()
                    iconResValue = modelIconRes.get();
                }
            }
            // The mask also includes the blinkEnabled bit 0x80, since timeTextVisible depends on
            // both values.
            if ((dirtyFlags & 0x30084L) != 0) {
                ObservableBoolean modelHasAlert = null;
                if (model != null) {
                    // read model.hasAlert
                    modelHasAlert = model.getHasAlert();
                }
                updateRegistration(2, modelHasAlert);

                boolean hasAlert = false;
                if (modelHasAlert != null) {
                    // read model.hasAlert.get()
                    hasAlert = modelHasAlert.get();
                }
                // Bits 0x80000 and 0x40000 record which colour branch was taken; only the text
                // colour uses hasAlert directly.
                if ((dirtyFlags & 0x30004L) != 0) {
                    if (hasAlert) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x30004L) != 0) {
                    // read model.hasAlert ? gaugeGradientRed : black
                    textColor = getColorFromResource(mboundView14, hasAlert ? R.color.gaugeGradientRed : R.color.black);
                }
                // read !model.hasAlert
                noAlert = !hasAlert;
                // With an alert (noAlert false), 0x4000000 asks a later section to read
                // blinkEnabled. Without one, blinkEnabled is neither read nor registered, because
                // the text is shown anyway.
                if ((dirtyFlags & 0x30084L) != 0) {
                    if (noAlert) {
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                ObservableInt modelSelectedIndex = null;
                if (model != null) {
                    // read model.selectedIndex
                    modelSelectedIndex = model.getSelectedTimerItem();
                }
                updateRegistration(3, modelSelectedIndex);

                if (modelSelectedIndex != null) {
                    // read model.selectedIndex.get()
                    selectedIndexValue = modelSelectedIndex.get();
                }
            }
            // Read when showModeSwitch or hasTimerFlag changes, since constrainChecksums takes
            // both; the timerOn branch may read it again later.
            if ((dirtyFlags & 0x31010L) != 0) {
                if (model != null) {
                    // read model.showModeSwitch
                    modelShowModeSwitch = model.isMultiState();
                }
                updateRegistration(4, modelShowModeSwitch);

                if (modelShowModeSwitch != null) {
                    // read model.showModeSwitch.get()
                    showModeSwitch = modelShowModeSwitch.get();
                }
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                ObservableInt modelTitleRes = null;
                if (model != null) {
                    // read model.titleRes
                    modelTitleRes = model.getTitle();
                }
                updateRegistration(5, modelTitleRes);

                if (modelTitleRes != null) {
                    // read model.titleRes.get()
                    titleResValue = modelTitleRes.get();
                }
            }
            // The click tasks and the plain getters isTimerAvailable and hasDifferentSettings are
            // refreshed only on a new model or a full refresh, so their views follow those getters
            // only then. With a null model all three tasks stay null and the clicks are cleared.
            if ((dirtyFlags & 0x30000L) != 0 && model != null) {
                tertiaryTask = (((mTertiaryModelSendShutdownAndroidViewViewOnClickListener == null) ? (mTertiaryModelSendShutdownAndroidViewViewOnClickListener = new TimerPanelBinding.TertiaryActionTask()) : mTertiaryModelSendShutdownAndroidViewViewOnClickListener).bind(model));
                secondaryTask = (((mSecondaryModelNavigateToScheduleAndroidViewViewOnClickListener == null) ? (mSecondaryModelNavigateToScheduleAndroidViewViewOnClickListener = new TimerPanelBinding.SecondaryActionTask()) : mSecondaryModelNavigateToScheduleAndroidViewViewOnClickListener).bind(model));
                // read model.isTimerAvailable()
                timerAvailable = model.isTimerAvailable();
                primaryTask = (((mPrimaryModelStartTimerAndroidViewViewOnClickListener == null) ? (mPrimaryModelStartTimerAndroidViewViewOnClickListener = new TimerPanelBinding.PrimaryActionTask()) : mPrimaryModelStartTimerAndroidViewViewOnClickListener).bind(model));
                // read model.hasDifferentSettings()
                differentSettings = model.hasDifferentSettings();
            }
            // Mask 0x30040 drives the visibility group. timerRunning is read again under 0x2000000
            // when timerOn is true.
            if ((dirtyFlags & 0x30040L) != 0) {
                if (model != null) {
                    // read model.timerRunning
                    modelTimerRunning = model.isRunning();
                }
                updateRegistration(6, modelTimerRunning);

                if (modelTimerRunning != null) {
                    // read model.timerRunning.get()
                    timerRunning = modelTimerRunning.get();
                }
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                ObservableField<String> modelHint = null;
                if (model != null) {
                    // read model.timeText
                    modelHint = model.getTimer();
                }
                updateRegistration(9, modelHint);

                if (modelHint != null) {
                    // read model.timeText.get()
                    timeText = modelHint.get();
                }
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                ObservableBoolean modelShutdownInProgress = null;
                if (model != null) {
                    // read model.shutdownInProgress
                    modelShutdownInProgress = model.isInProgress();
                }
                updateRegistration(10, modelShutdownInProgress);

                if (modelShutdownInProgress != null) {
                    // read model.shutdownInProgress.get()
                    shutdownInProgress = modelShutdownInProgress.get();
                }
            }
            if ((dirtyFlags & 0x31800L) != 0) {
                ObservableBoolean modelEngineDependent = null;
                if (model != null) {
                    // read model.engineDependent
                    modelEngineDependent = model.isEngineSupported();
                }
                updateRegistration(11, modelEngineDependent);

                if (modelEngineDependent != null) {
                    // read model.engineDependent.get()
                    engineDependent = modelEngineDependent.get();
                }
            }
            if ((dirtyFlags & 0x31810L) != 0) {
                ObservableBoolean modelHasTimerFlag = null;
                if (model != null) {
                    // read model.hasTimerFlag
                    modelHasTimerFlag = model.getHasTimers();
                }
                updateRegistration(12, modelHasTimerFlag);

                if (modelHasTimerFlag != null) {
                    // read model.hasTimerFlag.get()
                    hasTimerFlag = modelHasTimerFlag.get();
                }
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                ObservableInt modelStartButtonText = null;
                if (model != null) {
                    // read model.startButtonText
                    modelStartButtonText = model.getStartButtonText();
                }
                updateRegistration(13, modelStartButtonText);

                if (modelStartButtonText != null) {
                    // read model.startButtonText.get()
                    startButtonText = modelStartButtonText.get();
                }
            }
            // timerOn gates two derived values. Its mask therefore covers the timerOn,
            // allNotStarted, timerRunning and showModeSwitch bits (0x4000, 0x100, 0x40, 0x10).
            if ((dirtyFlags & 0x34150L) != 0) {
                ObservableBoolean modelTimerOn = null;
                if (model != null) {
                    // read model.timerOn
                    modelTimerOn = model.getTimerOn();
                }
                updateRegistration(14, modelTimerOn);

                if (modelTimerOn != null) {
                    // read model.timerOn.get()
                    timerOn = modelTimerOn.get();
                }
                // 0x200000 records timerOn true for the valueVisible chain, and 0x2000000 does the
                // same for the bottomFrame enabled state.
                if ((dirtyFlags & 0x34110L) != 0) {
                    if (timerOn) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x34040L) != 0) {
                    if (timerOn) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                ObservableBoolean modelTimerButtonEnabled = null;
                if (model != null) {
                    // read model.timerButtonEnabled
                    modelTimerButtonEnabled = model.isEnabled();
                }
                updateRegistration(15, modelTimerButtonEnabled);

                if (modelTimerButtonEnabled != null) {
                    // read model.timerButtonEnabled.get()
                    timerButtonEnabled = modelTimerButtonEnabled.get();
                }
            }
        }
        // Runs only when timerOn is true. showModeSwitch is re-read here because its own section
        // is skipped when it did not change. Example: a timerOn change alone sets 0x4000, which
        // misses mask 0x31010 but sets 0x200000, so this block supplies the current
        // showModeSwitch.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (model != null) {
                // read model.showModeSwitch
                modelShowModeSwitch = model.isMultiState();
            }
            updateRegistration(4, modelShowModeSwitch);

            if (modelShowModeSwitch != null) {
                // read model.showModeSwitch.get()
                showModeSwitch = modelShowModeSwitch.get();
            }
        }
        boolean timerNotRunning = false;
        // Same for timerRunning when timerOn is true. Otherwise timerNotRunning stays false, and
        // timerOnNotRunning ignores it because timerOn is false.
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (model != null) {
                // read model.timerRunning
                modelTimerRunning = model.isRunning();
            }
            updateRegistration(6, modelTimerRunning);

            if (modelTimerRunning != null) {
                // read model.timerRunning.get()
                timerRunning = modelTimerRunning.get();
            }
            // read !model.timerRunning.get()
            timerNotRunning = !timerRunning;
        }
        boolean blinkEnabled = false;
        // Runs only when there is an alert, so slot 7 is registered, and blink changes watched,
        // only in that case.
        if ((dirtyFlags & 0x4000000L) != 0) {
            ObservableBoolean modelBlinkEnabled = null;
            if (model != null) {
                // read model.blinkEnabled
                modelBlinkEnabled = model.isBlinking();
            }
            updateRegistration(7, modelBlinkEnabled);

            if (modelBlinkEnabled != null) {
                // read model.blinkEnabled.get()
                blinkEnabled = modelBlinkEnabled.get();
            }
        }
        // read model.timerOn.get() ? model.showModeSwitch.get() : false
        boolean modelTimerOnModelShowModeSwitchGet = false;
        // Combines timerOn and showModeSwitch; 0x800000 marks both true and leads to the
        // allNotStarted read.
        if ((dirtyFlags & 0x34110L) != 0) {
            if (timerOn) {
                modelTimerOnModelShowModeSwitchGet = showModeSwitch;
            }
            if (modelTimerOnModelShowModeSwitchGet) {
                dirtyFlags |= 0x800000L;
            }
            else {
                dirtyFlags |= 0x400000L;
            }
        }
        // Example: timerOn true and timerRunning false give timerOnNotRunning true, which enables
        // bottomFrame and its children. timerOn false gives false whatever timerRunning is.
        long timerRunningFlags = dirtyFlags & 0x34040L;
        // read model.timerOn.get() ? !model.timerRunning.get() : false
        boolean timerOnNotRunning = false;
        if (timerRunningFlags != 0) {
            timerOnNotRunning = timerOn ? timerNotRunning : false;
        }
        long alertFlags = dirtyFlags & 0x30084L;
        // read !model.hasAlert ? true : model.blinkEnabled.get()
        boolean timeTextVisible = alertFlags != 0 ? (noAlert ? true : blinkEnabled) : false;
        boolean valueVisible = false;
        // valueText is visible only when timerOn and showModeSwitch are true and allNotStarted is
        // false or absent.
        if ((dirtyFlags & 0x800000L) != 0) {
            ObservableBoolean modelAllNotStarted = model != null ? model.getAllNotStarted() : null;
            updateRegistration(8, modelAllNotStarted);
            // read !model.allNotStarted.get()
            valueVisible = !(modelAllNotStarted != null ? modelAllNotStarted.get() : false);
        }
        long valueFlags = dirtyFlags & 0x34110L;
        // Forces false unless the timerOn-and-showModeSwitch check ran and passed.
        if (valueFlags == 0 || !modelTimerOnModelShowModeSwitchGet) {
            valueVisible = false;
        }
        // View updates start here. Each is guarded by the mask of the values it uses, so views
        // whose inputs did not change are left alone.
        if ((dirtyFlags & 0x34000L) != 0) {
            ViewBindingsKt.setViewEnabled(this.statusText, timerOn);
            ViewBindingsKt.setViewEnabled(this.mboundView14, timerOn);
            ViewBindingsKt.setViewEnabled(this.extraButton, timerOn);
            ViewBindingsKt.setViewEnabled(this.labelText, timerOn);
            ViewBindingsKt.setViewEnabled(this.subtitleText, timerOn);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            ViewBindingsKt.setVisibleOrHidden(this.statusText, timerRunning);
            ViewBindingsKt.setVisibleOrHidden(this.divider, timerRunning);
            ViewBindingsKt.setVisibleOrHidden(this.labelText, timerRunning);
            ViewBindingsKt.setVisibleOrHidden(this.contentFrame, timerRunning);
            ViewBindingsKt.setVisibleOrHidden(this.subtitleText, timerRunning);
            ViewBindingsKt.setVisibleOrHidden(this.overlay, timerRunning);
        }
        // The click tasks and the plain-getter visibility are applied together, on a new model or
        // a full refresh only.
        if ((dirtyFlags & 0x30000L) != 0) {
            ViewBindingAdapter.setOnClick(this.valueText, tertiaryTask);
            ViewBindingAdapter.setOnClick(this.extraButton, secondaryTask);
            ViewBindingsKt.setVisibleOrHidden(this.secondaryButton, timerAvailable);
            ViewBindingAdapter.setOnClick(this.secondaryButton, primaryTask);
            ViewBindingAdapter.setVisibleOrGone(this.iconImage, differentSettings);
            ViewBindingAdapter.setVisibleOrGone(this.footerText, timerAvailable);
            ViewBindingsKt.setVisibleOrHidden(this.bottomFrame, timerAvailable);
        }
        if (valueFlags != 0) {
            ViewBindingsKt.setVisibleOrHidden(this.valueText, valueVisible);
        }
        if (alertFlags != 0) {
            ViewBindingsKt.setVisibleOrHidden(this.mboundView14, timeTextVisible);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            // mboundView14 gets its text, visibility and colour under three separate masks, so
            // each updates only when its own input changes.
            TextViewBindingAdapter.setText(this.mboundView14, timeText);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            this.mboundView14.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            ViewBindingAdapter.setVisibleOrGone(this.extraButton, hasTimerFlag);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            ViewBindingsKt.setViewEnabled(this.secondaryButton, timerButtonEnabled);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            this.secondaryButton.setText(startButtonText);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            ViewBindingAdapter.setVisibleOrGone(this.progressBar, shutdownInProgress);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            // Pushes selectedIndex into the picker; user edits come back through timerIdListener.
            ViewBindingsKt.setNumberPickerValue(this.pickerView, selectedIndexValue);
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            // Attached only on a full refresh: the listener reads mModel when it fires, so a new
            // model needs no re-attachment.
            ViewBindingsKt.setNumberPickerListener(this.pickerView, timerIdListener);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            ViewBindingAdapter.setImageResource(this.iconImage, iconResValue);
        }
        if ((dirtyFlags & 0x31800L) != 0) {
            // The constraint helpers take the root layout and re-run whenever any of their inputs
            // change; here mask 0x31800 covers hasTimerFlag and engineDependent.
            ViewExtensionsKt.constrainShutdownLabels(this.iconImage, hasTimerFlag, engineDependent, this.rootLayout);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            ViewBindingAdapter.setVisibleOrGone(this.hintText, engineDependent);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            this.hintText.setText(titleResValue);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            this.footerText.setText(timerLabelValue);
        }
        if ((dirtyFlags & 0x31010L) != 0) {
            ViewExtensionsKt.constrainChecksums(this.footerText, hasTimerFlag, showModeSwitch, this.rootLayout);
        }
        if (timerRunningFlags != 0) {
            // Re-applied whenever timerOn, timerRunning, the model or a full refresh is flagged
            // (mask 0x34040).
            ViewBindingsKt.setViewAndChildrenEnabled(this.bottomFrame, timerOnNotRunning, true);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            // Mask 0x30010 re-runs this constraint only for showModeSwitch, a new model or a full
            // refresh.
            ViewExtensionsKt.constrainBelowIdentify(this.bottomFrame, showModeSwitch, this.rootLayout);
        }
    }
}
