/*
 * Binds a PowerBankViewModel2 and the observables it exposes to a battery widget, a percent label,
 * an info text and two buttons, and passes the view model's AC output flag to the root layout's
 * visibility adapter. setViewModel, invalidateAll and the onFieldChange handlers only set bits in
 * dirtyFlags while holding this object's lock. executeBindings snapshots and clears those bits,
 * re-reads just the values whose bits are set, re-registers each observable it reads, and then
 * pushes the changed values to the views. Two nested runnables turn view model actions into click
 * handlers and are cached across passes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.views.BatteryView;
import com.vallerix.gencontrol.views.BatteryViewKt;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding2.ViewBindingAdapter;
import app.device.TelemetryViewModel;
import app.alerts.DeviceSlot;
import app.ui2.BatteryDisplayModel;
import app.ui2.PowerBankViewModel2;

public class DashboardBatteryBinding extends ActionButtonsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id fill binding slots 6 to 8 (two images and a text); slots 0 to 5 come from
     * tagged views in the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.dashboard_hibernate_logo_iv, 6);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.dashboard_hibernate_moon_iv, 7);
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.dashboard_hibernate_tv, 8);
    }
    // views
    private final LinearLayout rootLayout;
    private final BatteryView batteryView;
    private final TextView percentText;
    private final AppCompatTextView hibernateText;
    // listeners
    private ExitHibernateModeRunnable exitHibernateModeRunnable;
    private NavigateToDetailsRunnable navigateToDetailsRunnable;

    public DashboardBatteryBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }
    private DashboardBatteryBinding(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 9 matches onFieldChange cases 0 to 8, one for each observable
        // that executeBindings registers.
        super(component, root, 9
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (Button) bindings[5]
            , (Button) bindings[4]
            );
        // Slots 0 to 3 are the root, the battery view, the percent text and the hibernate text;
        // slots 4 and 5 are the buttons handed to the superclass, whose tags are also cleared
        // below.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.batteryView = (BatteryView) bindings[1];
        this.batteryView.setTag(null);
        this.percentText = (TextView) bindings[2];
        this.percentText.setTag(null);
        this.hibernateText = (AppCompatTextView) bindings[3];
        this.hibernateText.setTag(null);
        this.startButton.setTag(null);
        this.stopButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit map: 0x1 slot changed (field 0), 0x2 blink model (1), 0x4 blink-while-charging (2), 0x8
     * low capacity (3), 0x10 charger connected (4), 0x20 info text (5), 0x40 AC output (6), 0x80
     * charge string (7), 0x100 progress (8), 0x200 setViewModel, 0x400 property 27 on the slot,
     * 0x800 invalidateAll. Bits 0x1000 and 0x2000 exist only in the local copy inside
     * executeBindings.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full rebind sets only 0x800. Every mask in executeBindings includes that bit, so
            // each view is refreshed.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 96 is accepted; other ids return false.
        if (96 == variableId) {
            setViewModel((PowerBankViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PowerBankViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x200 is also in every mask, so a new view model re-reads and re-registers all
            // values.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((TelemetryViewModel) object, fieldId);
            case 1 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onChargingChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onBlinkingChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onPluggedChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onHibernateTextChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 7 :
                return onLabelChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onProgressChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 0 carries the DeviceSlot registered in executeBindings. A whole-object change
     * sets 0x1 and property 27 sets 0x400, and mask 0xe01, which re-reads the connected state,
     * covers both.
     */
    private boolean onViewModelChanged(TelemetryViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChargingChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 3 is registered with the low-capacity observable, so this handler sets the
     * low-capacity bit 0x8.
     */
    private boolean onBlinkingChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onPluggedChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onHibernateTextChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressChanged(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits for a later rebind rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PowerBankViewModel2 viewModel = this.viewModel;
        ObservableBoolean observable = null;
        NavigateToDetailsRunnable navigateToDetailsValue;
        boolean blinkWhileCharging;
        boolean chargerConnected;
        String batteryChargeStr;
        int batteryProgress;
        ExitHibernateModeRunnable exitHibernateModeValue;
        String infoText;
        boolean slotConnected;
        boolean acOutputFlag;
        boolean notLowCapacity;
        boolean lowCapacity;
        boolean blinkModelFlag;
        // 0xfff covers every stored bit. When none is set, all locals fall to their defaults in
        // the final else.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Slot state is needed for slot changes (0x1, 0x400), for a new view model or for a
            // full rebind. The slot is re-registered as local field 0 each time, so its later
            // changes arrive through onFieldChange.
            if ((dirtyFlags & 0xe01L) != 0) {
                DeviceSlot slot;
                if (viewModel != null) {
                    slot = viewModel.getSlot();
                } else {
                    slot = null;
                }
                updateRegistration(0, slot);
                if (slot != null) {
                    slotConnected = slot.isConnected();
                } else {
                    slotConnected = false;
                }
            } else {
                slotConnected = false;
            }
            // Click runnables are rebound only when the view model itself changes or on a full
            // rebind; a null view model leaves both null.
            if ((dirtyFlags & 0xa00L) != 0 && viewModel != null) {
                ExitHibernateModeRunnable exitHibernateModeHolder = exitHibernateModeRunnable;
                // The holder is created once and kept in the field, so later passes rebind the
                // same object.
                if (exitHibernateModeHolder == null) {
                    exitHibernateModeHolder = new ExitHibernateModeRunnable();
                    exitHibernateModeRunnable = exitHibernateModeHolder;
                }
                exitHibernateModeValue = exitHibernateModeHolder.bind(viewModel);
                NavigateToDetailsRunnable navigateToDetailsHolder = navigateToDetailsRunnable;
                if (navigateToDetailsHolder == null) {
                    navigateToDetailsHolder = new NavigateToDetailsRunnable();
                    navigateToDetailsRunnable = navigateToDetailsHolder;
                }
                navigateToDetailsValue = navigateToDetailsHolder.bind(viewModel);
            } else {
                exitHibernateModeValue = null;
                navigateToDetailsValue = null;
            }
            ObservableBoolean blinkModelObservable;
            // Mask 0xa02 re-reads the blink flag. The observable is kept in blinkModelObservable
            // and later copied into observable for the 0x1000 step.
            if ((dirtyFlags & 0xa02L) != 0) {
                if (viewModel != null) {
                    blinkModelObservable = viewModel.getBlinkModel();
                } else {
                    blinkModelObservable = null;
                }
                updateRegistration(1, blinkModelObservable);
                if (blinkModelObservable != null) {
                    blinkModelFlag = blinkModelObservable.get();
                } else {
                    blinkModelFlag = false;
                }
            } else {
                blinkModelObservable = null;
                blinkModelFlag = false;
            }
            // 0xb9e is the union of the bits whose values come from getTelemetryData: 0x4, 0x8,
            // 0x10, 0x80 and 0x100, plus 0x200 and 0x800. It also includes 0x2, because a blink
            // change re-reads low capacity for percent visibility. The telemetry object is fetched
            // once per pass and shared by the blocks below.
            if ((dirtyFlags & 0xb9eL) != 0) {
                BatteryDisplayModel telemetryData;
                if (viewModel != null) {
                    telemetryData = viewModel.getTelemetryData();
                } else {
                    telemetryData = null;
                }
                // Each telemetry observable below is read only when its own bit, 0x200 or 0x800 is
                // set, and is re-registered under the local field whose handler sets that bit.
                if ((dirtyFlags & 0xa04L) != 0) {
                    ObservableBoolean blinkWhileChargingObservable;
                    if (telemetryData != null) {
                        blinkWhileChargingObservable = telemetryData.getBlinkWhileCharging();
                    } else {
                        blinkWhileChargingObservable = null;
                    }
                    updateRegistration(2, blinkWhileChargingObservable);
                    if (blinkWhileChargingObservable != null) {
                        blinkWhileCharging = blinkWhileChargingObservable.get();
                    } else {
                        blinkWhileCharging = false;
                    }
                } else {
                    blinkWhileCharging = false;
                }
                // percentFlags (0xa0a) reacts to low capacity, blink changes, a new view model or
                // a full rebind, because percent visibility depends on both low capacity and blink
                // state.
                long percentFlags = dirtyFlags & 0xa0aL;
                if (percentFlags != 0) {
                    ObservableBoolean lowCapacityObservable;
                    if (telemetryData != null) {
                        lowCapacityObservable = telemetryData.getLowCapacity();
                    } else {
                        lowCapacityObservable = null;
                    }
                    updateRegistration(3, lowCapacityObservable);
                    if (lowCapacityObservable != null) {
                        lowCapacity = lowCapacityObservable.get();
                    } else {
                        lowCapacity = false;
                    }
                    notLowCapacity = !lowCapacity;
                    // The result is stored as an extra bit above 0xfff: 0x2000 when capacity is
                    // not low and 0x1000 when it is. Only 0x1000 is tested later, to decide
                    // whether the blink flag governs visibility.
                    if (percentFlags != 0) {
                        if (notLowCapacity) {
                            dirtyFlags |= 0x2000L;
                        } else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                } else {
                    lowCapacity = false;
                    notLowCapacity = false;
                }
                if ((dirtyFlags & 0xa10L) != 0) {
                    ObservableBoolean chargerConnectedObservable;
                    if (telemetryData != null) {
                        chargerConnectedObservable = telemetryData.getChargerConnected();
                    } else {
                        chargerConnectedObservable = null;
                    }
                    updateRegistration(4, chargerConnectedObservable);
                    if (chargerConnectedObservable != null) {
                        chargerConnected = chargerConnectedObservable.get();
                    } else {
                        chargerConnected = false;
                    }
                } else {
                    chargerConnected = false;
                }
                if ((dirtyFlags & 0xa80L) != 0) {
                    ObservableField<String> batteryChargeField;
                    if (telemetryData != null) {
                        batteryChargeField = telemetryData.getBatteryChargeStr();
                    } else {
                        batteryChargeField = null;
                    }
                    updateRegistration(7, batteryChargeField);
                    if (batteryChargeField != null) {
                        batteryChargeStr = batteryChargeField.get();
                    } else {
                        batteryChargeStr = null;
                    }
                } else {
                    batteryChargeStr = null;
                }
                // Progress defaults to 0 when there is no view model, no telemetry or no progress
                // observable.
                if ((dirtyFlags & 0xb00L) != 0) {
                    ObservableInt batteryProgressObservable;
                    if (telemetryData != null) {
                        batteryProgressObservable = telemetryData.getBatteryProgress();
                    } else {
                        batteryProgressObservable = null;
                    }
                    updateRegistration(8, batteryProgressObservable);
                    if (batteryProgressObservable != null) {
                        batteryProgress = batteryProgressObservable.get();
                    } else {
                        batteryProgress = 0;
                    }
                } else {
                    batteryProgress = 0;
                }
            } else {
                batteryChargeStr = null;
                lowCapacity = false;
                notLowCapacity = false;
                blinkWhileCharging = false;
                chargerConnected = false;
                batteryProgress = 0;
            }
            if ((dirtyFlags & 0xa20L) != 0) {
                ObservableField<String> infoTextField;
                if (viewModel != null) {
                    infoTextField = viewModel.getInfoText();
                } else {
                    infoTextField = null;
                }
                updateRegistration(5, infoTextField);
                if (infoTextField != null) {
                    infoText = infoTextField.get();
                } else {
                    infoText = null;
                }
            } else {
                infoText = null;
            }
            // observable is first borrowed for the AC output flag and then reset to
            // blinkModelObservable on every path, so the 0x1000 step can fall back to it when
            // viewModel is null.
            if ((dirtyFlags & 0xa40L) != 0) {
                if (viewModel != null) {
                    observable = viewModel.getAcOutputFlag();
                }
                updateRegistration(6, observable);
                if (observable != null) {
                    acOutputFlag = observable.get();
                    observable = blinkModelObservable;
                } else {
                    observable = blinkModelObservable;
                    acOutputFlag = false;
                }
            } else {
                observable = blinkModelObservable;
                acOutputFlag = false;
            }
        } else {
            infoText = null;
            batteryChargeStr = null;
            exitHibernateModeValue = null;
            navigateToDetailsValue = null;
            acOutputFlag = false;
            lowCapacity = false;
            notLowCapacity = false;
            slotConnected = false;
            blinkWhileCharging = false;
            chargerConnected = false;
            blinkModelFlag = false;
            batteryProgress = 0;
        }
        // the percent text is shown while capacity is not low, otherwise it follows the blink flag
        boolean percentVisible;
        // Reached only when low capacity was read as true. The blink observable is fetched and
        // registered again as local field 1, and its value replaces blinkModelFlag.
        if ((dirtyFlags & 0x1000L) != 0) {
            ObservableBoolean blinkObservable = viewModel != null ? viewModel.getBlinkModel() : observable;
            percentVisible = true;
            updateRegistration(1, blinkObservable);
            if (blinkObservable != null) {
                blinkModelFlag = blinkObservable.get();
            }
        } else {
            percentVisible = true;
        }
        // Example: low capacity true and blink flag false gives percentVisible false, which hides
        // the percent text; low capacity false keeps it true whatever the blink flag. When
        // percentFlags is 0 the value goes unused, because the setVisible call below is skipped.
        long percentFlags = dirtyFlags & 0xa0aL;
        if (percentFlags != 0) {
            if (!notLowCapacity) {
                percentVisible = blinkModelFlag;
            }
        } else {
            percentVisible = false;
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            // The root's visibility adapter receives the AC output flag whenever 0x40, 0x200 or
            // 0x800 is set.
            ViewBindingAdapter.setVisible(this.rootLayout, acOutputFlag);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
            BatteryViewKt.setBlinkWhileCharging(this.batteryView, blinkWhileCharging);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            this.batteryView.setBlinkingEnable(blinkModelFlag);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            BatteryViewKt.setChargerConnected(this.batteryView, chargerConnected);
        }
        // Low capacity reaches the battery view only under 0xa08. A blink-only change (0x2)
        // re-reads it for percent visibility without pushing it here.
        if ((dirtyFlags & 0xa08L) != 0) {
            BatteryViewKt.setLowCapacity(this.batteryView, lowCapacity);
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            // Progress is pushed only under 0xb00, that is, a progress change, a new view model or
            // a full rebind.
            this.batteryView.setProgress(batteryProgress);
        }
        if (percentFlags != 0) {
            ViewBindingAdapter.setVisible(this.percentText, percentVisible);
        }
        if ((dirtyFlags & 0xa80L) != 0) {
            TextViewBindingAdapter.setText(this.percentText, batteryChargeStr);
        }
        if ((dirtyFlags & 0xa20L) != 0) {
            TextViewBindingAdapter.setText(this.hibernateText, infoText);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            // Both handlers are null when there is no view model, so no runnable is handed to the
            // buttons in that case.
            ViewBindingAdapter.setOnClick(this.startButton, exitHibernateModeValue);
            ViewBindingAdapter.setOnClick(this.stopButton, navigateToDetailsValue);
        }
        // Both buttons are enabled only while the slot reports connected; with no view model or no
        // slot they are disabled.
        if ((dirtyFlags & 0xe01L) != 0) {
            this.startButton.setEnabled(slotConnected);
            this.stopButton.setEnabled(slotConnected);
        }
    }

    /**
     * Adapts navigateToDetails to a Runnable. bind stores the view model and returns this, or null
     * when given null, so no click handler is installed that would call run on a null value.
     */
    public static class NavigateToDetailsRunnable implements Runnable {
        private PowerBankViewModel2 value;
        public NavigateToDetailsRunnable bind(PowerBankViewModel2 value) {
            this.value = value;
            return (value == null) ? (null) : (this);
        }
        @Override
        public void run() {
            this.value.navigateToDetails();
        }
    }
    /**
     * Exits hibernate mode on the bound view model. The same non-null bind rule as NavigateToDetailsRunnable
     * applies.
     */
    public static class ExitHibernateModeRunnable implements Runnable {
        private PowerBankViewModel2 value;
        public ExitHibernateModeRunnable bind(PowerBankViewModel2 value) {
            this.value = value;
            return (value == null) ? (null) : (this);
        }
        @Override
        public void run() {
            this.value.exitHibernateMode();
        }
    }
}
