/*
 * Connects the banner holder's fields to views in the inflated item and releases them again. The
 * constructor looks up each required view by id and casts it to the field's type. ButterKnife's
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. unbind may be
 * called once. It clears the stored holder and sets every bound field back to null.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.dortemex.kf.R;

public class MemberBannerVH_ViewBinding implements Unbinder {
  private MemberBannerVH target;

  @UiThread
  public MemberBannerVH_ViewBinding(MemberBannerVH target, View source) {
    this.target = target;

    // The title comes from the cn.dortemex.kf resource set while the other views use cn.DorteMex.android
    // ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The four tile fields are assigned before the holder's constructor builds its tile array from
    // them.
    target.integral_center_config2_img = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.img_config_2, "field 'integral_center_config2_img'", ImageView.class);
    target.integral_center_config3_img = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.img_config_3, "field 'integral_center_config3_img'", ImageView.class);
    target.integral_center_config4_img = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.img_config_4, "field 'integral_center_config4_img'", ImageView.class);
    target.integral_center_config5_img = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.img_config_5, "field 'integral_center_config5_img'", ImageView.class);
    target.llFeaturedActivities = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.featured_activities, "field 'llFeaturedActivities'", LinearLayout.class);
    target.bannerMember = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.banner_member, "field 'bannerMember'", CommonActivityBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberBannerVH target = this.target;
    // A second unbind call fails here, because the first call has already cleared the stored
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.integral_center_config2_img = null;
    target.integral_center_config3_img = null;
    target.integral_center_config4_img = null;
    target.integral_center_config5_img = null;
    target.llFeaturedActivities = null;
    target.bannerMember = null;
  }
}
