/*
 * Gives the welcome page layout's logo image, title text and page image as final public fields,
 * assigned once by the protected constructor; no model or bound variable is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractWelcomePageBinding extends ViewDataBinding {
  public final ImageView logoImage;

  public final AppCompatTextView titleText;

  public final ImageView pageImage;

  protected AbstractWelcomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView logoImage, AppCompatTextView titleText, ImageView pageImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.pageImage = pageImage;
  }
}
