/*
 * Abstract binding for the fragment_shutdown_summary layout with a title text and an icon. After
 * inflate, the caller passes a ShutdownModel to setViewModel, and the protected viewModel field
 * keeps it for the subclass that binds it to the views.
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

import app.shutdown.ShutdownModel;

import com.vallerix.gencontrol.R;

public abstract class FragmentShutdownSummaryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ImageView icon;

  protected ShutdownModel viewModel;

  protected FragmentShutdownSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView title, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
  }

  @NonNull
  public static FragmentShutdownSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component; inflateInternal inflates the layout and attaches
    // it to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShutdownSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.fragment_shutdown_summary, root, attachToRoot, component);
  }

  public abstract void setViewModel(@Nullable ShutdownModel viewModel);
}
