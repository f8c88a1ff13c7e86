/*
 * Abstract data-binding base for a row layout with a container and title, subtitle and value text
 * views. A subclass passes those views to the constructor, and the protected model field holds the
 * SummaryItemModel whose data the subclass binds to them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.shutdown.timer.SummaryItemModel;

public abstract class DetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  protected SummaryItemModel model;

  protected DetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout container, TextView subtitleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }
}
