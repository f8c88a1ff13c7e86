/*
 * Finds the pair and skip buttons under a LinearLayout root and wraps them with the root in an
 * immutable holder. bind is the only way to create one, and it fails at once if either button is
 * missing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;

import com.vallerix.gencontrol.R;

public final class PairingButtonsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView pairButton;

  @NonNull
  public final AppCompatTextView skipButton;

  private PairingButtonsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull AppCompatTextView pairButton, @NonNull AppCompatTextView skipButton) {
    this.rootView = rootView;
    this.root = root;
    this.pairButton = pairButton;
    this.skipButton = skipButton;
  }

  @NonNull
  public static PairingButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The cast throws ClassCastException when the root view is not a LinearLayout; rootView and
    // root then refer to the same view.
    LinearLayout root = (LinearLayout) rootView;

    id = R.id.pairBtn;
    AppCompatTextView pairButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.pairBtn);
    if (pairButton != null) {
      id = R.id.skipParingBtn;
      AppCompatTextView skipButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.skipParingBtn);
      if (skipButton != null) {
        return new PairingButtonsBinding((LinearLayout) rootView, root, pairButton, skipButton);
      }
    }
    // id holds the last lookup attempted, so the message names the first missing view. Example:
    // with pairBtn found and skipParingBtn absent, it names skipParingBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
