/*
 * Binds a row of run-time views to a timer, a running flag and two telemetry models, showing or
 * hiding text views as those inputs change. The setters and the listeners in onFieldChange do not
 * touch views directly. Each one only sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings later takes a snapshot of the bits, works out derived values such as visibility
 * and text size, and writes to a view only when a bit that view depends on is set. The two
 * TelemetryViewModel inputs and the timer's two ObservableBoolean states are watched through local
 * field slots 0 to 3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.R;

import app.device.TelemetryViewModel;
import app.model.InverterViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ble.model.ViewBindingsKt;
import app.binding2.ViewBindingAdapter;

public class HoursRowBinding extends TotalRunBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Two views are found by id, not by tag, and land in slots 7 and 8 of the 9-slot bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final View mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final AppCompatTextView mboundView5;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hours_icon_iv, 7);
        sViewsWithIds.put(R.id.hours_label_tv, 8);
    }
    /**
     * Bit map: 0x1 primary state, 0x2 PreviousRun, 0x4 secondary state, 0x8 CurrentRun, 0x10
     * Timer, 0x20 Running, 0x40/0x80 PreviousRun fields 141/27, 0x100/0x200 CurrentRun fields
     * 141/27, 0x400 full invalidate. Bits 0x800 to 0x10000 are set only on the local copy inside
     * executeBindings, to record derived branches. The constructor replaces the -1 start value
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HoursRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HoursRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching localFieldId 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (ImageView) bindings[7]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[6]
        );
        // Tags are cleared once mapBindings has found the views, so the layout's binding tags are
        // not left on the live views.
        this.timeText.setTag(null);
        this.averageText.setTag(null);
        this.secondaryText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Setting 0x400 makes the first executeBindings pass write every bound view.
        invalidateAll();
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
        synchronized (this) {
            // The flags are assigned here, not OR-ed, because 0x400 is in every mask that
            // executeBindings tests, so one bit already forces all views to rebind.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 2 are the timer's primary and secondary ObservableBoolean. Slots 1 and 3 are
        // PreviousRun and CurrentRun, as registered by updateRegistration.
        switch (localFieldId) {
        case 0 :
            return onChangeFirstFlag((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeSecondModel((TelemetryViewModel) object, fieldId);
        case 2 :
            return onChangeSecondFlag((ObservableBoolean) object, fieldId);
        case 3 :
            return onChangeHoursModel((TelemetryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHoursModel(TelemetryViewModel model, int fieldId) {
        // fieldId 0 marks the whole CurrentRun as changed (0x8). The other two ids mark only the
        // part they drive.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondFlag(ObservableBoolean secondFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondModel(TelemetryViewModel secondModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstFlag(ObservableBoolean firstFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id it does not handle, so the caller can tell that this binding has
        // no such variable.
        boolean variableSet = true;
        if (96 == variableId) {
            setTimer((InverterViewModel) variable);
        }
        else if (145 == variableId) {
            setRunning((Boolean) variable);
        }
        else if (124 == variableId) {
            setPreviousRun((TelemetryViewModel) variable);
        }
        else if (43 == variableId) {
            setCurrentRun((TelemetryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimer(@Nullable InverterViewModel Timer) {
        // The Timer is not registered itself. Its primary and secondary ObservableBooleans are
        // registered later in executeBindings, so a new Timer takes effect only after a rebind.
        this.mTimer = Timer;
          synchronized(this) {
              mDirtyFlags |= 16;
          }
          notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setRunning(@Nullable Boolean Running) {
        this.mRunning = Running;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }
    @Override
    public void setPreviousRun(@Nullable TelemetryViewModel PreviousRun) {
        // Moves the slot-1 listener to the new object, so that later property changes on it reach
        // onChangeSecondModel.
        updateRegistration(1, PreviousRun);
        this.mPreviousRun = PreviousRun;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setCurrentRun(@Nullable TelemetryViewModel CurrentRun) {
        // Same as setPreviousRun, but on slot 3, so changes reach onChangeHoursModel.
        updateRegistration(3, CurrentRun);
        this.mCurrentRun = CurrentRun;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InverterViewModel Timer = mTimer;
        Boolean Running = mRunning;
        TelemetryViewModel PreviousRun = mPreviousRun;
        TelemetryViewModel CurrentRun = mCurrentRun;
        boolean firstTimerVisible = false;
        boolean secondTimerState;
        // 0x414 covers invalidate, a Timer change and a secondary-state change. The secondary
        // state is re-registered on every such pass so that slot 2 always follows the current
        // Timer's object.
        if ((dirtyFlags & 0x414L) != 0) {
            ObservableBoolean secondaryState;
            if (Timer != null) {
                secondaryState = Timer.getSecondaryState();
            }
            else {
                secondaryState = null;
            }
            updateRegistration(2, secondaryState);
            if (secondaryState != null) {
                secondTimerState = secondaryState.get();
            }
            else {
                secondTimerState = false;
            }
        }
        else {
            secondTimerState = false;
        }
        float RunningTextViewTextSize = 0f;
        boolean RunningTimerState;
        // 0x431 covers invalidate, Running, Timer and a primary-state change. A null Running
        // unboxes to false.
        if ((dirtyFlags & 0x431L) != 0) {
            RunningTimerState = ViewDataBinding.safeUnbox(Running);
            // The branch bits record which value Running took: 0x4000/0x2000 for the 0x420 case
            // and 0x10000/0x8000 for the 0x431 case. Later steps test these bits instead of
            // testing Running again.
            if ((dirtyFlags & 0x420L) != 0) {
                if (RunningTimerState) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x431L) != 0) {
                if (RunningTimerState) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x420L) != 0) {
                // Running uses the smaller font_40 and stopped uses font_58. The resource is read
                // only when invalidate or Running is dirty, because nothing else changes the size.
                RunningTextViewTextSize = averageText.getResources()
                        .getDimension(RunningTimerState ? R.dimen.font_40 : R.dimen.font_58);
            }
        }
        else {
            RunningTimerState = false;
        }
        boolean PreviousRunVisible;
        String PreviousRunTextViewText;
        if ((dirtyFlags & 0x4c2L) != 0) {
            // Each value is computed only if its own mask is dirty. Otherwise it falls back to
            // false or null, and that fallback is never written, since its write step is guarded
            // by the same mask.
            PreviousRunVisible = (dirtyFlags & 0x482L) != 0 && PreviousRun != null ? PreviousRun.getConnected() : false;
            PreviousRunTextViewText = (dirtyFlags & 0x442L) != 0 && PreviousRun != null ? PreviousRun.getTotalRunTime() : null;
        }
        else {
            PreviousRunTextViewText = null;
            PreviousRunVisible = false;
        }
        boolean CurrentRunVisible;
        String CurrentRunTextViewText;
        if ((dirtyFlags & 0x728L) != 0) {
            long currentRunDirty = dirtyFlags & 0x628L;
            // 0x628 includes Running (0x20), so toggling Running re-reads getConnected and sets
            // 0x1000 (connected) or 0x800 (not connected) on the local flags.
            if (currentRunDirty != 0) {
                if (CurrentRun != null) {
                    CurrentRunVisible = CurrentRun.getConnected();
                }
                else {
                    CurrentRunVisible = false;
                }
                if (currentRunDirty != 0) {
                    if (CurrentRunVisible) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            else {
                CurrentRunVisible = false;
            }
            CurrentRunTextViewText = (dirtyFlags & 0x508L) != 0 && CurrentRun != null ? CurrentRun.getTotalRunTime() : null;
        }
        else {
            CurrentRunTextViewText = null;
            CurrentRunVisible = false;
        }
        boolean averageTextVisible;
        // The running state is read again when the current run is hidden
        if ((dirtyFlags & 0x800L) != 0) {
            RunningTimerState = ViewDataBinding.safeUnbox(Running);
            if ((dirtyFlags & 0x420L) != 0) {
                if (RunningTimerState) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x431L) != 0) {
                if (RunningTimerState) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            averageTextVisible = !RunningTimerState;
        }
        else {
            averageTextVisible = false;
        }
        // Example: Running true and CurrentRun null gives 0x800, so averageTextVisible = !true =
        // false and averageText is hidden. With Running false it is shown. A connected CurrentRun
        // shows it either way.
        long currentRunFlags = dirtyFlags & 0x628L;
        if (currentRunFlags != 0) {
            if (CurrentRunVisible) {
                averageTextVisible = true;
            }
        }
        else {
            averageTextVisible = false;
        }
        boolean firstTimerState;
        // 0x10000 is set only on the Running-true branch, so the primary state is registered and
        // read only while running. When stopped, slot 0 keeps its last registration.
        if ((dirtyFlags & 0x10000L) != 0) {
            ObservableBoolean primaryState;
            if (Timer != null) {
                primaryState = Timer.getPrimaryState();
            }
            else {
                primaryState = null;
            }
            updateRegistration(0, primaryState);
            if (primaryState != null) {
                firstTimerState = primaryState.get();
            }
            else {
                firstTimerState = false;
            }
        }
        else {
            firstTimerState = false;
        }
        long timeTextFlags = 0x431L & dirtyFlags;
        // timeText is visible only when Running is true and the primary state is true. Any other
        // case under the mask hides it.
        if (timeTextFlags != 0 && RunningTimerState) {
            firstTimerVisible = firstTimerState;
        }
        if (timeTextFlags != 0) {
            ViewBindingAdapter.setVisible(this.timeText, firstTimerVisible);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            TextViewBindingAdapter.setText(this.averageText, CurrentRunTextViewText);
        }
        // While running, mboundView3 and mboundView4 are shown and averageText switches to the
        // smaller size. Both switch back when Running turns false.
        if ((dirtyFlags & 0x420L) != 0) {
            TextViewBindingAdapter.setTextSize(this.averageText, RunningTextViewTextSize);
            ViewBindingAdapter.setVisible(this.mboundView3, RunningTimerState);
            ViewBindingAdapter.setVisible(this.mboundView4, RunningTimerState);
        }
        if (currentRunFlags != 0) {
            ViewBindingAdapter.setVisible(this.averageText, averageTextVisible);
        }
        if ((0x414L & dirtyFlags) != 0) {
            ViewBindingAdapter.setVisible(this.secondaryText, secondTimerState);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            // mboundView5 shows PreviousRun's getTotalRunTime text, and its visibility follows
            // getConnected.
            TextViewBindingAdapter.setText(this.mboundView5, PreviousRunTextViewText);
        }
        if ((dirtyFlags & 0x482L) != 0) {
            ViewBindingAdapter.setVisible(this.mboundView5, PreviousRunVisible);
        }
    }
}
