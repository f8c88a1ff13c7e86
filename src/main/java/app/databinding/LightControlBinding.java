/*
 * Maps a light settings view model onto two light panels, each with a grid, an icon and a switch,
 * plus a title and several panels that are activated or shown. Each observable read from the model
 * is registered at a fixed index from 0 to 11. A change on it reaches onFieldChange, whose handler
 * for that observable sets one bit of mDirtyFlags and so schedules a rebind. executeBindings takes
 * and clears those bits, reads only the values whose masks match and adds bits for slot connection
 * to its local copy. It then writes only the views whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.vallerix.generatorble.viewutils.GeneratorSwitchCompat;

import app.alerts.DeviceSlot;
import app.alerts.DualSlotManager;
import app.binding2.ViewBindingAdapter;
import app.ble.model.ViewBindingsKt;
import app.device.TelemetryViewModel;
import app.lightsettings.BacklightLevel;
import app.lightsettings.LightSelectionState;
import app.lightsettings.LightSettingsFragment;
import app.lightsettings.LightSettingsViewModel;
import app.lightsettings.LightTypeUtilsKt;

/**
 * Binds a LightSettingsViewModel and a selection handler onto two light panels. The first grid
 * follows the primary slot and view model, the second grid the secondary ones.
 */
public class LightControlBinding extends LightSettingsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1 to 0x800 each belong to one registered observable. 0x1000 belongs to the selection
     * handler, 0x2000 to the settings model, 0x4000 to 0x80000 to specific property ids on the
     * slots and view models, and 0x100000 to a full refresh. The value -1 sets every bit until the
     * first pass.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mPanelTop;
    private final LinearLayout mPanelSwitches;
    private final LinearLayout mPanelBrightness;
    private final LinearLayout mPanelExtra;
    private final View mDivider;
    private final LinearLayout mPanelBottom;


    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // light_iv is mapped into slot 13 by its view id rather than by a binding tag, and it
        // becomes the first view passed to the base constructor.
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.light_iv, 13);
    }

    public LightControlBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen views are mapped, slots 0 to 13, matching the indexes the private constructor
        // casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Every onChange handler below follows one rule: only field id 0, the whole-value change an
     * ObservableBoolean or ObservableInt reports, sets the bit, and any other id returns false.
     * Bit 0x100 feeds only the activated state of mPanelBottom.
     */
    private boolean onChangeSecondaryEnabled(ObservableBoolean item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is read only by mask 0x102002, which sets the activated state of mDivider.
     */
    private boolean onChangeTaskLightEnabled(ObservableBoolean item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 drives the column count written to both grids.
     */
    private boolean onChangeGridColumns(ObservableInt item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 is tested only by mask 0x102001, so a hibernate change touches just the enabled
     * state of firstSwitch.
     */
    private boolean onChangePrimaryHibernating(ObservableBoolean item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 27 sets 0x80000. Every mask in executeBindings that tests 0x800 also includes 0x80000, so either
     * field id triggers the same reads. The secondary slot pairs 0x8 with 0x4000 the same way.
     */
    private boolean onChangePrimarySlot(TelemetryViewModel item, int fieldId) {
        // Field 0 sets 0x800, which is in the slot mode, primary slot and first icon masks. A
        // whole change therefore re-reads the connection and rewrites first grid visibility,
        // firstIcon and mPanelExtra.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2048L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 524288L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondarySlot(TelemetryViewModel item, int fieldId) {
        // Field 0 sets 0x8, the secondary counterpart of 0x800. It re-reads the secondary
        // connection and rewrites second grid visibility, secondIcon and mPanelSwitches.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 16384L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 79 sets 0x20000, which is read by the second grid's light-type mask 0x122020. Field 78
     * sets 0x40000, which is read by the secondary slot mask 0x146028 and so re-evaluates second-grid
     * visibility.
     */
    private boolean onChangeSecondaryVm(LightSelectionState item, int fieldId) {
        // Field 0 sets 0x20, which all three secondary view model masks contain. A whole change
        // therefore re-reads the light type, the options flag and the visibility that depends on
        // the slot.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 79) {
            synchronized (this) {
                mDirtyFlags |= 131072L;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 262144L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 re-reads the secondary options flag, which checks secondSwitch and enables the
     * children of the second grid.
     */
    private boolean onChangeSecondaryOptionsVisible(ObservableBoolean item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 79 sets 0x8000 for the first grid's light type. Field 78 sets 0x10000, which is read
     * by the primary slot mask 0x192810 and so re-evaluates first-grid visibility.
     */
    private boolean onChangePrimaryVm(LightSelectionState item, int fieldId) {
        // Field 0 sets 0x10, which is in 0x10a010, 0x102210 and 0x192810. The first grid's light
        // type, options state and visibility are all rewritten.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 79) {
            synchronized (this) {
                mDirtyFlags |= 32768L;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 65536L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 drives the checked state of firstSwitch and the enabled state of the first grid's
     * children.
     */
    private boolean onChangePrimaryOptionsVisible(ObservableBoolean item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 feeds only the activated state of mPanelBrightness.
     */
    private boolean onChangePrimaryEnabled(ObservableBoolean item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 feeds only the enabled state of secondSwitch.
     */
    private boolean onChangeSecondaryHibernating(ObservableBoolean item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets a fresh bit and schedules another pass. The bits for slot connection added
        // below go only into the local copy.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Both fields are read once, so every value in this pass comes from the same handler and
        // model even if a setter runs meanwhile.
        LightSettingsFragment.LightSettingsType handler = selectionHandler;
        LightSettingsViewModel model = settingsModel;
        // Mask 0x101000 means a new handler or a full refresh. For example, setSelectionHandler
        // sets 0x1000, so titleId comes from getTitleId(). With a null handler it stays 0.
        int titleId = (dirtyFlags & 0x101000L) != 0L && handler != null ? handler.getTitleId() : 0;
        LightSelectionState primaryVm = null;
        LightSelectionState secondaryVm;
        boolean secondaryOptionsVisible;
        boolean slotMode;
        boolean secondaryEnabled;
        boolean primaryAwake;
        int gridColumns;
        BacklightLevel secondaryLightType;
        boolean taskLightEnabled;
        boolean primaryOptionsVisible;
        boolean primarySlotConnected;
        boolean primaryEnabled;
        boolean secondaryAwake;
        BacklightLevel primaryLightType;
        boolean secondarySlotConnected;
        // 0x1fefff holds every bit up to 0x100000 except 0x1000. A pass started only by a new
        // selection handler therefore skips all model reads and takes the defaults in the else
        // branch.
        if ((0x1fefffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x102001L) != 0L) {
                // With a null model the observable is null, and updateRegistration with null drops
                // whatever was registered at that index before.
                ObservableBoolean primaryHibernating = model != null ? model.getPrimaryHibernating() : null;
                // Index 0 is the case W routes to onChangePrimaryHibernating. The j0 index and the
                // W case must stay paired for every observable.
                updateRegistration(0, primaryHibernating);
                // The switch is enabled while the unit is awake. A null observable counts as awake.
                primaryAwake = !(primaryHibernating != null ? primaryHibernating.get() : false);
            } else {
                primaryAwake = false;
            }
            if ((dirtyFlags & 0x102002L) != 0L) {
                ObservableBoolean taskLightEnabledVm = model != null ? model.getTaskLightEnabled() : null;
                updateRegistration(1, taskLightEnabledVm);
                taskLightEnabled = taskLightEnabledVm != null ? taskLightEnabledVm.get() : false;
            } else {
                taskLightEnabled = false;
            }
            if ((dirtyFlags & 0x102004L) != 0L) {
                ObservableBoolean primaryEnabledVm = model != null ? model.getPrimaryEnabled() : null;
                updateRegistration(2, primaryEnabledVm);
                primaryEnabled = primaryEnabledVm != null ? primaryEnabledVm.get() : false;
            } else {
                primaryEnabled = false;
            }
            // Example: field 79 on primaryVm sets 0x8000. That bit matches 0x10a210 and 0x10a010
            // but not 0x102210, so the light type is re-read while primaryOptionsVisible stays
            // false. Its views are left alone, because the write guarded by 0x102210 is skipped as
            // well.
            if ((dirtyFlags & 0x10a210L) != 0L) {
                primaryVm = model != null ? model.getPrimaryVm() : null;
                updateRegistration(4, primaryVm);
                // The light type is read only from a non-null view model. Otherwise null goes to
                // applyLightSelection.
                if ((dirtyFlags & 0x10a010L) != 0L && primaryVm != null) {
                    primaryLightType = primaryVm.getLightTypeSelected();
                } else {
                    primaryLightType = null;
                }
                if ((dirtyFlags & 0x102210L) != 0L) {
                    ObservableBoolean optionsVisibleVm = primaryVm != null ? primaryVm.getSelectedObservable() : null;
                    updateRegistration(9, optionsVisibleVm);
                    primaryOptionsVisible = optionsVisibleVm != null ? optionsVisibleVm.get() : false;
                } else {
                    primaryOptionsVisible = false;
                }
            } else {
                primaryVm = null;
                primaryLightType = null;
                primaryOptionsVisible = false;
            }
            if ((dirtyFlags & 0x186808L) != 0L) {
                // Slot mode is re-read whenever the model, either slot or a full refresh is
                // flagged, since both icons depend on it.
                slotMode = model != null ? model.isSlotMode() : false;
                if ((dirtyFlags & 0x182800L) != 0L) {
                    dirtyFlags |= slotMode ? 0x1000000L : 0x800000L;
                }
                if ((dirtyFlags & 0x106008L) != 0L) {
                    dirtyFlags |= slotMode ? 0x10000000L : 0x8000000L;
                }
            } else {
                slotMode = false;
            }
            if ((dirtyFlags & 0x1220a0L) != 0L) {
                secondaryVm = model != null ? model.getSecondaryVm() : null;
                updateRegistration(5, secondaryVm);
                if ((dirtyFlags & 0x122020L) != 0L && secondaryVm != null) {
                    secondaryLightType = secondaryVm.getLightTypeSelected();
                } else {
                    secondaryLightType = null;
                }
                if ((dirtyFlags & 0x1020a0L) != 0L) {
                    ObservableBoolean optionsVisibleVm = secondaryVm != null ? secondaryVm.getSelectedObservable() : null;
                    updateRegistration(7, optionsVisibleVm);
                    secondaryOptionsVisible = optionsVisibleVm != null ? optionsVisibleVm.get() : false;
                } else {
                    secondaryOptionsVisible = false;
                }
            } else {
                secondaryVm = null;
                secondaryLightType = null;
                secondaryOptionsVisible = false;
            }
            if ((dirtyFlags & 0x102040L) != 0L) {
                ObservableBoolean secondaryHibernating = model != null ? model.getSecondaryHibernating() : null;
                updateRegistration(6, secondaryHibernating);
                secondaryAwake = !(secondaryHibernating != null ? secondaryHibernating.get() : false);
            } else {
                secondaryAwake = false;
            }
            // Both slots come from the same DualSlotManager. With a null model or manager, each
            // slot reads as disconnected.
            if ((dirtyFlags & 0x1d6838L) != 0L) {
                DualSlotManager inverters = model != null ? model.getInverters() : null;
                long secondarySlotFlags = dirtyFlags & 0x146028L;
                if (secondarySlotFlags != 0L) {
                    // The slot returned here must be a TelemetryViewModel or the cast throws. It
                    // is registered at index 3, so its own changes reach onChangeSecondarySlot.
                    DeviceSlot secondarySlot = inverters != null ? (TelemetryViewModel) inverters.getSecondarySlot() : null;
                    updateRegistration(3, secondarySlot);
                    secondarySlotConnected = secondarySlot != null ? secondarySlot.isConnected() : false;
                    if (secondarySlotConnected) {
                        // 0x4000000 marks the secondary slot as connected and gates the
                        // secondaryAvailable read below.
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                } else {
                    secondarySlotConnected = false;
                }
                // This mask is taken after the secondary block ORs in its connection bit. Neither
                // 0x2000000 nor 0x4000000 lies in 0x192810, so that order does not change the
                // match.
                long primarySlotFlags = dirtyFlags & 0x192810L;
                if (primarySlotFlags != 0L) {
                    DeviceSlot primarySlot = inverters != null ? (TelemetryViewModel) inverters.getPrimarySlot() : null;
                    // Index 11 routes this slot's changes to onChangePrimarySlot.
                    updateRegistration(11, primarySlot);
                    primarySlotConnected = primarySlot != null ? primarySlot.isConnected() : false;
                    if (primarySlotConnected) {
                        // 0x400000 marks the primary slot as connected and gates the
                        // primaryAvailable read below.
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                } else {
                    primarySlotConnected = false;
                }
            } else {
                secondarySlotConnected = false;
                primarySlotConnected = false;
            }
            if ((dirtyFlags & 0x102100L) != 0L) {
                ObservableBoolean secondaryEnabledVm = model != null ? model.getSecondaryEnabled() : null;
                updateRegistration(8, secondaryEnabledVm);
                secondaryEnabled = secondaryEnabledVm != null ? secondaryEnabledVm.get() : false;
            } else {
                secondaryEnabled = false;
            }
            // A null model or observable gives 0 columns, and that 0 is still written to both
            // grids when the mask matches.
            if ((dirtyFlags & 0x102400L) != 0L) {
                ObservableInt gridColumnsVm = model != null ? model.getGridColumns() : null;
                updateRegistration(10, gridColumnsVm);
                gridColumns = gridColumnsVm != null ? gridColumnsVm.get() : 0;
            } else {
                gridColumns = 0;
            }
        } else {
            secondaryLightType = null;
            primaryLightType = null;
            secondaryVm = null;
            gridColumns = 0;
            secondarySlotConnected = false;
            primarySlotConnected = false;
            secondaryAwake = false;
            primaryOptionsVisible = false;
            primaryAwake = false;
            primaryEnabled = false;
            slotMode = false;
            secondaryOptionsVisible = false;
            secondaryEnabled = false;
            taskLightEnabled = false;
        }
        long primaryIconFlags = dirtyFlags & 0x182800L;
        // Example: with slot mode on and the primary slot connected this is true. With slot mode
        // off and the slot connected it is false, so firstIcon is not activated while mPanelExtra
        // below still becomes visible.
        boolean showPrimaryIcon = primaryIconFlags != 0L ? (slotMode ? primarySlotConnected : false) : false;
        // availability of the light selection is only read while its slot is connected
        boolean primaryAvailable;
        // primaryAvailable is read only when this pass found the primary slot connected.
        // Otherwise it stays false.
        if ((dirtyFlags & 0x400000L) != 0L) {
            // The view model is fetched from the model again and registered at index 4 once more.
            // Example: a connected slot whose view model reports isSupported() true makes
            // primaryAvailable true, and the first grid becomes visible below.
            LightSelectionState vm = model != null ? model.getPrimaryVm() : primaryVm;
            updateRegistration(4, vm);
            primaryAvailable = vm != null ? vm.isSupported() : false;
        } else {
            primaryAvailable = false;
        }
        boolean secondaryAvailable;
        if ((dirtyFlags & 0x4000000L) != 0L) {
            // Same as the primary read but at index 5. The result feeds showSecondGrid.
            LightSelectionState vm = model != null ? model.getSecondaryVm() : secondaryVm;
            updateRegistration(5, vm);
            secondaryAvailable = vm != null ? vm.isSupported() : false;
        } else {
            secondaryAvailable = false;
        }
        long secondaryIconFlags = dirtyFlags & 0x106008L;
        // && binds tighter than ?:, so this is true only when the mask matched, slot mode is on
        // and the secondary slot is connected, the same as showPrimaryIcon.
        boolean showSecondaryIcon = secondaryIconFlags != 0L && slotMode ? secondarySlotConnected : false;
        long firstGridVisibilityFlags = dirtyFlags & 0x192810L;
        // This clears primaryAvailable when the primary slot mask did not match or the slot is
        // disconnected. The first grid therefore shows only for a connected primary slot.
        if (firstGridVisibilityFlags == 0L || !primarySlotConnected) {
            primaryAvailable = false;
        }
        long secondGridVisibilityFlags = dirtyFlags & 0x146028L;
        // The second grid shows only when the secondary slot is connected and secondaryAvailable is
        // true.
        boolean showSecondGrid = secondGridVisibilityFlags != 0L ? (secondarySlotConnected ? secondaryAvailable : false) : false;
        if ((dirtyFlags & 0x101000L) != 0L) {
            titleText.setText(titleId);
        }
        if ((dirtyFlags & 0x102210L) != 0L) {
            // The first grid's children and firstSwitch's checked state follow the primary
            // options flag. firstSwitch's enabled state below follows the primary's hibernate mode.
            ViewBindingsKt.setViewAndChildrenEnabled(firstGrid, primaryOptionsVisible, false);
            firstSwitch.setChecked(primaryOptionsVisible);
        }
        if ((0x10a010L & dirtyFlags) != 0L) {
            // A null light type, which comes from a null view model, is passed to
            // applyLightSelection as it is.
            LightTypeUtilsKt.applyLightSelection(firstGrid, primaryLightType);
        }
        // Visibility is written only when the primary slot mask matched. A pass started by an
        // unrelated bit leaves the grid's current visibility as it was.
        if (firstGridVisibilityFlags != 0L) {
            ViewBindingAdapter.setVisible(firstGrid, primaryAvailable);
        }
        // Both grids get the same column count, and only when getBuildSdkInt() returns at least 14.
        if ((0x102400L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 14) {
            firstGrid.setColumnCount(gridColumns);
            secondGrid.setColumnCount(gridColumns);
        }
        // firstIcon needs slot mode and a connection, while mPanelExtra follows the connection
        // alone.
        if (primaryIconFlags != 0L) {
            ViewBindingAdapter.setActivated(firstIcon, showPrimaryIcon);
            ViewBindingAdapter.setVisible(mPanelExtra, primarySlotConnected);
        }
        if ((dirtyFlags & 0x102001L) != 0L) {
            firstSwitch.setEnabled(primaryAwake);
        }
        // The second grid and secondSwitch follow the secondary options flag in the same way the
        // first pair follows the primary one.
        if ((dirtyFlags & 0x1020a0L) != 0L) {
            ViewBindingsKt.setViewAndChildrenEnabled(secondGrid, secondaryOptionsVisible, false);
            secondSwitch.setChecked(secondaryOptionsVisible);
        }
        if ((dirtyFlags & 0x122020L) != 0L) {
            LightTypeUtilsKt.applyLightSelection(secondGrid, secondaryLightType);
        }
        // Like the first grid, this is written only when the secondary slot mask matched.
        if (secondGridVisibilityFlags != 0L) {
            ViewBindingAdapter.setVisible(secondGrid, showSecondGrid);
        }
        // mPanelSwitches shows for a connected secondary slot, whatever the slot mode.
        if (secondaryIconFlags != 0L) {
            ViewBindingAdapter.setActivated(secondIcon, showSecondaryIcon);
            ViewBindingAdapter.setVisible(mPanelSwitches, secondarySlotConnected);
        }
        if ((dirtyFlags & 0x102040L) != 0L) {
            secondSwitch.setEnabled(secondaryAwake);
        }
        // These last three panel states each follow one model observable and do not depend on
        // either slot.
        if ((dirtyFlags & 0x102004L) != 0L) {
            ViewBindingAdapter.setActivated(mPanelBrightness, primaryEnabled);
        }
        if ((dirtyFlags & 0x102002L) != 0L) {
            ViewBindingAdapter.setActivated(mDivider, taskLightEnabled);
        }
        if ((dirtyFlags & 0x102100L) != 0L) {
            ViewBindingAdapter.setActivated(mPanelBottom, secondaryEnabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are checked, since it has no included child bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100000 is in every mask in executeBindings, so this rewrites all views. Replacing the pending
            // bits loses nothing, because this bit already covers them.
            mDirtyFlags = 1048576;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int bindingIndex, Object obervable, int propertyId) {
        // Each case number must match the index passed to updateRegistration for that observable
        // in executeBindings, and each cast must match the type registered there. Returning true
        // makes the base class schedule a rebind.
        switch (bindingIndex) {
            case 0 :
                return onChangePrimaryHibernating(((ObservableBoolean) obervable), propertyId);
            case 1 :
                return onChangeTaskLightEnabled(((ObservableBoolean) obervable), propertyId);
            case 2 :
                return onChangePrimaryEnabled(((ObservableBoolean) obervable), propertyId);
            case 3 :
                return onChangeSecondarySlot(((TelemetryViewModel) obervable), propertyId);
            case 4 :
                return onChangePrimaryVm(((LightSelectionState) obervable), propertyId);
            case 5 :
                return onChangeSecondaryVm(((LightSelectionState) obervable), propertyId);
            case 6 :
                return onChangeSecondaryHibernating(((ObservableBoolean) obervable), propertyId);
            case 7 :
                return onChangeSecondaryOptionsVisible(((ObservableBoolean) obervable), propertyId);
            case 8 :
                return onChangeSecondaryEnabled(((ObservableBoolean) obervable), propertyId);
            case 9 :
                return onChangePrimaryOptionsVisible(((ObservableBoolean) obervable), propertyId);
            case 10 :
                return onChangeGridColumns(((ObservableInt) obervable), propertyId);
            case 11 :
                return onChangePrimarySlot(((TelemetryViewModel) obervable), propertyId);
        }
        // An index with no case is ignored and causes no rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // 146 and 149 are the ids that the two setters pass to notifyPropertyChanged().
        if (146 == variableId) {
            setSelectionHandler((LightSettingsFragment.LightSettingsType) variable);
        } else if (149 == variableId) {
            setSettingsModel((LightSettingsViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * 0x1000 is tested only by the title mask, so a new handler rewrites titleText and nothing
     * else.
     */
    @Override
    public void setSelectionHandler(LightSettingsFragment.LightSettingsType selectionHandler) {
        this.selectionHandler = selectionHandler;
        synchronized(this) {
            mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    /**
     * 0x2000 is in every mask except the title one. A new model therefore re-reads and
     * re-registers each observable index and rewrites every view except the title.
     */
    @Override
    public void setSettingsModel(LightSettingsViewModel settingsModel) {
        this.settingsModel = settingsModel;
        synchronized(this) {
            mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    private LightControlBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // 12 is the number of observable indexes, 0 to 11, that onFieldChange handles. The slots
        // passed up are 13 for the light_iv image and 1 for the title. Slots 4, 3 and 6 are the
        // first grid, icon and switch, and slots 10, 9 and 12 are the second ones.
        super(bindingComponent, root, 12
            , (ImageView) bindings[13]
            , (AppCompatTextView) bindings[1]
            , (GridLayout) bindings[4]
            , (ImageView) bindings[3]
            , (GeneratorSwitchCompat) bindings[6]
            , (GridLayout) bindings[10]
            , (ImageView) bindings[9]
            , (GeneratorSwitchCompat) bindings[12]
            );

        titleText.setTag(null);
        firstGrid.setTag(null);
        firstIcon.setTag(null);
        firstSwitch.setTag(null);
        secondGrid.setTag(null);
        secondIcon.setTag(null);
        secondSwitch.setTag(null);
        this.mPanelSwitches = (LinearLayout) bindings[11];
        this.mPanelSwitches.setTag(null);
        this.mPanelBottom = (LinearLayout) bindings[8];
        this.mPanelBottom.setTag(null);
        this.mPanelBrightness = (LinearLayout) bindings[2];
        this.mPanelBrightness.setTag(null);
        this.mPanelExtra = (LinearLayout) bindings[5];
        this.mPanelExtra.setTag(null);
        this.mPanelTop = (LinearLayout) bindings[0];
        this.mPanelTop.setTag(null);
        this.mDivider = (View) bindings[7];
        this.mDivider.setTag(null);


        setRootTag(root);
        // This runs after every view field is assigned, so the first pass, flagged by 0x100000,
        // can write all views.
        invalidateAll();
    }
}
