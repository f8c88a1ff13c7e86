/*
 * Abstract binding for a welcome screen exposing its SwipeableViewPager as pager; it declares no
 * variables and no inflate helper.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.vallerix.gencontrol.views.SwipeableViewPager;

public abstract class WelcomeBinding extends ViewDataBinding {
  @NonNull
  public final SwipeableViewPager pager;

  protected WelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeableViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
  }
}
