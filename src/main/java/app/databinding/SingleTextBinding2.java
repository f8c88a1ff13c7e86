/*
 * Binds one text view, in a layout with several root views, to device telemetry and a blinking
 * flag. The text is shown only while the flag is true and the device is not in an active bonding
 * mode, and enabled only while the device reports connected. Setters and observable callbacks set
 * bits in mDirtyFlags, and executeBindings reads only the values whose bits are set. Bits: 0x1
 * device, 0x2 blinking, 0x4 device property 27, 0x8 full refresh, with 0x10 or 0x20 added during a
 * pass to record the bonding outcome.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.alerts.DeviceSlot;
import app.binding2.ViewBindingAdapter;
import app.device.BondingInfo;
import app.device.BondingModeState;
import app.device.TelemetryViewModel;

public class SingleTextBinding2 extends BaseWarningBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SingleTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // One binding slot, the text view, is mapped across all the roots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    private SingleTextBinding2(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Two observable slots: 0 for the device state and 1 for the blinking flag.
        super(bindingComponent, roots[0], 2
            , (AppCompatTextView) bindings[0]
            );
        this.titleText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
        // Ids 131 and 21 select the device-state and blinking setters; any other id returns false.
        if (131 == variableId) {
            setDeviceState((TelemetryViewModel) variable);
        }
        else if (21 == variableId) {
            setBlinking((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceState(@Nullable TelemetryViewModel DeviceState) {
        // Registering in slot 0 routes later device changes to onChangeViewModel; a null argument
        // removes the earlier registration.
        updateRegistration(0, DeviceState);
        this.mDeviceState = DeviceState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    @Override
    public void setBlinking(@Nullable ObservableBoolean Blinking) {
        updateRegistration(1, Blinking);
        this.mBlinking = Blinking;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TelemetryViewModel) object, fieldId);
            case 1 :
                return onChangeBlinking((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TelemetryViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBlinking(ObservableBoolean Blinking, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        DeviceSlot viewModel = this.mDeviceState;
        ObservableBoolean blinkingState = this.mBlinking;
        boolean blinkingbonding = false;
        boolean viewModelDeviceIsConnected;
        boolean notBonding;

        // Connected is read only under 0xd (device, property 27, full refresh), so a blinking-only
        // change (0x2) leaves the enabled state untouched.
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.connected
            viewModelDeviceIsConnected = ((dirtyFlags & 0xdL) != 0 && viewModel != null) ? viewModel.isConnected() : false;
            // Bonding is re-evaluated under 0xb (device, blinking, full refresh) because
            // visibility depends on both values; a null device, bonding info or mode state counts
            // as not bonding.
            if ((dirtyFlags & 0xbL) != 0) {
                    BondingModeState viewModelBondingModeState = null;
                    // read viewModel.bonding
                    BondingInfo viewModelBonding = (viewModel != null) ? viewModel.getBonding() : null;
                    if (viewModelBonding != null) {
                        viewModelBondingModeState = viewModelBonding.getModeState();
                    }
                    notBonding = !(viewModelBondingModeState != null ? viewModelBondingModeState.isActive() : false);
                    // The outcome is kept in the local flags, 0x20 for not bonding and 0x10 for
                    // bonding, so the blinking read below can test a single bit.
                    if (notBonding) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }
            else {
                notBonding = false;
            }
        }
        else {
            notBonding = false;
            viewModelDeviceIsConnected = false;
        }
        // the blinking state is only read while not bonding
        boolean blinking = ((dirtyFlags & 0x20L) != 0 && blinkingState != null) ? blinkingState.get() : false;
        // Example: a blinking change with bonding inactive gives 0x2 | 0x20, so the flag is read
        // and visibility follows it; with bonding active the bits are 0x2 | 0x10, blinking stays
        // false and the text is hidden.
        if ((dirtyFlags & 0xbL) != 0 && notBonding) {
            blinkingbonding = blinking;
        }

        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingAdapter.setVisible(this.titleText, blinkingbonding);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapter.setEnabled(this.titleText, viewModelDeviceIsConnected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
