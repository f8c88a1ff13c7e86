/*
 * Concrete binding that shows the pairing and selection state of two inverter slots. An
 * InverterViewModel supplies a paired-devices holder with primary and secondary TelemetryViewModel
 * slots, plus two ObservableBoolean selections. A SourcePair supplies two counts that become icon
 * images. Four observer slots catch changes in the nested objects and set narrow dirty bits, and
 * executeBindings rereads only the stale parts. No listener sets 0x200 or 0x400: the pass itself
 * sets one of them from the secondary slot's paired state, and 0x400 decides whether
 * primarySelected is read.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UnpairGeneratorBindingImpl extends UnpairGeneratorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the fuel header is found by id. It lands in slot 10 and becomes titleText, and
        // since it carries no binding tag, the constructor clears no tag on it.
        sViewsWithIds.put(com.vallerix.gencontrol.R.id.fuelHeaderTextView, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View divider;
    @NonNull
    private final android.widget.LinearLayout footerLayout;

    public UnpairGeneratorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("UnsafeOptInUsageError")
    private UnpairGeneratorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields give observer slots 0 to 3: primarySelected, the primary slot, the
        // secondary slot and secondarySelected.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[7]
        );
        this.primaryIcon.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.divider = (android.view.View) bindings[5];
        this.divider.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[6];
        this.footerLayout.setTag(null);
        this.secondaryValueText.setTag(null);
        this.labelText.setTag(null);
        this.secondaryIcon.setTag(null);
        this.tertiaryIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x100 is the full-rebind bit and appears in every mask tested in
                    // executeBindings except 0x400, so a full pass rereads everything. 0x400 is
                    // set by the pass itself when the secondary inverter is paired.
                    mDirtyFlags = 0x100L;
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
        // Id 96 carries the InverterViewModel and id 68 the SourcePair; any other id returns
        // false.
        if (96 == variableId) {
            setGeneratorViewModel((app.model.InverterViewModel) variable);
        }
        else if (68 == variableId) {
            setUiModel((app.lightsettings.SourcePair) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGeneratorViewModel(@Nullable app.model.InverterViewModel GeneratorViewModel) {
        this.mGeneratorViewModel = GeneratorViewModel;
        synchronized (this) {
            // 0x10 appears in every mask that depends on the InverterViewModel, so a new model
            // refreshes all pairing and selection views but leaves the icon images, which depend
            // on 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setUiModel(@Nullable app.lightsettings.SourcePair UiModel) {
        this.mUiModel = UiModel;
        synchronized (this) {
            // Of all the masks, only 0x120 contains 0x20, so a new SourcePair touches just the
            // three icon images.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInvertersPrimarySelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeInvertersPrimary((app.device.TelemetryViewModel) object, fieldId);
            case 2 :
                return onChangeInvertersSecondary((app.device.TelemetryViewModel) object, fieldId);
            case 3 :
                return onChangeGeneratorViewModelSecondarySelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInvertersPrimarySelected(androidx.databinding.ObservableBoolean InvertersPrimarySelected, int fieldId) {
        // Field id 0 is the whole-object notification that ObservableBoolean sends when set; any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInvertersPrimary(app.device.TelemetryViewModel InvertersPrimary, int fieldId) {
        // Field 0 and field id 105 set separate bits here (0x2 and 0x40), but every mask that
        // contains one also contains the other, so both lead to the same rereads; the secondary
        // slot's 0x4 and 0x80 behave the same way.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInvertersSecondary(app.device.TelemetryViewModel InvertersSecondary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGeneratorViewModelSecondarySelected(androidx.databinding.ObservableBoolean GeneratorViewModelSecondarySelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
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
            // The flags are copied and cleared under the lock. Bits set by listeners during the
            // pass survive for the next one, while 0x200 and 0x400 are added only to this local
            // copy.
            mDirtyFlags = 0;
        }
        app.model.InverterViewModel generatorViewModel = mGeneratorViewModel;
        app.lightsettings.SourcePair uiModel = mUiModel;
        // The locals default to null, false or 0, so every view still gets a defined value when
        // the model, the holder or a slot is null.
        app.device.PairedDevices inverters = null;
        app.device.TelemetryViewModel invertersPrimary = null;
        app.device.TelemetryViewModel invertersSecondary = null;
        androidx.databinding.ObservableBoolean generatorViewModelPrimarySelected = null;
        androidx.databinding.ObservableBoolean generatorViewModelSecondarySelected = null;
        boolean invertersIsBothPaired = false;
        boolean invertersNotBothPaired = false;
        boolean invertersPrimaryIsPaired = false;
        boolean invertersSecondaryIsPaired = false;
        boolean generatorViewModelPrimarySelectedGet = false;
        boolean generatorViewModelSecondarySelectedGet = false;
        boolean valueTextVisible = false;
        int uiModelPrimaryCount = 0;
        int uiModelSecondaryCount = 0;

        // 0x1df is every bit except 0x20, so only the SourcePair is read outside this block.
        if ((dirtyFlags & 0x1dfL) != 0) {



                // 0x1d7 holds every bit that needs the inverters holder; it omits 0x8 because
                // secondarySelected comes straight from the model.
                if ((dirtyFlags & 0x1d7L) != 0) {


                        if (generatorViewModel != null) {
                            // read generatorViewModel.inverters
                            inverters = generatorViewModel.getInverters();
                        }


                        // bothPaired is not observed. It is re-read only when the model is
                        // replaced or on a full rebind (0x110).
                        if ((dirtyFlags & 0x110L) != 0) {

                                // With a null model or holder, both-paired stays false and its
                                // negation is true, so primaryIcon gets true and the four
                                // both-paired views get false.
                                if (inverters != null) {
                                    // read generatorViewModel.inverters.bothPaired
                                    invertersIsBothPaired = inverters.isBothPaired();
                                }


                                // read !generatorViewModel.inverters.bothPaired
                                invertersNotBothPaired = !invertersIsBothPaired;
                        }
                        // 0x152 covers a full rebind, a new model, or a change to the primary slot
                        // object or its field 105. The slot is re-registered in observer slot 1
                        // each time, so the listener follows the current object.
                        if ((dirtyFlags & 0x152L) != 0) {

                                if (inverters != null) {
                                    // read generatorViewModel.inverters.primary
                                    invertersPrimary = ((app.device.TelemetryViewModel) inverters.getPrimarySlot());
                                }
                                updateRegistration(1, invertersPrimary);


                                if (invertersPrimary != null) {
                                    // read generatorViewModel.inverters.primary.paired
                                    invertersPrimaryIsPaired = invertersPrimary.isPaired();
                                }
                        }
                        // 0x195 also contains 0x1. A primarySelected change therefore rereads the
                        // secondary slot, because that slot's paired state decides below whether
                        // primarySelected is read at all.
                        if ((dirtyFlags & 0x195L) != 0) {

                                if (inverters != null) {
                                    // read generatorViewModel.inverters.secondary
                                    invertersSecondary = ((app.device.TelemetryViewModel) inverters.getSecondarySlot());
                                }
                                updateRegistration(2, invertersSecondary);


                                if (invertersSecondary != null) {
                                    // read generatorViewModel.inverters.secondary.paired
                                    invertersSecondaryIsPaired = invertersSecondary.isPaired();
                                }
                                if((dirtyFlags & 0x195L) != 0) {
                                    // The paired result is recorded as 0x400 or 0x200 on the local
                                    // flags; only 0x400 is tested later, where it gates the
                                    // primarySelected read.
                                    if(invertersSecondaryIsPaired) {
                                            dirtyFlags |= 0x400L;
                                    }
                                    else {
                                            dirtyFlags |= 0x200L;
                                    }
                                }
                        }
                }
                // 0x118 covers a full rebind, a new model or a secondarySelected change; this
                // selection is read regardless of the pairing state.
                if ((dirtyFlags & 0x118L) != 0) {


                        if (generatorViewModel != null) {
                            // read generatorViewModel.secondarySelected
                            generatorViewModelSecondarySelected = generatorViewModel.getSecondaryState();
                        }
                        updateRegistration(3, generatorViewModelSecondarySelected);


                        if (generatorViewModelSecondarySelected != null) {
                            // read generatorViewModel.secondarySelected.get()
                            generatorViewModelSecondarySelectedGet = generatorViewModelSecondarySelected.get();
                        }
                }
        }
        if ((dirtyFlags & 0x120L) != 0) {

                // A null SourcePair leaves both counts at 0, and the three icon images then
                // receive that value.
                if (uiModel != null) {
                    // read uiModel.secondaryCount
                    uiModelSecondaryCount = uiModel.getSecondaryCount();
                    // read uiModel.primaryCount
                    uiModelPrimaryCount = uiModel.getPrimaryCount();
                }
        }
        // This block runs only in a pass that found the secondary slot paired. In that case
        // primarySelected is fetched, registered in observer slot 0 and read; otherwise slot 0's
        // registration is left as it was.
        if ((dirtyFlags & 0x400L) != 0) {

                if (generatorViewModel != null) {
                    // read generatorViewModel.primarySelected
                    generatorViewModelPrimarySelected = generatorViewModel.getPrimaryState();
                }
                updateRegistration(0, generatorViewModelPrimarySelected);


                if (generatorViewModelPrimarySelected != null) {
                    // read generatorViewModel.primarySelected.get()
                    generatorViewModelPrimarySelectedGet = generatorViewModelPrimarySelected.get();
                }
        }
        if ((dirtyFlags & 0x195L) != 0) {
                // the primary selection only counts while the secondary inverter is paired
                if (invertersSecondaryIsPaired) {
                        valueTextVisible = generatorViewModelPrimarySelectedGet;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x110L) != 0) {
            // primaryIcon takes the negation and the other four views take the plain value, so
            // exactly one of the two groups gets true.
            app.binding2.ViewBindingAdapter.setVisible(this.primaryIcon, invertersNotBothPaired);
            app.binding2.ViewBindingAdapter.setVisible(this.divider, invertersIsBothPaired);
            app.binding2.ViewBindingAdapter.setVisible(this.footerLayout, invertersIsBothPaired);
            app.binding2.ViewBindingAdapter.setVisible(this.secondaryIcon, invertersIsBothPaired);
            app.binding2.ViewBindingAdapter.setVisible(this.tertiaryIcon, invertersIsBothPaired);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // The counts are passed to the adapter as image resources: primaryIcon and
            // secondaryIcon both use primaryCount, and tertiaryIcon uses secondaryCount.
            app.binding2.ViewBindingAdapter.setImageResource(this.primaryIcon, uiModelPrimaryCount);
            app.binding2.ViewBindingAdapter.setImageResource(this.secondaryIcon, uiModelPrimaryCount);
            app.binding2.ViewBindingAdapter.setImageResource(this.tertiaryIcon, uiModelSecondaryCount);
        }
        if ((dirtyFlags & 0x195L) != 0) {
            // Example: secondary paired with primarySelected true gives true, while secondary
            // unpaired gives false without primarySelected being read.
            app.ble.model.ViewBindingsKt.setVisibleOrHidden(this.valueText, valueTextVisible);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            // unitText follows secondarySelected alone, with no pairing check.
            app.ble.model.ViewBindingsKt.setVisibleOrHidden(this.unitText, generatorViewModelSecondarySelectedGet);
        }
        if ((dirtyFlags & 0x152L) != 0) {
            // secondaryValueText follows the primary slot's paired state and is refreshed whenever
            // 0x152 matches.
            app.binding2.ViewBindingAdapter.setVisible(this.secondaryValueText, invertersPrimaryIsPaired);
        }
        // 0x194 is 0x195 without the primarySelected bit, so a selection change recomputes the
        // paired flag but does not reapply it to labelText.
        if ((dirtyFlags & 0x194L) != 0) {
            app.binding2.ViewBindingAdapter.setVisible(this.labelText, invertersSecondaryIsPaired);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): generatorViewModel.primarySelected
        flag 1 (0x2L): generatorViewModel.inverters.primary
        flag 2 (0x4L): generatorViewModel.inverters.secondary
        flag 3 (0x8L): generatorViewModel.secondarySelected
        flag 4 (0x10L): generatorViewModel
        flag 5 (0x20L): uiModel
        flag 6 (0x40L): generatorViewModel.inverters.primary, field 105
        flag 7 (0x80L): generatorViewModel.inverters.secondary, field 105
        flag 8 (0x100L): null
        flag 9 (0x200L): generatorViewModel.inverters.secondary.paired is false
        flag 10 (0x400L): generatorViewModel.inverters.secondary.paired is true
    flag mapping end*/
}
