/*
 * Binds a progress wizard step to a ControlMode and a busy flag. Six text views receive int
 * resource ids from the model's StatusViewModel, the detail text is styled with the ColorInfo
 * status color, and the icon switches between the TimerInfo busy and idle icons. The binding also
 * owns an included toolbar binding, which it invalidates, checks for pending work, gives the
 * lifecycle owner and executes at the end of each pass. Bits 0x1 (model), 0x2 (busy flag) and 0x4
 * (full rebind) come from the setters and invalidateAll; executeBindings adds 0x8 or 0x10 itself
 * to pick the icon.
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
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.vallerix.gencontrol.R;

import app.ble.model.ViewBindingsKt;
import app.device.ColorInfo;
import app.device.ControlMode;
import app.device.StatusViewModel;
import app.device.TimerInfo;

public class ProgressBinding extends WizardStepBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, includes the toolbar_with_logo layout, whose binding lands in slot 9;
        // the array has 15 slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"toolbar_with_logo"}, new int[] {9}, new int[] {R.layout.toolbar_with_logo});
        // Id-only views fill slots 10 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prepareView, 10);
        sViewsWithIds.put(R.id.progressView, 11);
        sViewsWithIds.put(R.id.progressIcoIv, 12);
        sViewsWithIds.put(R.id.timerTv, 13);
        sViewsWithIds.put(R.id.nextStepBtn, 14);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final PairingButtonsBinding mboundView8;
    private final ToolbarLayoutBinding mboundView0;

    public ProgressBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow WizardStepBinding's constructor order: icon from slot 4, action button
        // 14, title 2, subtitle 5, detail 3, second 6, third 1, content 10, status icon 12, status
        // text 7, footer 11, footer text 13.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (Button) bindings[14]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[1]
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[12]
            , (AppCompatTextView) bindings[7]
            , (LinearLayout) bindings[11]
            , (AppCompatTextView) bindings[13]
            );
        this.iconImage.setTag(null);
        this.mboundView0 = (ToolbarLayoutBinding) bindings[9];
        // Links the toolbar binding to this one as its container.
        setContainedBinding(this.mboundView0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView8 = bindings[8] != null ? PairingButtonsBinding.bind((View) bindings[8]) : null;
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 satisfies both the 0x5 text mask and the 0x7 icon mask, so a full pass
            // redraws every view. The toolbar is invalidated as well, so it rebinds together with
            // this binding.
            mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included toolbar still counts as pending for this binding.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar uses the same lifecycle owner as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (96 == variableId) {
            setViewModel((ControlMode) variable);
        }
        else if (52 == variableId) {
            setIsBusy((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the variable
     * @param viewModel the variable to set
     */
    @Override
    public void setViewModel(@Nullable ControlMode viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    /**
     * Sets the variable
     * @param isBusy the variable to set
     */
    @Override
    public void setIsBusy(@Nullable Boolean isBusy) {
        // A null value is stored as is; executeBindings later unboxes it to false.
        this.mIsBusy = isBusy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ControlMode viewModel = this.mViewModel;
        Boolean isBusy = this.mIsBusy;
        int viewModelStatusViewModelTitleText;
        int viewModelStatusViewModelStatusText;
        int viewModelStatusViewModelThirdText;
        int viewModelStatusViewModelSecondText;
        int viewModelColorInfoStatusColor;
        int viewModelStatusViewModelSubtitleText;
        int viewModelStatusViewModelDetailText;

        // The model or full-rebind bits refresh the texts and the status color. When the model,
        // the StatusViewModel or the ColorInfo is null, the matching values fall back to 0.
        if ((dirtyFlags & 0x5L) != 0) {
            StatusViewModel viewModelStatusViewModel;
            ColorInfo viewModelColorInfo;
            if (viewModel != null) {
                viewModelStatusViewModel = viewModel.getStatusViewModel();
                viewModelColorInfo = viewModel.getColorInfo();
            } else {
                viewModelStatusViewModel = null;
                viewModelColorInfo = null;
            }

            if (viewModelStatusViewModel != null) {
                viewModelStatusViewModelTitleText = viewModelStatusViewModel.getTitleText();
                viewModelStatusViewModelStatusText = viewModelStatusViewModel.getStatusText();
                viewModelStatusViewModelThirdText = viewModelStatusViewModel.getThirdText();
                viewModelStatusViewModelSubtitleText = viewModelStatusViewModel.getSubtitleText();
                viewModelStatusViewModelDetailText = viewModelStatusViewModel.getDetailText();
                viewModelStatusViewModelSecondText = viewModelStatusViewModel.getSecondText();
            } else {
                viewModelStatusViewModelSecondText = 0;
                viewModelStatusViewModelTitleText = 0;
                viewModelStatusViewModelStatusText = 0;
                viewModelStatusViewModelThirdText = 0;
                viewModelStatusViewModelSubtitleText = 0;
                viewModelStatusViewModelDetailText = 0;
            }

            if (viewModelColorInfo != null) {
                viewModelColorInfoStatusColor = viewModelColorInfo.getStatusColor();
            } else {
                viewModelColorInfoStatusColor = 0;
            }
        } else {
            // These zeros are never read, because the text block below runs under the same 0x5
            // mask.
            viewModelStatusViewModelSecondText = 0;
            viewModelColorInfoStatusColor = 0;
            viewModelStatusViewModelSubtitleText = 0;
            viewModelStatusViewModelDetailText = 0;
            viewModelStatusViewModelTitleText = 0;
            viewModelStatusViewModelStatusText = 0;
            viewModelStatusViewModelThirdText = 0;
        }

        // 0x10 marks the busy icon as needed, 0x8 the idle icon
        long isBusyDirtyFlags = dirtyFlags & 0x7L;
        boolean isBusyUnboxed;
        if (isBusyDirtyFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an unset busy flag selects the idle
            // icon.
            isBusyUnboxed = ViewDataBinding.safeUnbox(isBusy);
            if (isBusyDirtyFlags != 0) {
                if (isBusyUnboxed) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            isBusyUnboxed = false;
        }

        int viewModelTimerInfoBusyIcon;
        int viewModelTimerInfoIdleIcon;
        // TimerInfo is read only when one of the two icon bits was just added. Example:
        // setIsBusy(true) gives 0x2, and the step above adds 0x10, so only getBusyIcon is called
        // and the idle icon stays 0.
        if ((dirtyFlags & 0x18L) != 0) {
            TimerInfo viewModelTimerInfo;
            if (viewModel != null) {
                viewModelTimerInfo = viewModel.getTimerInfo();
            } else {
                viewModelTimerInfo = null;
            }
            viewModelTimerInfoBusyIcon = (dirtyFlags & 0x10L) != 0 && viewModelTimerInfo != null ? viewModelTimerInfo.getBusyIcon() : 0;
            if ((dirtyFlags & 0x8L) != 0 && viewModelTimerInfo != null) {
                viewModelTimerInfoIdleIcon = viewModelTimerInfo.getIdleIcon();
            } else {
                viewModelTimerInfoIdleIcon = 0;
            }
        } else {
            viewModelTimerInfoBusyIcon = 0;
            viewModelTimerInfoIdleIcon = 0;
        }

        long iconDirtyFlags = dirtyFlags & 0x7L;
        // A model change alone (0x1) also reselects the icon, since the new model may carry a
        // different TimerInfo.
        int isBusyIcon = iconDirtyFlags != 0 ? isBusyUnboxed ? viewModelTimerInfoBusyIcon : viewModelTimerInfoIdleIcon : 0;
        if (iconDirtyFlags != 0) {
            // A null model or TimerInfo leaves the chosen icon id at 0 when it reaches
            // setImageResource.
            app.binding2.ViewBindingAdapter.setImageResource(this.iconImage, isBusyIcon);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleText.setText(viewModelStatusViewModelTitleText);
            this.subtitleText.setText(viewModelStatusViewModelSubtitleText);
            this.detailText.setText(viewModelStatusViewModelDetailText);
            AppCompatTextView detailTextView = this.detailText;
            // The detail text gets the status color, with the accent color converted to a drawable
            // as the third argument.
            ViewBindingsKt.styleTextFromResource(detailTextView, viewModelColorInfoStatusColor, androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(detailTextView, R.color.colorAccent)));
            this.secondText.setText(viewModelStatusViewModelSecondText);
            this.thirdText.setText(viewModelStatusViewModelThirdText);
            this.statusText.setText(viewModelStatusViewModelStatusText);
        }
        // The included toolbar is executed last, after this binding's own views are updated.
        ViewDataBinding.executeBindingsOn(mboundView0);
    }
}
