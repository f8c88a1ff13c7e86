/*
 * Abstract binding for an item row with a container and title, subtitle and value text views.
 * Besides the SummaryItemModel, it keeps a SummaryClickHandler so a subclass can route a tap on
 * the row to that handler.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.shutdown.timer.SummaryClickHandler;
import app.shutdown.timer.SummaryItemModel;

public abstract class InfoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  protected SummaryItemModel model;

  /**
   * May stay null; the implementing subclass checks for null before calling it.
   */
  protected SummaryClickHandler clickHandler;

  protected InfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout container, TextView subtitleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }
}
