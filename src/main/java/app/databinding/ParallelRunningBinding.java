package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.vallerix.generatorble.viewutils.GeneratorSwitchCompat;

/**
 * The layout_ryi818bg_parallel_running binding as DashboardBinding2 names its views: the views of PagerScreenBinding
 * under the names the concrete binding uses.
 */
public abstract class ParallelRunningBinding extends PagerScreenBinding {
  @NonNull
  protected final AppCompatTextView mPrimaryLabel;
  @NonNull
  protected final AppCompatTextView mSecondaryLabel;
  @NonNull
  protected final TextView mDetailLabel;
  @NonNull
  protected final ImageView mSeparator;
  @NonNull
  protected final GeneratorSwitchCompat mBlockingSwitch;
  @NonNull
  protected final TextView mTimeLeftLabel;
  @NonNull
  protected final TextView mResetText;
  @NonNull
  protected final ViewPager mPager;
  @NonNull
  protected final ImageView mFooterText;
  @NonNull
  protected final Button mActionButton;
  @NonNull
  protected final TextView mOverloadText;

  protected ParallelRunningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView primaryLabel, AppCompatTextView secondaryLabel, TextView detailText, View divider,
      ImageView icon, GeneratorSwitchCompat toggle, ImageView rightIcon, TextView statusText, TextView hintText,
      ViewPager pager, ImageView overlayIcon, View overlayDivider, ImageView footerIcon, Button actionButton,
      TextView summaryText, TextView captionText, TextView overlayText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount, primaryLabel, secondaryLabel, detailText, divider, icon,
        toggle, rightIcon, statusText, hintText, pager, overlayIcon, overlayDivider, footerIcon, actionButton,
        summaryText, captionText, overlayText, titleText);
    this.mPrimaryLabel = primaryLabel;
    this.mSecondaryLabel = secondaryLabel;
    this.mDetailLabel = detailText;
    this.mSeparator = icon;
    this.mBlockingSwitch = toggle;
    this.mTimeLeftLabel = statusText;
    this.mResetText = hintText;
    this.mPager = pager;
    this.mFooterText = footerIcon;
    this.mActionButton = actionButton;
    this.mOverloadText = overlayText;
  }
}
