/*
 * Abstract data-binding class for the shutdown dialog layout. It keeps the two views that the
 * generated subclass finds in that layout, and its static inflate helpers return that concrete
 * binding. The text view stored as titleText is also returned by getOkBtn, so both names reach the
 * same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.R;

public abstract class CoShutdownDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ImageView iconImage;

  protected CoShutdownDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  // The OK button (id okBtn), which the binding passes as titleText.
  @NonNull
  public AppCompatTextView getOkBtn() {
    return titleText;
  }

  @NonNull
  public static CoShutdownDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers without a component of their own use
    // this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoShutdownDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CoShutdownDialogBinding>inflateInternal(inflater, R.layout.co_shutdown_dialog, root, attachToRoot, component);
  }

}
