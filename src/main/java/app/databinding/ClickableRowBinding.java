/*
 * Binds a ControlMode item and a ControlSettingsPresenter to a row with an icon and a button. The
 * button's text comes from the item's title resource and the icon from its timer info. Clicks on
 * the button and long clicks on the icon go through two fixed listener objects that call back into
 * this binding. It reads the current item and presenter at click time and forwards them to
 * onItemClick or onItemLongClick. Nothing is observed, so the views change only when setItem or
 * invalidateAll runs.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class ClickableRowBinding extends SingleButtonBinding
    implements app.generated.callback.OnLongClickListener.Listener,
        app.generated.callback.OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  private final android.widget.LinearLayout mboundView0;
  private final android.widget.ImageView mboundView1;
  // listeners
  private final android.view.View.OnLongClickListener longClickListener;
  /**
   * Created once in the constructor with source ids 1 and 2; the callbacks below ignore the id.
   */
  private final android.view.View.OnClickListener clickListener;
  // runtime
  private long mDirtyFlags = -1L;
  public ClickableRowBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ClickableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    // listeners
    this.longClickListener = new app.generated.callback.OnLongClickListener(this, 1);
    this.clickListener = new app.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 means attach the listeners and refresh the item views; 0x1 marks the item and 0x2
        // the presenter.
        mDirtyFlags = 0x4L;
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
      // Variable 96 is the item and 80 the presenter; any other id returns false.
      if (96 == variableId) {
            setItem((app.device.ControlMode) variable);
      }
      else if (80 == variableId) {
            setPresenter((app.ui1.ControlSettingsPresenter) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setPresenter(app.ui1.ControlSettingsPresenter Presenter) {
    // 0x2 is tested by no mask in executeBindings, so a presenter change redraws nothing; the
    // presenter is only read when a click arrives.
    this.mDialogViewModel = Presenter;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(80);
    super.requestRebind();
  }
  public void setItem(app.device.ControlMode Item) {
    this.mViewModel = Item;
    synchronized(this) {
        // 0x1 lies in mask 0x5, so a new item resets the button text and the icon.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(96);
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
    app.device.ControlMode item = mViewModel;
    int textRes = 0;
    app.device.TimerInfo timerData = null;
    int drawableIcon = 0;

    if ((dirtyFlags & 0x5L) != 0) {



            // The icon resource stays 0 when the item or its timerInfo is null.
            if (item != null) {
                // read item.timerInfo
                timerData = item.getTimerInfo();
                // read item.titleRes
                textRes = item.getTitleRes();
            }


            if (timerData != null) {
                // read timerData.iconRes
                drawableIcon = timerData.getIconRes();
            }
    }
    if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full invalidation (0x4); they are the same objects every time, so
            // later item or presenter changes need no rewiring.
            this.actionButton.setOnClickListener(clickListener);
            this.mboundView1.setOnLongClickListener(longClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {

            this.actionButton.setText(textRes);
        app.binding2.ViewBindingAdapter.setImageResource(this.mboundView1, drawableIcon);
    }
  }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // item
        app.device.ControlMode viewModel = mViewModel;
        // presenter
        app.ui1.ControlSettingsPresenter dialogViewModel = mDialogViewModel;
        // dialogViewModel != null
        boolean dialogViewModelJavaLangObjectNull = false;



        dialogViewModelJavaLangObjectNull = (dialogViewModel) != (null);
        // A null presenter makes the click do nothing.
        if (dialogViewModelJavaLangObjectNull) {


            dialogViewModel.onItemClick(viewModel);
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // item
        app.device.ControlMode viewModel = mViewModel;
        // presenter
        app.ui1.ControlSettingsPresenter dialogViewModel = mDialogViewModel;
        // dialogViewModel != null
        boolean dialogViewModelJavaLangObjectNull = false;
        // dialogViewModel.onItemLongClick(item)
        boolean dialogViewModelOnItemLongClickViewModelCallbackArg1 = false;



        dialogViewModelJavaLangObjectNull = (dialogViewModel) != (null);
        // Without a presenter the result stays false, so Android treats the long click as not
        // handled.
        if (dialogViewModelJavaLangObjectNull) {




            dialogViewModelOnItemLongClickViewModelCallbackArg1 = dialogViewModel.onItemLongClick(viewModel);
        }
        return dialogViewModelOnItemLongClickViewModelCallbackArg1;
    }
}
