/*
 * Binds a hibernate dashboard layout to a GeneratorViewModel. The battery view blinks with the
 * model's blinking flag, and the root is shown only while the model's connected flag is true. The
 * title shows the primary-time text, and two buttons send a hibernate-exit or turn-on command,
 * enabled only while the device slot reports connected. setBatteryModel and the observable
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and refreshes just the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import app.alerts.DeviceSlot;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding2.ViewBindingAdapter;
import app.device.TelemetryViewModel;
import app.ui2.GeneratorViewModel;

import com.vallerix.gencontrol.R;
import com.vallerix.gencontrol.views.BatteryStatusView;

@SuppressWarnings("unchecked")
public class HibernateDashboardBinding extends BatteryStatusBinding3  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the logo is looked up by id, landing in slot 5 of the six-slot array; slots 0 to 4
        // are filled by mapBindings from the layout's binding tags, which the constructor then
        // clears with setTag(null).
        sViewsWithIds.put(R.id.dashboard_hibernate_logo_iv, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatTextView titleText;
    // listeners
    private SendHibernateExitRunnable cachedHibernateExitAction;
    private PowerOnAction cachedPowerOnAction;

    public HibernateDashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HibernateDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding registers (ids 0 to 3 in
        // onFieldChange); bindings[1], [5], [4] and [3] become the inherited battery view, logo,
        // primary button and secondary button.
        super(bindingComponent, root, 4
            , (BatteryStatusView) bindings[1]
            , (ImageView) bindings[5]
            , (Button) bindings[4]
            , (Button) bindings[3]
            );
        this.batteryStatus.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first executeBindings fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is contained in every group mask used by executeBindings (0x71, 0x50, 0x52,
            // 0x54, 0x58), so a full invalidation refreshes all views; assigning instead of OR-ing
            // is harmless because 0x40 already covers every other bit.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 96 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (96 == variableId) {
            setBatteryModel((GeneratorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBatteryModel(@Nullable GeneratorViewModel BatteryModel) {
        this.batteryModel = BatteryModel;
        synchronized(this) {
            // 0x10 lies in every group mask, so a new model refreshes all views and re-registers
            // the observers on the new model's fields during the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 device slot,
        // 1 blinking flag, 2 primary-time text, 3 connected flag; each handler maps a change to
        // its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDevice((TelemetryViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelBlinking((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(ObservableField<String> ViewModelText, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what ObservableBoolean and
        // ObservableField report on set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBlinking(ObservableBoolean ViewModelBlinking, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDevice(TelemetryViewModel ViewModelDevice, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means changes that arrive during the
            // rest of this method set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GeneratorViewModel batteryModel = this.batteryModel;
        boolean viewModelDeviceIsConnected = false;
        SendHibernateExitRunnable sendHibernateExitRunnable = null;
        PowerOnAction powerOnAction = null;
        boolean viewModelBlinkingGet = false;
        String viewModelTextGet = null;
        boolean viewModelEnabledGet = false;

        // 0x7f covers every bit this binding uses; with none set all reads are skipped, and since
        // each apply step below tests a subset of it, no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Device-slot group: 0x1 slot changed, 0x10 new model, 0x20 slot property 27, 0x40
            // full refresh. Example: right after setBatteryModel dirtyFlags is 0x10, and 0x10 &
            // 0x71 is nonzero, so the slot is re-read and re-registered.
            if ((dirtyFlags & 0x71L) != 0) {
                    // read viewModel.device
                    DeviceSlot viewModelDevice = (batteryModel != null) ? batteryModel.getSlot() : null;
                    // Registering, or unregistering when null, keeps slot 0 pointed at the current
                    // model's device slot so its later changes reach onChangeViewModelDevice.
                    updateRegistration(0, viewModelDevice);
                    if(viewModelDevice != null) {
                        // read viewModel.device.connected
                        viewModelDeviceIsConnected = viewModelDevice.isConnected();
                    }
            }
            // Click actions depend only on the model itself; with a null model both stay null and
            // null is what setOnClick receives below.
            if ((dirtyFlags & 0x50L) != 0 && batteryModel != null) {
                    SendHibernateExitRunnable sendHibernateExitRunnable$$cachedHibernateExitAction = cachedHibernateExitAction;
                    if (sendHibernateExitRunnable$$cachedHibernateExitAction == null) {
                        sendHibernateExitRunnable$$cachedHibernateExitAction = new SendHibernateExitRunnable();
                        cachedHibernateExitAction = sendHibernateExitRunnable$$cachedHibernateExitAction;
                    }
                    // setValue returns the stub for a non-null model and null otherwise; the one
                    // cached instance is re-aimed at the latest model rather than replaced on each
                    // pass.
                    sendHibernateExitRunnable = sendHibernateExitRunnable$$cachedHibernateExitAction.setValue(batteryModel);
                    PowerOnAction powerOnAction$$cachedPowerOnAction = cachedPowerOnAction;
                    if (powerOnAction$$cachedPowerOnAction == null) {
                        powerOnAction$$cachedPowerOnAction = new PowerOnAction();
                        cachedPowerOnAction = powerOnAction$$cachedPowerOnAction;
                    }
                    powerOnAction = powerOnAction$$cachedPowerOnAction.setValue(batteryModel);
            }
            if ((dirtyFlags & 0x52L) != 0) {
                    // read viewModel.blinking
                    ObservableBoolean viewModelBlinking = (batteryModel != null) ? batteryModel.getBlinking() : null;
                    updateRegistration(1, viewModelBlinking);
                    if(viewModelBlinking != null) {
                        viewModelBlinkingGet = viewModelBlinking.get();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {
                    // read viewModel.text
                    ObservableField<String> viewModelText = (batteryModel != null) ? batteryModel.getPrimaryTime() : null;
                    updateRegistration(2, viewModelText);
                    if(viewModelText != null) {
                        viewModelTextGet = viewModelText.get();
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                    // read viewModel.enabled
                    ObservableBoolean viewModelEnabled = (batteryModel != null) ? batteryModel.getConnected() : null;
                    updateRegistration(3, viewModelEnabled);
                    if(viewModelEnabled != null) {
                        viewModelEnabledGet = viewModelEnabled.get();
                    }
            }
        }
        // Each apply step uses the same mask as its read step, so a view is written exactly when
        // its source value was recomputed; with a null model the defaults false and null are
        // applied.
        if ((dirtyFlags & 0x52L) != 0) {
            this.batteryStatus.setBlinkingEnable(viewModelBlinkingGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            ViewBindingAdapter.setVisible(this.rootLayout, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTextGet);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            ViewBindingAdapter.setOnClick(this.primaryButton, sendHibernateExitRunnable);
            ViewBindingAdapter.setOnClick(this.secondaryButton, powerOnAction);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            // Both buttons share the connected state, so while the slot is null or disconnected
            // they stay disabled.
            this.primaryButton.setEnabled(viewModelDeviceIsConnected);
            this.secondaryButton.setEnabled(viewModelDeviceIsConnected);
        }
    }
    // Listener Stub Implementations
    public static class SendHibernateExitRunnable implements Runnable {
        /**
         * The model run calls into; executeBindings attaches this stub to a button only after
         * setValue was given a non-null model.
         */
        private GeneratorViewModel value;
        public SendHibernateExitRunnable setValue(GeneratorViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.sendHibernateExit();
        }
    }
    /**
     * Same pattern as SendHibernateExitRunnable, calling sendTurnOn instead.
     */
    public static class PowerOnAction implements Runnable {
        /**
         * Attached to the secondary button by executeBindings, under the same 0x50 condition as
         * the hibernate-exit stub.
         */
        private GeneratorViewModel value;
        public PowerOnAction setValue(GeneratorViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.sendTurnOn();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
