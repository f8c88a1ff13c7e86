/*
 * Keeps the generator dashboard views in step with a GeneratorModel. Each observable it reads is
 * registered under a local field slot, and each change reported through onFieldChange sets a bit
 * in one dirty mask. executeBindings takes and clears that mask and recomputes only the values
 * whose masks overlap it. Along the way it adds high branch bits (blinking on, overloaded, timer
 * active, timer mode) that gate later lookups, and then it pushes the results to the views. Bit
 * 0x80000 marks a full refresh and is part of every output mask. The included stop_engine_btn
 * binding is invalidated, executed and given the lifecycle owner together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding2.ViewBindingAdapter;
import app.alerts.DeviceSlot;
import app.ble.generator.GeneratorStatus;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.device.TelemetryViewModel;
import app.generator2.GeneratorModel;

import com.vallerix.gencontrol.R;
import com.vallerix.gencontrol.views.BarGaugeView;
import com.vallerix.gencontrol.views.BlinkTextView;

public class ShutDownEngineDialogBindingImpl extends DashboardContentBinding {

    /**
     * Sized for the 30 binding slots that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(30);
    /**
     * Maps resource ids of views that carry no binding expression to binding indices 17 to 29, so
     * that mapBindings still captures them.
     */
    private static final SparseIntArray sViewsWithIds;
    // runnables
    private StopRunnable mViewModelStopEngineKotlinJvmFunctionsFunction0AndroidViewViewOnClickListener;
    private EngineRunnable mViewModelOpenEngineViewOldKotlinJvmFunctionsFunction0AndroidViewViewOnClickListener;
    private OpenSlotDetailsRunnable mViewModelOpenEngineTimerFragmentKotlinJvmFunctionsFunction0AndroidViewViewOnClickListener;
    private ShutdownRunnable mViewModelShutDownEngineKotlinJvmFunctionsFunction0AndroidViewViewOnClickListener;
    // dirty flag: each bit marks a binding that has to be refreshed
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    private final LinearLayout mboundView0;
    /**
     * This field and its neighbours hold views that have bindings but no id, taken from binding
     * indices 0, 10, 11, 12, 2, 5, 7 and 9.
     */
    private final View mboundView10;
    private final AppCompatTextView mboundView11;
    private final LinearLayout mboundView12;
    private final BlinkTextView mboundView2;
    private final AppCompatTextView mboundView5;
    private final LinearLayout mboundView7;
    private final View mboundView9;

    static {
        // The view at binding index 7 hosts the stop_engine_btn layout, and that layout's binding
        // lands in slot 16.
        sIncludes.setIncludes(7, new String[]{"stop_engine_btn"}, new int[]{16},
                new int[]{R.layout.stop_engine_btn});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fuelHeaderTextView, 17);
        sViewsWithIds.put(R.id.singleModeSection, 18);
        sViewsWithIds.put(R.id.fuelPompImageView, 19);
        sViewsWithIds.put(R.id.runTimeHeaderTextView, 20);
        sViewsWithIds.put(R.id.hourclockImageView, 21);
        sViewsWithIds.put(R.id.loadHeaderTextView, 22);
        sViewsWithIds.put(R.id.socketsImageView, 23);
        sViewsWithIds.put(R.id.overloadNextIv, 24);
        sViewsWithIds.put(R.id.autoIdleImageView, 25);
        sViewsWithIds.put(R.id.timer_time_left_label_tv, 26);
        sViewsWithIds.put(R.id.timer_engine_shutdown_hour_label, 27);
        sViewsWithIds.put(R.id.timer_engine_shutdown_minute_label, 28);
        sViewsWithIds.put(R.id.goto_timer_engine_shutdown_btn, 29);
    }

    public ShutDownEngineDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns a 30-slot array built from the
        // tagged views, the include at 16 and the id map. The private constructor then unpacks
        // that array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 0, the blinking flag. A change sets 0x1, which sits in the blink mask 0x8108b
     * and in 0x80081, the mask that drives updateVisibility. Returning true makes the framework
     * schedule a rebind.
     */
    private boolean onChangeViewModelBlinkOn(ObservableBoolean ViewModelBlinkOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1, the ObservableField that holds the status. Replacing its value (field id 0)
     * sets 0x2, and each mask that reads the status includes that bit. Property ids 104 and 127
     * set 0x100 and 0x200, the same bits the status object itself uses for them.
     */
    private boolean onChangeViewModelStatus(ObservableField<GeneratorStatus> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3, the status object itself. Each recognised property id sets one bit, which
     * selects the outputs to redo: 38 sets 0x800 (engineOn, on/off text, status text, alert,
     * connection); 109 sets 0x1000 (gauge blinking); 45 sets 0x2000 (fuel gauge); 123 sets 0x4000
     * (status text); 87 sets 0x8000 (alert); 104 sets 0x100 (overload); 140 sets 0x10000 (wattage
     * text); 6 sets 0x20000 (on/off text); 129 sets 0x40000 (timer active); 127 sets 0x200 (timer
     * warning).
     */
    private boolean onChangeViewModelStatusGet(GeneratorStatus ViewModelStatusGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 6, the timer text. A change sets 0x40, which reaches the timer text view through
     * mask 0xc00ca.
     */
    private boolean onChangeViewModelTimerText(ObservableField<String> ViewModelTimerText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2, the device slot. Property 27 sets 0x400, which is part of the connection mask
     * 0x80c8e.
     */
    private boolean onChangeViewModelDeviceSlot(TelemetryViewModel ViewModelDeviceSlot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5, the signal-lost flag that is read as hintHidden. A change sets 0x20, which
     * reaches the stop-engine activation through mask 0x801aa and the overload read through
     * 0x805ae.
     */
    private boolean onChangeViewModelHintHidden(ObservableBoolean ViewModelHintHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4, the included binding. Of the low twenty bits, its bit 0x10 is the only one
     * left out of the 0xfffef gate. On its own it therefore skips all recomputation, and the pass
     * only executes the include.
     */
    private boolean onChangeIncluded(BaseWarningBinding Included, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the mask under the lock means a change that arrives mid-pass sets
        // fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GeneratorModel viewModel = this.viewModel;
        String timerText = null;
        boolean timerWarning;
        boolean timerOn;
        boolean notOverloaded;
        OpenSlotDetailsRunnable openSlotDetailsRunnable;
        EngineRunnable engineRunnable;
        String onOffText;
        boolean notTimerMode;
        ShutdownRunnable shutdownRunnable;
        boolean timerMode;
        String wattageText;
        StopRunnable stopRunnable;
        int gaugeLevel;
        int timerColor;
        String statusText;
        boolean statusAlert;
        ObservableField<GeneratorStatus> statusField;
        GeneratorStatus status;
        DeviceSlot deviceSlot;
        boolean connected;
        boolean engineOn;
        boolean overloaded;
        boolean blinkOn;
        // Every change bit except 0x10 opens this block. The high branch bits added below record
        // which way a value went, and later sections test those bits instead of deciding again.
        if ((0xfffefL & dirtyFlags) != 0L) {
            // The blinking flag is read when the model, the flag itself, the status holder, the
            // status or status property 0x1000 changed, because the gauge blink needs both the
            // flag and the gauge state.
            long blinkFlags = dirtyFlags & 0x8108bL;
            if (blinkFlags != 0L) {
                ObservableBoolean blinkObservable;
                if (viewModel != null) {
                    blinkObservable = viewModel.getBlinking();
                } else {
                    blinkObservable = null;
                }
                // updateRegistration moves the slot 0 listener to the current observable, or drops
                // it when that observable is null, so field 0 events come only from this object.
                updateRegistration(0, blinkObservable);
                if (blinkObservable != null) {
                    blinkOn = blinkObservable.get();
                } else {
                    blinkOn = false;
                }
                if (blinkFlags != 0L) {
                    // 0x200000000 (blinking on) allows the gauge-state lookup further down to run.
                    if (blinkOn) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            } else {
                blinkOn = false;
            }
            // 0xfefee leaves out 0x1, 0x10 and 0x1000. A change to only the blink flag or to
            // status property 109 therefore skips this block, and the status is read again later
            // only if blinking is on.
            if ((dirtyFlags & 0xfefeeL) != 0L) {
                if (viewModel != null) {
                    statusField = viewModel.getGeneratorState();
                } else {
                    statusField = null;
                }
                // The holder (slot 1) and its current value (slot 3) are both registered, so
                // replacing the value and changing a property on it each trigger a rebind.
                updateRegistration(1, statusField);
                if (statusField != null) {
                    status = statusField.get();
                } else {
                    status = null;
                }
                updateRegistration(3, status);
                if ((dirtyFlags & 0x8088aL) != 0L && status != null) {
                    engineOn = status.getEngineOn();
                } else {
                    engineOn = false;
                }
                if ((dirtyFlags & 0x9008aL) != 0L) {
                    // A null status is formatted as 0 through wattage_format.
                    int wattage = status != null ? status.getTotalPower() : 0;
                    wattageText = mboundView5.getResources()
                            .getString(R.string.wattage_format, Integer.valueOf(wattage));
                } else {
                    wattageText = null;
                }
                // The on/off text follows engineOn (0x800), the value it shows.
                long onOffFlags = dirtyFlags & 0xa088aL;
                if (onOffFlags != 0L) {
                    boolean switchedOn;
                    if (status != null) {
                        switchedOn = status.getEngineOn();
                    } else {
                        switchedOn = false;
                    }
                    if (onOffFlags != 0L) {
                        // 0x8000000 (on) or 0x4000000 (off) records which branch was taken; the
                        // text itself comes from the on or off string resource.
                        dirtyFlags |= switchedOn ? 134217728L : 67108864L;
                    }
                    onOffText = stateTextView.getResources()
                            .getString(switchedOn ? R.string.on : R.string.off);
                } else {
                    onOffText = null;
                }
                if ((dirtyFlags & 0x8808aL) != 0L && status != null) {
                    statusAlert = status.isStatusAlert();
                } else {
                    statusAlert = false;
                }
                // Three outputs use the overload state, so its mask 0x805ae is the union of the
                // hint mask 0x801aa and the wattage-visibility mask 0x8058e.
                if ((dirtyFlags & 0x805aeL) != 0L) {
                    if (status != null) {
                        overloaded = status.getOverloaded();
                    } else {
                        overloaded = false;
                    }
                    if ((dirtyFlags & 0x801aaL) != 0L) {
                        if (overloaded) {
                            // 0x200000 marks overloaded, so the signal-lost flag is read below
                            // only when the stop hint can be shown.
                            dirtyFlags |= 0x200000L;
                        } else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                    long wattageVisibilityFlags = dirtyFlags & 0x8058eL;
                    if (wattageVisibilityFlags != 0L) {
                        notOverloaded = !overloaded;
                        if (wattageVisibilityFlags != 0L) {
                            // 0x80000000 marks not overloaded and is one of the bits that makes
                            // the device slot be read again further down; 0x40000000 marks the
                            // opposite.
                            dirtyFlags |= notOverloaded ? 2147483648L : 1073741824L;
                        }
                    } else {
                        notOverloaded = false;
                    }
                } else {
                    overloaded = false;
                    notOverloaded = false;
                }
                // The status text is the run time or the hibernate countdown by engineOn (0x800).
                if ((dirtyFlags & 0x8488aL) != 0L && status != null) {
                    statusText = status.getStatusText();
                } else {
                    statusText = null;
                }
                long timerOnFlags = dirtyFlags & 0xc00caL;
                if (timerOnFlags != 0L) {
                    if (status != null) {
                        // The active flag picks between the model's timer text, which 0x800000000
                        // lets be read below, and the off string.
                        timerOn = status.getShutdownTimerActive();
                    } else {
                        timerOn = false;
                    }
                    if (timerOnFlags != 0L) {
                        if (timerOn) {
                            dirtyFlags |= 0x800000000L;
                        } else {
                            dirtyFlags |= 0x400000000L;
                        }
                    }
                } else {
                    timerOn = false;
                }
                if ((dirtyFlags & 0x8208aL) != 0L && status != null) {
                    gaugeLevel = status.getFuelLevel();
                } else {
                    gaugeLevel = 0;
                }
                long timerWarningFlags = dirtyFlags & 0x8028aL;
                if (timerWarningFlags != 0L) {
                    if (status != null) {
                        // When getShutdownIn10Minutes is true the timer text turns
                        // gaugeGradientRed and gets the alert flag; otherwise it is black.
                        // 0x20000000 and 0x10000000 record the branch.
                        timerWarning = status.getShutdownIn10Minutes();
                    } else {
                        timerWarning = false;
                    }
                    if (timerWarningFlags != 0L) {
                        dirtyFlags |= timerWarning ? 536870912L : 268435456L;
                    }
                    timerColor = ViewDataBinding.getColorFromResource(timerTextView,
                            timerWarning ? R.color.gaugeGradientRed : R.color.black);
                } else {
                    timerColor = 0;
                    timerWarning = false;
                }
            } else {
                statusField = null;
                status = null;
                wattageText = null;
                onOffText = null;
                statusText = null;
                timerColor = 0;
                statusAlert = false;
                engineOn = false;
                overloaded = false;
                notOverloaded = false;
                timerOn = false;
                gaugeLevel = 0;
                timerWarning = false;
            }
            // The listeners depend only on the model (0x80) or a full refresh. With a null model
            // all four runnables stay null, which clears the click handlers.
            if ((dirtyFlags & 0x80080L) != 0L && viewModel != null) {
                StopRunnable stopListener = this.mViewModelStopEngineKotlinJvmFunctionsFunction0AndroidViewViewOnClickListener;
                if (stopListener == null) {
                    stopListener = new StopRunnable();
                    this.mViewModelStopEngineKotlinJvmFunctionsFunction0AndroidViewViewOnClickListener = stopListener;
                }
                // setValue returns the holder when the model is non-null and null otherwise. The
                // holder object itself survives model swaps.
                stopRunnable = stopListener.setValue(viewModel);
                EngineRunnable engineListener = this.mViewModelOpenEngineViewOldKotlinJvmFunctionsFunction0AndroidViewViewOnClickListener;
                if (engineListener == null) {
                    engineListener = new EngineRunnable();
                    this.mViewModelOpenEngineViewOldKotlinJvmFunctionsFunction0AndroidViewViewOnClickListener = engineListener;
                }
                engineRunnable = engineListener.setValue(viewModel);
                OpenSlotDetailsRunnable timerListener = this.mViewModelOpenEngineTimerFragmentKotlinJvmFunctionsFunction0AndroidViewViewOnClickListener;
                if (timerListener == null) {
                    timerListener = new OpenSlotDetailsRunnable();
                    this.mViewModelOpenEngineTimerFragmentKotlinJvmFunctionsFunction0AndroidViewViewOnClickListener = timerListener;
                }
                openSlotDetailsRunnable = timerListener.setValue(viewModel);
                ShutdownRunnable shutdownListener = this.mViewModelShutDownEngineKotlinJvmFunctionsFunction0AndroidViewViewOnClickListener;
                if (shutdownListener == null) {
                    shutdownListener = new ShutdownRunnable();
                    this.mViewModelShutDownEngineKotlinJvmFunctionsFunction0AndroidViewViewOnClickListener = shutdownListener;
                }
                shutdownRunnable = shutdownListener.setValue(viewModel);
            } else {
                shutdownRunnable = null;
                stopRunnable = null;
                engineRunnable = null;
                openSlotDetailsRunnable = null;
            }
            // Connection mask: device slot (0x4), its property 27 (0x400), view model (0x80), full
            // refresh (0x80000), and the status (0x2, 0x8, engineOn 0x800) that the model's
            // generatorOn follows.
            long connectionFlags = dirtyFlags & 0x80c8eL;
            if (connectionFlags != 0L) {
                if (viewModel != null) {
                    // Timer mode comes from the model's getGeneratorOn, not from the status.
                    timerMode = viewModel.getGeneratorOn();
                    deviceSlot = viewModel.getSlot();
                } else {
                    deviceSlot = null;
                    timerMode = false;
                }
                // Slot 2 observes the device slot, so replacing it (0x4) or its property 27
                // (0x400) refreshes the connection views.
                updateRegistration(2, deviceSlot);
                if (connectionFlags != 0L) {
                    if (timerMode) {
                        // 0x2000000000 records timer mode on. The off marker 0x1000000000 lets the
                        // disconnected flag be computed below.
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                notTimerMode = !timerMode;
                if ((dirtyFlags & 0x80c8eL) != 0L) {
                    // 0x2000000 (33554432) marks not in timer mode and is one of the triggers for
                    // reading the slot again below.
                    dirtyFlags |= notTimerMode ? 33554432L : 16777216L;
                }
                if (deviceSlot != null) {
                    connected = deviceSlot.isConnected();
                } else {
                    connected = false;
                }
                if ((dirtyFlags & 0x80c8eL) != 0L) {
                    if (connected) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                notTimerMode = false;
                timerMode = false;
                deviceSlot = null;
                connected = false;
            }
        } else {
            shutdownRunnable = null;
            openSlotDetailsRunnable = null;
            statusText = null;
            onOffText = null;
            stopRunnable = null;
            engineRunnable = null;
            deviceSlot = null;
            statusField = null;
            status = null;
            wattageText = null;
            statusAlert = false;
            notTimerMode = false;
            blinkOn = false;
            engineOn = false;
            overloaded = false;
            gaugeLevel = 0;
            connected = false;
            notOverloaded = false;
            timerColor = 0;
            timerOn = false;
            timerMode = false;
            timerWarning = false;
        }
        // Reached only when blinking is on. The status may still be null here when the outer
        // status block was skipped, so it is fetched and registered again. Only gauge state 1
        // yields gaugeBlinking.
        boolean gaugeBlinking;
        if ((dirtyFlags & 0x200000000L) != 0L) {
            if (viewModel != null) {
                statusField = viewModel.getGeneratorState();
            }
            updateRegistration(1, statusField);
            if (statusField != null) {
                status = statusField.get();
            }
            updateRegistration(3, status);
            if ((status != null ? status.getGaugeState() : 0) == 1) {
                gaugeBlinking = true;
            } else {
                gaugeBlinking = false;
            }
        } else {
            gaugeBlinking = false;
        }
        boolean disconnected;
        // Mask 0x1082000000 joins the timer-mode-off, not-overloaded and not-timer-mode markers.
        // connected keeps the value from the first stage unless the slot is non-null.
        if ((dirtyFlags & 0x1082000000L) != 0L) {
            if (viewModel != null) {
                deviceSlot = viewModel.getSlot();
            }
            updateRegistration(2, deviceSlot);
            if (deviceSlot != null) {
                connected = deviceSlot.isConnected();
            }
            if ((dirtyFlags & 0x80c8eL) != 0L) {
                if (connected) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            // disconnected can be true only outside timer mode, when the slot reports not
            // connected.
            if ((dirtyFlags & 0x1000000000L) != 0L) {
                disconnected = !connected;
            } else {
                disconnected = false;
            }
        } else {
            disconnected = false;
        }
        boolean hintVisible;
        // Runs only when overloaded (0x200000). The hint is visible unless getSignalLost is true,
        // and a null flag counts as false.
        if ((dirtyFlags & 0x200000L) != 0L) {
            ObservableBoolean hintHidden;
            if (viewModel != null) {
                hintHidden = viewModel.getSignalLost();
            } else {
                hintHidden = null;
            }
            updateRegistration(5, hintHidden);
            hintVisible = !(hintHidden != null ? hintHidden.get() : false);
        } else {
            hintVisible = false;
        }
        String timerValue;
        // The timer text field is read only when the timer is active (0x800000000).
        if ((dirtyFlags & 0x800000000L) != 0L) {
            ObservableField<String> timerTextField;
            if (viewModel != null) {
                timerTextField = viewModel.getTimerText();
            } else {
                timerTextField = null;
            }
            updateRegistration(6, timerTextField);
            if (timerTextField != null) {
                timerValue = timerTextField.get();
            } else {
                timerValue = null;
            }
        } else {
            timerValue = null;
        }
        long overloadHintDirty = dirtyFlags & 0x801aaL;
        // Example: overloaded with no signal loss gives hintVisible true, which activates
        // stopEngineLayout. Any other case, or a pass without overload bits, gives false.
        if (overloadHintDirty == 0L || !overloaded) {
            hintVisible = false;
        }
        long connectionDirty = dirtyFlags & 0x80c8eL;
        boolean showIdleViews;
        boolean showTimerInfo;
        // Outside timer mode the idle views follow connected. Timer info shows in timer mode, or
        // when disconnected outside it. Example: timerMode false and slot disconnected gives
        // showIdleViews false and showTimerInfo true.
        if (connectionDirty != 0L) {
            if (notTimerMode) {
                showIdleViews = connected;
            } else {
                showIdleViews = false;
            }
            showTimerInfo = timerMode ? true : disconnected;
        } else {
            showTimerInfo = false;
            showIdleViews = false;
        }
        long wattageDirty = dirtyFlags & 0x8058eL;
        boolean wattageVisible;
        if (wattageDirty != 0L) {
            // Wattage shows only when the generator is not overloaded and the slot is connected.
            wattageVisible = notOverloaded ? connected : false;
        } else {
            wattageVisible = false;
        }
        long blinkDirty = dirtyFlags & 0x8108bL;
        boolean gaugeBlinkingEnabled;
        if (blinkDirty != 0L) {
            // The gauge blinks only when the blink flag is on and the gauge state is 1.
            gaugeBlinkingEnabled = !blinkOn ? false : gaugeBlinking;
        } else {
            gaugeBlinkingEnabled = false;
        }
        long timerTextDirty = dirtyFlags & 0xc00caL;
        if (timerTextDirty != 0L) {
            // An inactive timer shows the off string instead of the model's timer text.
            if (timerOn) {
                timerText = timerValue;
            } else {
                timerText = timerTextView.getResources().getString(R.string.off);
            }
        }
        // The timer layout shows only when the slot is connected and timer mode is on.
        boolean timerLayoutVisible = connectionDirty != 0L && connected ? timerMode : false;
        // The state text and the stop layout both run openGeneratorList, the engine button runs
        // openActiveGenerator and the timer layout runs openSlotDetails.
        if ((dirtyFlags & 0x80080L) != 0L) {
            ViewBindingAdapter.setClickRunnable(stateTextView, shutdownRunnable);
            ViewBindingAdapter.setClickRunnable(stopEngineLayout, stopRunnable);
            ViewBindingAdapter.setClickRunnable(engineButton, engineRunnable);
            ViewBindingAdapter.setClickRunnable(timerLayout, openSlotDetailsRunnable);
        }
        if ((0xa088aL & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(stateTextView, onOffText);
        }
        // One connection pass sets the activation, the visibility of the idle and timer groups,
        // the blinking status view and whether the engine button is enabled.
        if (connectionDirty != 0L) {
            ViewBindingAdapter.setActivated(stateTextView, connected);
            ViewBindingAdapter.setViewVisible(infoTextView, showIdleViews);
            ViewBindingAdapter.setViewVisible(mboundView10, showIdleViews);
            ViewBindingAdapter.setViewVisible(mboundView11, showTimerInfo);
            ViewBindingAdapter.setViewVisible(mboundView12, showTimerInfo);
            mboundView2.setShouldBeVisible(connected);
            ViewBindingAdapter.setViewVisible(mboundView7, showIdleViews);
            ViewBindingAdapter.setViewVisible(mboundView9, showIdleViews);
            engineButton.setEnabled(connected);
            ViewBindingAdapter.setViewVisible(timerLayout, timerLayoutVisible);
        }
        if (blinkDirty != 0L) {
            barGaugeView.setBlinkingEnable(gaugeBlinkingEnabled);
        }
        if ((0x8208aL & dirtyFlags) != 0L) {
            barGaugeView.setProgress(gaugeLevel);
        }
        if (overloadHintDirty != 0L) {
            ViewBindingAdapter.setActivated(stopEngineLayout, hintVisible);
        }
        if ((dirtyFlags & 0x8088aL) != 0L) {
            // The view at binding index 0 is visible only while engineOn is true.
            ViewBindingAdapter.setViewVisible(mboundView0, engineOn);
        }
        if ((0x8488aL & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView2, statusText);
        }
        if ((0x8808aL & dirtyFlags) != 0L) {
            mboundView2.setAlertFlag(statusAlert);
        }
        // The model, the blink flag or a full refresh make all three blink-capable texts follow
        // the same blinkOn value.
        if ((0x80081L & dirtyFlags) != 0L) {
            mboundView2.updateVisibility(blinkOn);
            loadTextView.updateVisibility(blinkOn);
            timerTextView.updateVisibility(blinkOn);
        }
        if ((dirtyFlags & 0x9008aL) != 0L) {
            TextViewBindingAdapter.setText(mboundView5, wattageText);
        }
        if (wattageDirty != 0L) {
            ViewBindingAdapter.setViewVisible(mboundView5, wattageVisible);
        }
        // The load text carries the alert flag while the generator is overloaded.
        if ((0x8018aL & dirtyFlags) != 0L) {
            loadTextView.setAlertFlag(overloaded);
        }
        if (timerTextDirty != 0L) {
            TextViewBindingAdapter.setText(timerTextView, timerText);
        }
        if ((dirtyFlags & 0x8028aL) != 0L) {
            timerTextView.setTextColor(timerColor);
            timerTextView.setAlertFlag(timerWarning);
        }
        // The included stop_engine_btn binding runs its own pending work at the end of every pass,
        // even when the 0xfffef gate stayed closed.
        ViewDataBinding.executeBindingsOn(stopEngineBtn);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means either some bit is set here or the include still has work.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (stopEngineBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: each output mask contains 0x80000, so this one bit
                // alone redoes every output.
                mDirtyFlags = 0x80000L;
        }
        stopEngineBtn.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3, 5 and 6 match the updateRegistration slots used in executeBindings; 4 is the
        // included binding. Unknown ids return false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBlinkOn((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelStatus((ObservableField<GeneratorStatus>) object, fieldId);
            case 2 :
                return onChangeViewModelDeviceSlot((TelemetryViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelStatusGet((GeneratorStatus) object, fieldId);
            case 4 :
                return onChangeIncluded((BaseWarningBinding) object, fieldId);
            case 5 :
                return onChangeViewModelHintHidden((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelTimerText((ObservableField<String>) object, fieldId);
            default :
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        stopEngineBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 96, the view model, is accepted. Any other id returns false and changes
        // nothing.
        if (96 == variableId) {
            setViewModel((GeneratorModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(GeneratorModel ViewModel) {
        // Only 0x80 is set, and each mask that reads the model includes it.
        // notifyPropertyChanged(96) informs observers of this binding, and the rebind request
        // schedules executeBindings.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    private ShutDownEngineDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local field slots (0 to 6) that onFieldChange handles. The casts fix
        // which binding index feeds each view passed to the superclass.
        super(bindingComponent, root, 7
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[6]
            , (ImageView) bindings[25]
            , (BarGaugeView) bindings[1]
            , (AppCompatTextView) bindings[17]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[29]
            , (ImageView) bindings[21]
            , (AppCompatTextView) bindings[22]
            , (BlinkTextView) bindings[4]
            , (ImageView) bindings[24]
            , (AppCompatTextView) bindings[20]
            , (BaseWarningBinding) bindings[16]
            , (RelativeLayout) bindings[18]
            , (ImageView) bindings[23]
            , (Button) bindings[13]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (BlinkTextView) bindings[15]
            , (ConstraintLayout) bindings[14]
            , (AppCompatTextView) bindings[26]
            );
        // Clears the tags that mapBindings used to locate these views, so they carry no binding
        // marker once found.
        this.stateTextView.setTag(null);
        this.infoTextView.setTag(null);
        this.barGaugeView.setTag(null);
        this.stopEngineLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (BlinkTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (View) bindings[9];
        this.mboundView9.setTag(null);
        this.loadTextView.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.stopEngineBtn);
        this.engineButton.setTag(null);
        this.timerTextView.setTag(null);
        this.timerLayout.setTag(null);
        setRootTag(root);
        // Starts from a full refresh (0x80000) and schedules the first pass.
        invalidateAll();
    }

    /**
     * setValue stores the model and returns null for a null model, so no listener is attached. run
     * calls openGeneratorList on the stored model.
     */
    public static class ShutdownRunnable implements Runnable {
        private GeneratorModel value;
        public ShutdownRunnable setValue(GeneratorModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            value.openGeneratorList();
        }
    }

    /**
     * Same holder pattern; run calls openSlotDetails and is attached to the timer layout.
     */
    public static class OpenSlotDetailsRunnable implements Runnable {
        private GeneratorModel value;
        public OpenSlotDetailsRunnable setValue(GeneratorModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            value.openSlotDetails();
        }
    }

    /**
     * Same holder pattern; run calls openActiveGenerator and is attached to the engine button.
     */
    public static class EngineRunnable implements Runnable {
        private GeneratorModel value;
        public EngineRunnable setValue(GeneratorModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            value.openActiveGenerator();
        }
    }

    /**
     * Same holder pattern; it is attached to the stop-engine layout and also calls
     * openGeneratorList.
     */
    public static class StopRunnable implements Runnable {
        private GeneratorModel value;
        public StopRunnable setValue(GeneratorModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            value.openGeneratorList();
        }
    }
}
