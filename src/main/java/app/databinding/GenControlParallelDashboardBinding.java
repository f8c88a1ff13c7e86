/*
 * Binds the parallel dashboard. After setPresenter marks the presenter dirty, executeBindings
 * reads its primary and secondary TelemetryViewModel, keeps each one's GeneratorStatus when that
 * is the telemetry data, and writes the status and wattage texts. Each pass re-points local-field
 * observers 2 to 5 at the current slots and statuses, so later property changes arrive in
 * onFieldChange, set their dirty bit and schedule another pass. The two included bindings are
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * one. After construction, every change to the dirty bits happens inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.vallerix.gencontrol.BR;
import com.vallerix.gencontrol.R;

import com.vallerix.gencontrol.views.BarGaugeView;
import com.vallerix.gencontrol.views.BlinkTextView;

import app.ble.generator.GeneratorStatus;
import app.device.PairedDevices;
import app.device.TelemetryViewModel;
import app.generator2.GeneratorModel;

/**
 * Binding for the fragment_gen_control_parallel_dashboard layout: the views found by id, the connection-lost screen
 * and the reconnection snackbar included under the root. The presenter's two slots give each unit's status line (run
 * time) and watts (Gen 1: minText, minBlinkText; Gen 2: maxText, avgBlinkText) and their sum (valueText); the view
 * model is only held.
 */
public class GenControlParallelDashboardBinding extends ViewDataBinding {

  /**
   * The private constructor casts the connection_lost_layout include to TwoTextBinding for toolbar
   * and the reconnection_snackbar_layout include to LoadingBindingBase for controlsBinding.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, 1 and 2 the includes it holds, 3 to 24 the views found by id.
    sIncludes = new IncludedLayouts(25);
    sIncludes.setIncludes(0,
        new String[] {"connection_lost_layout", "reconnection_snackbar_layout"},
        new int[] {1, 2},
        new int[] {R.layout.connection_lost_layout, R.layout.reconnection_snackbar_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.genParallelTitleText, 3);
    sViewsWithIds.put(R.id.genParallelSubtitleText, 4);
    sViewsWithIds.put(R.id.genParallelContentLayout, 5);
    sViewsWithIds.put(R.id.genParallelTitleIcon, 6);
    sViewsWithIds.put(R.id.genParallelStatusText, 7);
    sViewsWithIds.put(R.id.genParallelBlinkingText, 8);
    sViewsWithIds.put(R.id.genParallelStatusIcon, 9);
    sViewsWithIds.put(R.id.genParallelLeftPanel, 10);
    sViewsWithIds.put(R.id.genParallelLeftGauge, 11);
    sViewsWithIds.put(R.id.genParallelCenterPanel, 12);
    sViewsWithIds.put(R.id.genParallelRightGauge, 13);
    sViewsWithIds.put(R.id.genParallelRightPanel, 14);
    sViewsWithIds.put(R.id.genParallelButtonText, 15);
    sViewsWithIds.put(R.id.genParallelValueText, 16);
    sViewsWithIds.put(R.id.genParallelLabelText, 17);
    sViewsWithIds.put(R.id.genParallelIndicatorIcon, 18);
    sViewsWithIds.put(R.id.genParallelDivider, 19);
    sViewsWithIds.put(R.id.genParallelMinText, 20);
    sViewsWithIds.put(R.id.genParallelMinBlinkText, 21);
    sViewsWithIds.put(R.id.genParallelMaxText, 22);
    sViewsWithIds.put(R.id.genParallelAvgText, 23);
    sViewsWithIds.put(R.id.genParallelAvgBlinkText, 24);
  }
  // views
  @NonNull
  private FrameLayout mboundView0;

  /**
   * Binding of the included connection_lost_layout, observed as local field 0.
   */
  public final TwoTextBinding toolbar;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final LinearLayout contentLayout;

  public final ImageView titleIcon;

  public final AppCompatTextView statusText;

  public final BlinkTextView blinkingText;

  public final ImageView statusIcon;

  public final LinearLayout leftPanel;

  public final BarGaugeView leftGauge;

  public final LinearLayout centerPanel;

  public final BarGaugeView rightGauge;

  public final LinearLayout rightPanel;

  /**
   * Binding of the included reconnection_snackbar_layout, observed as local field 1.
   */
  public final LoadingBindingBase controlsBinding;

  public final AppCompatTextView buttonText;

  public final AppCompatTextView valueText;

  public final AppCompatTextView labelText;

  public final ImageView indicatorIcon;

  public final View divider;

  public final TextView minText;

  public final BlinkTextView minBlinkText;

  public final TextView maxText;

  public final TextView avgText;

  public final BlinkTextView avgBlinkText;

  protected GeneratorModel mViewModel;

  /**
   * Source of both slots through getPrimary and getSecondary. The presenter object itself is never
   * registered as an observable, so replacing it takes another setPresenter call.
   */
  protected PairedDevices mPresenter;

  protected GenControlParallelDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TwoTextBinding toolbar, AppCompatTextView titleText,
      AppCompatTextView subtitleText, LinearLayout contentLayout, ImageView titleIcon,
      AppCompatTextView statusText, BlinkTextView blinkingText, ImageView statusIcon,
      LinearLayout leftPanel, BarGaugeView leftGauge, LinearLayout centerPanel,
      BarGaugeView rightGauge, LinearLayout rightPanel, LoadingBindingBase controlsBinding,
      AppCompatTextView buttonText, AppCompatTextView valueText, AppCompatTextView labelText,
      ImageView indicatorIcon, View divider, TextView minText, BlinkTextView minBlinkText,
      TextView maxText, TextView avgText, BlinkTextView avgBlinkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.titleIcon = titleIcon;
    this.statusText = statusText;
    this.blinkingText = blinkingText;
    this.statusIcon = statusIcon;
    this.leftPanel = leftPanel;
    this.leftGauge = leftGauge;
    this.centerPanel = centerPanel;
    this.rightGauge = rightGauge;
    this.rightPanel = rightPanel;
    this.controlsBinding = controlsBinding;
    this.buttonText = buttonText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.indicatorIcon = indicatorIcon;
    this.divider = divider;
    this.minText = minText;
    this.minBlinkText = minBlinkText;
    this.maxText = maxText;
    this.avgText = avgText;
    this.avgBlinkText = avgBlinkText;
  }

  /**
   * mapBindings walks the tree under root and fills a 25-entry array with the root frame, the two
   * included bindings and the views listed in sViewsWithIds.
   */
  public GenControlParallelDashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  /**
   * Arguments follow field order, not slot order, so slot 2 (controlsBinding) is passed between
   * rightPanel (slot 14) and buttonText (slot 15).
   */
  private GenControlParallelDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local fields 0 and 1 are the included bindings, 2 to 5 the presenter's slots and their statuses.
    this(bindingComponent, root, 6
        , (TwoTextBinding) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (LinearLayout) bindings[5]
        , (ImageView) bindings[6]
        , (AppCompatTextView) bindings[7]
        , (BlinkTextView) bindings[8]
        , (ImageView) bindings[9]
        , (LinearLayout) bindings[10]
        , (BarGaugeView) bindings[11]
        , (LinearLayout) bindings[12]
        , (BarGaugeView) bindings[13]
        , (LinearLayout) bindings[14]
        , (LoadingBindingBase) bindings[2]
        , (AppCompatTextView) bindings[15]
        , (AppCompatTextView) bindings[16]
        , (AppCompatTextView) bindings[17]
        , (ImageView) bindings[18]
        , (View) bindings[19]
        , (TextView) bindings[20]
        , (BlinkTextView) bindings[21]
        , (TextView) bindings[22]
        , (TextView) bindings[23]
        , (BlinkTextView) bindings[24]
        );
    // Links each included binding to this one, so their rebind requests go through this binding
    // and they run inside its executeBindings.
    setContainedBinding(this.toolbar);
    setContainedBinding(this.controlsBinding);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first full pass; hasPendingBindings reports true until that pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x80 is flag 7, which lies inside executeBindings' 0xfc mask, so a full invalidate
      // recomputes all five texts even with no presenter change. Assigning drops the toolbar and
      // controls bits, which changes nothing because executeBindings runs both included bindings
      // on every pass.
      mDirtyFlags = 0x80L;
    }
    // Included bindings keep their own dirty state apart from these flags, so each is invalidated
    // as well.
    toolbar.invalidateAll();
    controlsBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included binding counts as pending here, because executeBindings runs
    // them.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    if (controlsBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 96 sets the view model and 80 the presenter. Any other id returns false, telling the caller
    // this layout takes no such variable.
    if (96 == variableId) {
      setViewModel((GeneratorModel) variable);
    }
    else if (80 == variableId) {
      setPresenter((PairedDevices) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Held only: no view of this layout reads the view model.
   */
  public void setViewModel(@Nullable GeneratorModel viewModel) {
    // Sets no dirty flag and notifies nothing, so a new view model causes no rebind.
    this.mViewModel = viewModel;
  }

  /**
   * Sets flag 2 (0x4), which falls inside the 0xfc mask, then notifies property 80 and asks for a
   * rebind. The slots and statuses are registered during that pass, not here.
   */
  public void setPresenter(@Nullable PairedDevices presenter) {
    this.mPresenter = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(80);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
    controlsBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps the observer that fired to its dirty bit by shifting. Slot 2 gives 0x8 << 0 = 0x8 and
    // slot 4 gives 0x8 << 2 = 0x20; status 3 gives 0x10 and status 5 gives 0x10 << 2 = 0x40,
    // matching flags 3 to 6. A true return makes the library schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((TwoTextBinding) object, fieldId);
      case 1 :
        return onChangeControlsBinding((LoadingBindingBase) object, fieldId);
      case 2 :
      case 4 :
        return onChangeSlot(fieldId, 0x8L << (localFieldId - 2));
      case 3 :
      case 5 :
        return onChangeStatus(fieldId, 0x10L << (localFieldId - 3));
    }
    return false;
  }

  /** A slot's device data (dataObsGC) replaced. */
  private boolean onChangeSlot(int fieldId, long flag) {
    // BR._all stands for a change of every property; other slot properties are ignored because no
    // text here reads them.
    if (fieldId == BR._all || fieldId == BR.dataObsGC) {
      synchronized(this) {
        mDirtyFlags |= flag;
      }
      return true;
    }
    return false;
  }

  /** A status property the status line or the watts read. */
  private boolean onChangeStatus(int fieldId, long flag) {
    // Any status property listed here sets the bit, and the next pass then reads getStatusText and
    // getTotalPower afresh.
    if (fieldId == BR._all || fieldId == BR.runTimeString || fieldId == BR.hibernateTimerString
        || fieldId == BR.engineOn || fieldId == BR.totalPower) {
      synchronized(this) {
        mDirtyFlags |= flag;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbar(TwoTextBinding toolbar, int fieldId) {
    // fieldId 0 is BR._all. The 0x1 bit, like the controls handler's 0x2, lies outside the 0xfc
    // mask, so it only leads to a pass in which executeBindingsOn rebinds the toolbar.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeControlsBinding(LoadingBindingBase controlsBinding, int fieldId) {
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
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock, so a change that lands while views are written sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0xfc covers flags 2 to 7 (presenter, both slots, both statuses and full invalidate); any of
    // them recomputes all five texts together.
    if ((dirtyFlags & 0xfcL) != 0) {
      PairedDevices presenter = mPresenter;
      TelemetryViewModel primary = presenter != null ? presenter.getPrimary() : null;
      TelemetryViewModel secondary = presenter != null ? presenter.getSecondary() : null;
      // Re-registered every pass so each observer follows what the presenter returns now; a null
      // argument drops the old registration.
      updateRegistration(2, primary);
      updateRegistration(4, secondary);
      // Telemetry that is null or not a GeneratorStatus gives a null status, which leaves the
      // status text null and the watts at 0.
      GeneratorStatus status1 = primary != null && primary.getTelemetryData() instanceof GeneratorStatus
          ? (GeneratorStatus) primary.getTelemetryData() : null;
      GeneratorStatus status2 = secondary != null && secondary.getTelemetryData() instanceof GeneratorStatus
          ? (GeneratorStatus) secondary.getTelemetryData() : null;
      updateRegistration(3, status1);
      updateRegistration(5, status2);
      // Take a primary status with total power 1200 and a secondary slot with no GeneratorStatus:
      // this gives 1200 and 0, so minBlinkText and valueText both format 1200 and avgBlinkText
      // formats 0.
      int watts1 = status1 != null ? status1.getTotalPower() : 0;
      int watts2 = status2 != null ? status2.getTotalPower() : 0;
      TextViewBindingAdapter.setText(minText, status1 != null ? status1.getStatusText() : null);
      TextViewBindingAdapter.setText(maxText, status2 != null ? status2.getStatusText() : null);
      TextViewBindingAdapter.setText(minBlinkText, minBlinkText.getResources().getString(R.string.wattage_format, watts1));
      TextViewBindingAdapter.setText(avgBlinkText, avgBlinkText.getResources().getString(R.string.wattage_format, watts2));
      TextViewBindingAdapter.setText(valueText, valueText.getResources().getString(R.string.wattage_format, watts1 + watts2));
    }
    // Included bindings run on every pass, whatever the dirty bits, after this layout's own views.
    executeBindingsOn(toolbar);
    executeBindingsOn(controlsBinding);
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): controlsBinding
      flag 2 (0x4L): presenter
      flag 3 (0x8L): presenter.primary
      flag 4 (0x10L): presenter.primary.telemetryData
      flag 5 (0x20L): presenter.secondary
      flag 6 (0x40L): presenter.secondary.telemetryData
      flag 7 (0x80L): null
  flag mapping end*/

  public static GenControlParallelDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GenControlParallelDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates fragment_gen_control_parallel_dashboard and returns its binding typed as this
    // class.
    return ViewDataBinding.<GenControlParallelDashboardBinding>inflateInternal(inflater, com.vallerix.gencontrol.R.layout.fragment_gen_control_parallel_dashboard, root, attachToRoot, component);
  }
}
