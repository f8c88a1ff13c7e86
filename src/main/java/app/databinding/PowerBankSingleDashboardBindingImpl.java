/*
 * Drives a generator dashboard from a GeneratorModel. It shows or hides the container, warning
 * icon, label, action text and run-time section, feeds the fuel level to the bar gauge, and sets
 * the status text and blinking. The model itself is not observed. executeBindings reads its slot,
 * blinking flag and state field and registers them, plus the current GeneratorStatus, in four
 * local slots. Their callbacks and setViewModel set bits in mDirtyFlags. Each pass clears the bits
 * and updates only the views whose mask intersects them, and a cached RefreshTask serves as the
 * action text's click handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.views.BarGaugeView;
import com.vallerix.gencontrol.views.BlinkTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding2.ViewBindingAdapter;
import app.device.TelemetryViewModel;
import app.generator2.GeneratorModel;
import app.ble.generator.GeneratorStatus;
import app.ble.model.ViewBindingsKt;

public class PowerBankSingleDashboardBindingImpl extends LayoutGenControlHibernateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag, at bindings indices 7 to 14; indices 0 to 6
     * are tagged views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.dashboard_hibernate_logo_iv, 7);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.dashboard_hibernate_moon_iv, 8);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.dashboard_hibernate_tv, 9);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.fuelHeaderTextView, 10);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.singleModeSection, 11);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.fuelPompImageView, 12);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.runTimeHeaderTextView, 13);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.hourclockImageView, 14);
    }
    @NonNull
    private final android.widget.FrameLayout mContainer;
    @NonNull
    private final android.widget.ImageView mIconView;
    @NonNull
    private final com.vallerix.gencontrol.views.BlinkTextView mBlinkText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mLabelText;
    @NonNull
    private final android.widget.LinearLayout mRunTimeContainer;
    /**
     * Reused across passes, so a new view model only re-points the existing runnable.
     */
    private RefreshTask mRefreshTask;

    /**
     * 0x1 to 0x8 are whole-object changes of local slots 0 to 3, and 0x10 is setViewModel. 0x20 is
     * slot property 27. 0x40, 0x80, 0x100, 0x200, 0x400 and 0x800 are status properties 38, 82,
     * 45, 60, 122 and 39, and 0x1000 is invalidateAll. Bits 0x2000 to 0x40000 are scratch bits set
     * only inside executeBindings. Starts at -1 so everything is pending before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PowerBankSingleDashboardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen views: the root container and six more tagged views, then eight looked up
        // through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PowerBankSingleDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local registration slots dispatched in onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (com.vallerix.gencontrol.views.BarGaugeView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (android.widget.RelativeLayout) bindings[11]
                );
        this.gaugeView.setTag(null);
        this.mContainer = (android.widget.FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mIconView = (android.widget.ImageView) bindings[1];
        this.mIconView.setTag(null);
        this.mBlinkText = (com.vallerix.gencontrol.views.BlinkTextView) bindings[3];
        this.mBlinkText.setTag(null);
        this.mLabelText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mLabelText.setTag(null);
        this.mRunTimeContainer = (android.widget.LinearLayout) bindings[6];
        this.mRunTimeContainer.setTag(null);
        this.actionTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Click listener of the start action: opens the bound model's start-engine dialog.
     */
    public static class RefreshTask implements Runnable {
        private GeneratorModel viewModel;

        /**
         * Returning null for a null model means the binding installs a null click handler instead
         * of a runnable with no model.
         */
        public RefreshTask setViewModel(GeneratorModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            // Relies on the last setViewModel call having had a non-null model; the binding
            // installs this runnable only in that case.
            viewModel.openStartEngine();
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x1000 is part of every mask tested in executeBindings, so the next pass rewrites
            // all bound views.
            mDirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the model's slot, slot 1 the current GeneratorStatus value, slot 2 the
        // blinking flag and slot 3 the ObservableField holding that status. onChangeViewModel is
        // the handler for slot 1.
        switch (localFieldId) {
            case 0 :
                return onChangeRunData((TelemetryViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((GeneratorStatus) object, fieldId);
            case 2 :
                return onChangeBlinkingEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeRunState((ObservableField<GeneratorStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRunData(TelemetryViewModel RunData, int fieldId) {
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
    private boolean onChangeViewModel(GeneratorStatus ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBlinkingEnabled(androidx.databinding.ObservableBoolean BlinkingEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRunState(ObservableField<GeneratorStatus> RunState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once at the start, so a model set during this pass is picked up by the next one.
        GeneratorModel viewModel = mViewModel;
        RefreshTask viewModelStopCommand = null;
        TelemetryViewModel viewModelSlot = null;
        boolean viewModelSlotConnected;
        boolean viewModelBlinkingGet;
        GeneratorStatus viewModelStatusGet;
        boolean viewModelStatusEngineStartFailure2;
        boolean notViewModelStatusHidden;
        boolean viewModelStatusRemoteStart2;
        boolean notViewModelStatusRemoteStart2;
        boolean viewModelStatusWarningIconVisible;
        int viewModelStatusGaugeProgress;
        String viewModelStatusText;
        // 0x1fff is the union of all change bits. With none set, every value keeps its default
        // and, because every mask misses, no view is touched.
        if ((dirtyFlags & 0x1fffL) != 0L) {
            // Registering slot 0 each time the slot is read re-points observation when the model
            // or its slot changes; a null model unregisters it.
            if ((dirtyFlags & 0x1031L) != 0L) {
                if (viewModel != null) {
                    viewModelSlot = viewModel.getSlot();
                } else {
                    viewModelSlot = null;
                }
                updateRegistration(0, viewModelSlot);
                if (viewModelSlot != null) {
                    viewModelSlotConnected = viewModelSlot.isConnected();
                } else {
                    viewModelSlotConnected = false;
                }
            } else {
                viewModelSlot = null;
                viewModelSlotConnected = false;
            }
            if ((dirtyFlags & 0x1014L) != 0L) {
                ObservableBoolean viewModelBlinking;
                if (viewModel != null) {
                    viewModelBlinking = viewModel.getBlinking();
                } else {
                    viewModelBlinking = null;
                }
                updateRegistration(2, viewModelBlinking);
                if (viewModelBlinking != null) {
                    viewModelBlinkingGet = viewModelBlinking.get();
                } else {
                    viewModelBlinkingGet = false;
                }
            } else {
                viewModelBlinkingGet = false;
            }
            // Every change except blinking reaches this block, because the status value must be
            // re-read and re-registered whenever any of its inputs moved.
            if ((dirtyFlags & 0x1ffbL) != 0L) {
                ObservableField<GeneratorStatus> viewModelStatus;
                if (viewModel != null) {
                    viewModelStatus = viewModel.getGeneratorState();
                } else {
                    viewModelStatus = null;
                }
                updateRegistration(3, viewModelStatus);
                if (viewModelStatus != null) {
                    viewModelStatusGet = viewModelStatus.get();
                } else {
                    viewModelStatusGet = null;
                }
                // Registers the status value itself so its property notifications arrive in
                // onChangeViewModel. When the field holds a new object, slot 1 moves to it.
                updateRegistration(1, viewModelStatusGet);
                if ((dirtyFlags & 0x181aL) != 0L && viewModelStatusGet != null) {
                    viewModelStatusEngineStartFailure2 = viewModelStatusGet.getEngineStartFailure();
                } else {
                    viewModelStatusEngineStartFailure2 = false;
                }
                long dirtyFlagsHidden = dirtyFlags & 0x107bL;
                if (dirtyFlagsHidden != 0L) {
                    // Example: a change of status property 38 sets 0x40, which is in 0x107b, so
                    // isDashboardHidden is read; a status that is not hidden then adds 0x40000.
                    notViewModelStatusHidden = !(viewModelStatusGet != null ? viewModelStatusGet.isDashboardHidden() : false);
                    if (dirtyFlagsHidden != 0L) {
                        // extra bits decide below whether the connection state is read again
                        if (notViewModelStatusHidden) {
                            dirtyFlags |= 0x40000L;
                        } else {
                            dirtyFlags |= 0x20000L;
                        }
                    }
                } else {
                    notViewModelStatusHidden = false;
                }
                long dirtyFlagsRemoteStart = dirtyFlags & 0x1c1aL;
                if (dirtyFlagsRemoteStart != 0L) {
                    if (viewModelStatusGet != null) {
                        viewModelStatusRemoteStart2 = viewModelStatusGet.getRemoteStart();
                    } else {
                        viewModelStatusRemoteStart2 = false;
                    }
                    if (dirtyFlagsRemoteStart != 0L) {
                        // 0x4000 marks remote start on and 0x2000 marks it off. The next step adds
                        // 0x10000 or 0x8000 for the negation, so exactly one of 0x4000 and 0x10000
                        // is set whenever this block runs.
                        dirtyFlags |= viewModelStatusRemoteStart2 ? 16384L : 8192L;
                    }
                    notViewModelStatusRemoteStart2 = !viewModelStatusRemoteStart2;
                    if ((dirtyFlags & 0x1c1aL) != 0L) {
                        dirtyFlags |= notViewModelStatusRemoteStart2 ? 65536L : 32768L;
                    }
                } else {
                    viewModelStatusRemoteStart2 = false;
                    notViewModelStatusRemoteStart2 = false;
                }
                // Each getter runs only when its own mask is dirty and a status exists. With a
                // dirty mask and a null status, the view still receives false, 0 or null.
                viewModelStatusWarningIconVisible = (dirtyFlags & 0x109aL) != 0L && viewModelStatusGet != null ? viewModelStatusGet.isWarningIconVisible() : false;
                viewModelStatusGaugeProgress = (dirtyFlags & 0x111aL) != 0L && viewModelStatusGet != null ? viewModelStatusGet.getFuelLevel() : 0;
                viewModelStatusText = (dirtyFlags & 0x121aL) != 0L && viewModelStatusGet != null ? viewModelStatusGet.getStatusText() : null;
            } else {
                viewModelStatusGet = null;
                viewModelStatusText = null;
                notViewModelStatusHidden = false;
                viewModelStatusEngineStartFailure2 = false;
                viewModelStatusRemoteStart2 = false;
                notViewModelStatusRemoteStart2 = false;
                viewModelStatusWarningIconVisible = false;
                viewModelStatusGaugeProgress = 0;
            }
            // Without a model viewModelStopCommand stays null, so the click handler set at the end
            // is cleared.
            if ((dirtyFlags & 0x1010L) != 0L && viewModel != null) {
                RefreshTask refreshTask = this.mRefreshTask;
                if (refreshTask == null) {
                    refreshTask = new RefreshTask();
                    this.mRefreshTask = refreshTask;
                }
                viewModelStopCommand = refreshTask.setViewModel(viewModel);
            }
        } else {
            viewModelStatusText = null;
            viewModelStatusGet = null;
            viewModelStopCommand = null;
            viewModelSlotConnected = false;
            viewModelBlinkingGet = false;
            viewModelStatusGaugeProgress = 0;
            viewModelStatusWarningIconVisible = false;
            notViewModelStatusHidden = false;
            viewModelStatusEngineStartFailure2 = false;
            viewModelStatusRemoteStart2 = false;
            notViewModelStatusRemoteStart2 = false;
        }
        boolean showActionText;
        // Reached only when the dashboard is not hidden. If only a status bit such as 0x40
        // changed, the 0x1031 block skipped the slot and left connected false. It is therefore
        // read again here so the container decision uses the real connection state.
        if ((dirtyFlags & 0x40000L) != 0L) {
            // With a null model viewModelSlot is also null, so connectionStatus is null and
            // connected stays false.
            TelemetryViewModel connectionStatus = viewModel != null ? viewModel.getSlot() : viewModelSlot;
            showActionText = false;
            updateRegistration(0, connectionStatus);
            if (connectionStatus != null) {
                viewModelSlotConnected = connectionStatus.getConnected();
            }
        } else {
            showActionText = false;
        }
        boolean showLabel;
        // 0x4000 or 0x10000 is set whenever remote start was evaluated, so in both branches
        // showLabel starts as the negation of the start-failure flag.
        if ((dirtyFlags & 0x14000L) != 0L) {
            if (viewModelStatusGet != null) {
                viewModelStatusEngineStartFailure2 = viewModelStatusGet.getEngineStartFailure();
            }
            showLabel = !viewModelStatusEngineStartFailure2;
        } else {
            showLabel = false;
        }
        long dirtyFlagsActionViews = dirtyFlags & 0x1c1aL;
        if (dirtyFlagsActionViews != 0L) {
            // remote start shows the action text, otherwise the label
            showActionText = viewModelStatusRemoteStart2 ? showLabel : false;
            if (!notViewModelStatusRemoteStart2) {
                showLabel = false;
            }
        } else {
            showLabel = false;
        }
        long dirtyFlagsContainer = dirtyFlags & 0x107bL;
        // The container is visible only when the dashboard is not hidden and the slot reports
        // connected; a null model gives not hidden but not connected, so it is hidden.
        boolean showContainer = dirtyFlagsContainer != 0L ? notViewModelStatusHidden ? viewModelSlotConnected : false : false;
        if ((dirtyFlags & 0x1014L) != 0L) {
            // One blinking flag drives the gauge's blinking, the warning icon's enabled state and
            // the blinking text's visibility.
            this.gaugeView.setBlinkingEnable(viewModelBlinkingGet);
            ViewBindingsKt.setViewEnabled(this.mIconView, viewModelBlinkingGet);
            this.mBlinkText.updateVisibility(viewModelBlinkingGet);
        }
        if ((dirtyFlags & 0x111aL) != 0L) {
            this.gaugeView.setProgress(viewModelStatusGaugeProgress);
        }
        if (dirtyFlagsContainer != 0L) {
            ViewBindingAdapter.setVisible(this.mContainer, showContainer);
        }
        if ((dirtyFlags & 0x109aL) != 0L) {
            ViewBindingAdapter.setVisible(this.mIconView, viewModelStatusWarningIconVisible);
        }
        if ((dirtyFlags & 0x121aL) != 0L) {
            TextViewBindingAdapter.setText(this.mBlinkText, viewModelStatusText);
        }
        if ((dirtyFlags & 0x1031L) != 0L) {
            // The connection state reaches the blinking text as a separate visibility input from
            // the updateVisibility call above.
            this.mBlinkText.setShouldBeVisible(viewModelSlotConnected);
        }
        if (dirtyFlagsActionViews != 0L) {
            ViewBindingAdapter.setVisible(this.mLabelText, showLabel);
            ViewBindingAdapter.setVisible(this.actionTextView, showActionText);
        }
        if ((dirtyFlags & 0x181aL) != 0L) {
            // The run-time container is visible exactly when the status reports a start failure,
            // and hidden for a null status.
            ViewBindingAdapter.setVisible(this.mRunTimeContainer, viewModelStatusEngineStartFailure2);
        }
        if ((dirtyFlags & 0x1010L) != 0L) {
            ViewBindingAdapter.setOnClick(this.actionTextView, viewModelStopCommand);
        }
    }

    @Override
    public void setViewModel(@Nullable GeneratorModel ViewModel) {
        // The model is stored without registration, since its observable members are registered in
        // executeBindings. 0x10 is in the slot, blinking, status and click masks, so all of them
        // are re-read.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // 96 is the same id that setVariable dispatches to this setter.
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A value that is not a GeneratorModel throws
        // ClassCastException at the cast.
        if (96 == variableId) {
            setViewModel((GeneratorModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
