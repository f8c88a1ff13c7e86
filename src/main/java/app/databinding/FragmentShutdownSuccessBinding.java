/*
 * Abstract binding for the fragment_shutdown_success_pb layout, holding a title text view and an
 * image view. It declares no variables, so a caller only inflates it and reads the two views; the
 * subclass decides which layout views fill them.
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

public abstract class FragmentShutdownSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ImageView icon;

  protected FragmentShutdownSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
  }

  @NonNull
  public static FragmentShutdownSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form forwards to the four-argument one with the default component, so
    // both inflate the same layout and return the same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShutdownSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.fragment_shutdown_success_pb, root, attachToRoot, component);
  }
}
