/*
 * View binding for a layout whose root is a CoordinatorLayout holding one FrameLayout with id
 * container; bind finds that child and wraps both views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.vallerix.gencontrol.R;

import androidx.viewbinding.ViewBindings;

public final class ContainerLayoutBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ContainerLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public static ContainerLayoutBinding bind(@NonNull View rootView) {

    int id;
    // Breaking out of this block is the only way to reach the exception, so a found container
    // always returns here. The root cast assumes the passed view is a CoordinatorLayout and throws
    // ClassCastException otherwise.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ContainerLayoutBinding((CoordinatorLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
