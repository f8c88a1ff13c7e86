package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.generator2.GeneratorModel;

import com.vallerix.gencontrol.views.BarGaugeView;

/**
 * Base of the layout_gen_control_hibernate binding: the generator's hibernate panel, fed through
 * setViewModel. Views are named after their ids; gaugeView and actionTextView are bound ones.
 */
public abstract class LayoutGenControlHibernateBinding extends ViewDataBinding {

  @NonNull
  public final ImageView dashboardHibernateLogoIv;

  @NonNull
  public final ImageView dashboardHibernateMoonIv;

  @NonNull
  public final AppCompatTextView dashboardHibernateTv;

  @NonNull
  public final BarGaugeView gaugeView;

  @NonNull
  public final AppCompatTextView fuelHeaderTextView;

  @NonNull
  public final ImageView fuelPompImageView;

  @NonNull
  public final ImageView hourclockImageView;

  @NonNull
  public final AppCompatTextView actionTextView;

  @NonNull
  public final AppCompatTextView runTimeHeaderTextView;

  @NonNull
  public final RelativeLayout singleModeSection;

  protected GeneratorModel mViewModel;

  protected LayoutGenControlHibernateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView dashboardHibernateLogoIv, ImageView dashboardHibernateMoonIv,
      AppCompatTextView dashboardHibernateTv, BarGaugeView gaugeView,
      AppCompatTextView fuelHeaderTextView, ImageView fuelPompImageView,
      ImageView hourclockImageView, AppCompatTextView actionTextView,
      AppCompatTextView runTimeHeaderTextView, RelativeLayout singleModeSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardHibernateLogoIv = dashboardHibernateLogoIv;
    this.dashboardHibernateMoonIv = dashboardHibernateMoonIv;
    this.dashboardHibernateTv = dashboardHibernateTv;
    this.gaugeView = gaugeView;
    this.fuelHeaderTextView = fuelHeaderTextView;
    this.fuelPompImageView = fuelPompImageView;
    this.hourclockImageView = hourclockImageView;
    this.actionTextView = actionTextView;
    this.runTimeHeaderTextView = runTimeHeaderTextView;
    this.singleModeSection = singleModeSection;
  }

  public abstract void setViewModel(@Nullable GeneratorModel viewModel);
}
