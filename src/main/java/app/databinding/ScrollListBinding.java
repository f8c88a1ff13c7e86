/*
 * Binds a ControlMode item, an ObservableBoolean enabled state and a DebugViewModel into a
 * scrolling layout. The title and subtitle show the item's status texts and color, and the icon
 * shows its busy or idle timer icon depending on the enabled state. A RecyclerView lists the debug
 * items when debug is enabled. Setters and the enabled-state callback set bits in mDirtyFlags and
 * request a rebind, and executeBindings snapshots them to update only the matching views. Only the
 * enabled state is observed, so changes inside the item or content state show up only on their
 * setter or invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.R;

public class ScrollListBinding extends WizardStep3Binding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  private final android.widget.ScrollView mboundView0;
  private final android.widget.LinearLayout mboundView1;
  /**
   * Included pairing-buttons layout from index 6; it is null when that view is absent, and no
   * variables are set on it here.
   */
  private final PairingButtonsBinding mboundView6;
  private final androidx.recyclerview.widget.RecyclerView recyclerView;
  // runtime
  private long mDirtyFlags = -1L;
  public ScrollListBinding(DataBindingComponent bindingComponent, View root) {
    // Seven entries: the root scroll view, inner layout, subtitle, icon, title, recycler and the
    // include, as the casts below expect.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ScrollListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, used for enabledState.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[3] // icon
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4] // title
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2] // subtitle
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    Object inner_mboundView6;
    inner_mboundView6 = bindings[6];
    // The included layout gets its own binding from PairingButtonsBinding.bind instead of a cast.
    this.mboundView6 = inner_mboundView6 != null ? PairingButtonsBinding.bind((android.view.View) inner_mboundView6) : null;
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[5];
    this.recyclerView.setTag(null);
    this.iconView.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies in every mask (0xa, 0xb, 0xc), so a full invalidation refreshes everything. The
        // other stored bits are 0x1 enabledState, 0x2 item and 0x4 content state; 0x10 and 0x20
        // are only ever set in the local copy inside executeBindings.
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

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Ids 96, 52 and 33 select item, enabled state and content state; others return false.
      if (96 == variableId) {
            setItem((app.device.ControlMode) variable);
      }
      else if (52 == variableId) {
            setEnabledState((androidx.databinding.ObservableBoolean) variable);
      }
      else if (33 == variableId) {
            setContentState((app.widgets.DebugViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItem(app.device.ControlMode Item) {
    this.mItem = Item;
    synchronized(this) {
        // 0x2 hits masks 0xa and 0xb, so the texts, color and icon are all refreshed.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(96);
    super.requestRebind();
  }
  @Override
  public void setEnabledState(androidx.databinding.ObservableBoolean EnabledState) {
    // Unlike the other setters, this one registers the value in observable slot 0 right away,
    // since executeBindings never re-registers it. Later set() calls on it then arrive as
    // onFieldChange(0, ...).
    updateRegistration(0, EnabledState);
    this.mEnabledState = EnabledState;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }
  @Override
  public void setContentState(app.widgets.DebugViewModel ContentState) {
    this.mContentState = ContentState;
    synchronized(this) {
        // 0x4 drives only the recycler block (mask 0xc).
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEnabledState((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEnabledState(androidx.databinding.ObservableBoolean EnabledState, int fieldId) {
    // 0x1 lies only in mask 0xb, so a toggle reselects the icon and leaves the texts alone.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are snapshotted and cleared under the lock so changes arriving mid-bind set fresh bits
    // for another pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    app.device.ControlMode viewModel = mItem;
    androidx.databinding.ObservableBoolean enabledState = mEnabledState;
    app.widgets.DebugViewModel contentState = mContentState;
    java.util.List contentStateItems = null;
    me.tatarka.bindingcollectionadapter2.ItemBinding contentStateItemBinding = null;
    int viewModelStatusSecondaryTextRes = 0;
    int enabledStateGetViewModelTimerInfoOnIconResViewModelTimerInfoOffIconRes = 0;
    int viewModelTimerInfoOnIconRes = 0;
    int viewModelTimerInfoOffIconRes = 0;
    app.device.StatusViewModel viewModelStatus = null;
    boolean contentStateDebugEnabled = false;
    boolean enabledStateGet = false;
    app.device.TimerInfo viewModelTimerInfo = null;
    int viewModelStatusPrimaryTextRes = 0;
    int viewModelColorInfoColorRes = 0;
    app.device.ColorInfo viewModelColorInfo = null;

    // With a null item, both text resources and the color resource stay 0.
    if ((dirtyFlags & 0xaL) != 0) {

                    if (viewModel != null) {
                        // read item.statusViewModel
                        viewModelStatus = viewModel.getStatusViewModel();
                        // read item.colorInfo
                        viewModelColorInfo = viewModel.getColorInfo();
                    }


                    if (viewModelStatus != null) {
                        // read item.statusViewModel.titleText
                        viewModelStatusPrimaryTextRes = viewModelStatus.getTitleText();
                        // read item.statusViewModel.subtitleText
                        viewModelStatusSecondaryTextRes = viewModelStatus.getSubtitleText();
                    }


                    if (viewModelColorInfo != null) {
                        // read item.colorInfo.statusColor
                        viewModelColorInfoColorRes = viewModelColorInfo.getStatusColor();
                    }
    }
    if ((dirtyFlags & 0xbL) != 0) {

            // A null enabledState reads as false, so the idle icon is chosen.
            if (enabledState != null) {
                // read enabledState.get()
                enabledStateGet = enabledState.get();
            }
        // Sets bits only in the local copy to choose which icon to read. For example, enabled true
        // sets 0x20, so only busyIcon is read.
        if((dirtyFlags & 0xbL) != 0) {
            if(enabledStateGet) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {

            if (contentState != null) {
                // read contentState.itemBinding
                contentStateItemBinding = contentState.getItemBinding();
                // read contentState.isDebugEnabled
                contentStateDebugEnabled = contentState.isDebugEnabled();
                // read contentState.getItems()
                contentStateItems = contentState.getItems();
            }
    }
    // This block is reached only through the 0x10 or 0x20 bits just set, so timer info is read
    // only when the icon is rebound. A null item or timerInfo leaves the icon resource 0.
    if ((dirtyFlags & 0x30L) != 0) {

            if (viewModel != null) {
                // read item.timerInfo
                viewModelTimerInfo = viewModel.getTimerInfo();
            }


            if ((dirtyFlags & 0x20L) != 0 && viewModelTimerInfo != null) {
                // read item.timerInfo.busyIcon
                viewModelTimerInfoOnIconRes = viewModelTimerInfo.getBusyIcon();
            }
            if ((dirtyFlags & 0x10L) != 0 && viewModelTimerInfo != null) {
                // read item.timerInfo.idleIcon
                viewModelTimerInfoOffIconRes = viewModelTimerInfo.getIdleIcon();
            }
    }
    // Example: a new item with enabledState false gives local flags 0x2; 0x10 is then added,
    // idleIcon is read and the ternary picks it.
    if ((dirtyFlags & 0xbL) != 0) {

            // read enabledState.get() ? item.timerInfo.busyIcon : item.timerInfo.idleIcon
            enabledStateGetViewModelTimerInfoOnIconResViewModelTimerInfoOffIconRes = ((enabledStateGet) ? (viewModelTimerInfoOnIconRes) : (viewModelTimerInfoOffIconRes));
    }
    if ((dirtyFlags & 0xcL) != 0) {

            // The list is shown only when isDebugEnabled is true; a null contentState gives false,
            // a null item binding and a null list.
            app.binding2.ViewBindingAdapter.setVisible(this.recyclerView, contentStateDebugEnabled);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, contentStateItemBinding, contentStateItems, null, null, null, null);
    }
    if ((dirtyFlags & 0xbL) != 0) {

            app.binding2.ViewBindingAdapter.setImageResource(this.iconView, enabledStateGetViewModelTimerInfoOnIconResViewModelTimerInfoOffIconRes);
    }
    if ((dirtyFlags & 0xaL) != 0) {

            this.titleView.setText(viewModelStatusPrimaryTextRes);
            // The color argument is the item's status color resource, 0 when the item or colorInfo
            // is null; colorAccent is also passed, converted to a drawable.
            app.ble.model.ViewBindingsKt.styleTextFromResource(this.titleView, viewModelColorInfoColorRes, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.titleView, R.color.colorAccent)));
            this.subtitleView.setText(viewModelStatusSecondaryTextRes);
    }
  }
}
