/*
 * Binds a MyCenterUserInfoViewHolder to its layout. The constructor finds each required view under
 * source and stores it in the holder's fields. Ten of those views also get a debouncing click
 * listener that forwards every tap to the holder's single onClick(View), and they are kept in this
 * object's own fields so unbind can detach the listeners later. Six of them (the growth-value row
 * and the integral, coupon, cart, collect and appointment rows) are kept only here and never set
 * on the holder. unbind clears everything and may run only once, because a second call throws
 * IllegalStateException.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

public class MyCenterUserInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the holder's fields. It is set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private MyCenterUserInfoViewHolder target;

  /**
   * References to the clickable views. They are kept only so unbind can remove the listeners set
   * in the constructor.
   */
  private View viewImgUserPic;

  private View viewImgLevel;

  private View viewUserName;

  private View viewWeatherLayout;

  private View viewGrowthValue;

  private View viewIntegral;

  private View viewCoupon;

  private View viewCart;

  private View viewCollect;

  private View viewAppointment;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from source, so the
   * layout must contain every id used here. The quoted description strings only feed that error
   * message.
   */
  @UiThread
  public MyCenterUserInfoViewHolder_ViewBinding(final MyCenterUserInfoViewHolder target,
                                                View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener: the view is found once, cast
    // into the holder's field, remembered for unbind, then given its listener.
    View view;
    target.rlHeadRoot = Utils.findRequiredViewAsType(source, R.id.rl_head_root, "field 'rlHeadRoot'", RelativeLayout.class);
    target.imgHeadBg = Utils.findRequiredViewAsType(source, R.id.person_center_head_bg_img, "field 'imgHeadBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_userpic, "field 'imgUserPic' and method 'onClick'");
    target.imgUserPic = Utils.castView(view, R.id.img_userpic, "field 'imgUserPic'", ImageView.class);
    viewImgUserPic = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. p0 is the tapped view, which is
    // all onClick receives to tell the ten click sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_level, "field 'imgLevel' and method 'onClick'");
    target.imgLevel = Utils.castView(view, R.id.img_level, "field 'imgLevel'", ImageView.class);
    viewImgLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.username_tv, "field 'tvUserName' and method 'onClick'");
    target.tvUserName = Utils.castView(view, R.id.username_tv, "field 'tvUserName'", TextView.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get a field but no listener, so unbind only needs to null them.
    target.imgNameIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgNameIcon'", ImageView.class);
    target.tvGrowthValue = Utils.findRequiredViewAsType(source, R.id.tv_growth_value, "field 'tvGrowthValue'", TextView.class);
    target.llHeadConfig = Utils.findRequiredViewAsType(source, R.id.ll_head_config, "field 'llHeadConfig'", LinearLayout.class);
    target.tvConfigName = Utils.findRequiredViewAsType(source, R.id.tv_config_name, "field 'tvConfigName'", TextView.class);
    // The five counters are cast to a custom medium text view type, so the cast fails if the
    // layout declares any other view class for these ids.
    target.person_center_integral_tv = Utils.findRequiredViewAsType(source, R.id.person_center_integral_tv, "field 'person_center_integral_tv'", TuhuMediumTextView.class);
    target.person_center_coupon_tv = Utils.findRequiredViewAsType(source, R.id.person_center_coupon_tv, "field 'person_center_coupon_tv'", TuhuMediumTextView.class);
    target.person_center_cart_tv = Utils.findRequiredViewAsType(source, R.id.person_center_cart_tv, "field 'person_center_cart_tv'", TuhuMediumTextView.class);
    target.person_center_collect_tv = Utils.findRequiredViewAsType(source, R.id.person_center_collect_tv, "field 'person_center_collect_tv'", TuhuMediumTextView.class);
    target.person_center_appointment_tv = Utils.findRequiredViewAsType(source, R.id.person_center_appointment_tv, "field 'person_center_appointment_tv'", TuhuMediumTextView.class);
    target.tvPersonCenterCardDesc = Utils.findRequiredViewAsType(source, R.id.person_center_card_desc_tv, "field 'tvPersonCenterCardDesc'", TextView.class);
    target.tvPersonCenterCardEntrance = Utils.findRequiredViewAsType(source, R.id.person_center_card_entrance_tv, "field 'tvPersonCenterCardEntrance'", TextView.class);
    target.llPersonCenterCardEntrance = Utils.findRequiredViewAsType(source, R.id.person_center_card_entrance_ll, "field 'llPersonCenterCardEntrance'", LinearLayout.class);
    // The weather container is both a field on the holder and a click source, like the avatar,
    // level and name views above.
    view = Utils.findRequiredView(source, R.id.weather_layout, "field 'llweatherLayout' and method 'onClick'");
    target.llweatherLayout = Utils.castView(view, R.id.weather_layout, "field 'llweatherLayout'", LinearLayout.class);
    viewWeatherLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The weather icons, number, text and detail container are display-only and have no listener.
    target.imgWeatherPic = Utils.findRequiredViewAsType(source, R.id.weather_pic, "field 'imgWeatherPic'", ImageView.class);
    target.imgWeatherBusinessPic = Utils.findRequiredViewAsType(source, R.id.weather_pic_business, "field 'imgWeatherBusinessPic'", ImageView.class);
    target.tvWeatherNum = Utils.findRequiredViewAsType(source, R.id.weather_num, "field 'tvWeatherNum'", TextView.class);
    target.tvWeatherText = Utils.findRequiredViewAsType(source, R.id.weather_text, "field 'tvWeatherText'", TextView.class);
    target.rlweatherDetailLayout = Utils.findRequiredViewAsType(source, R.id.weather_detail_layout, "field 'rlweatherDetailLayout'", RelativeLayout.class);
    // Click-only rows: the holder has no field for them, so these local fields are their only
    // reference here and exist just for unbind.
    view = Utils.findRequiredView(source, R.id.ll_growth_value, "method 'onClick'");
    viewGrowthValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_center_integral_ll, "method 'onClick'");
    viewIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_center_coupon_ll, "method 'onClick'");
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_center_cart_ll, "method 'onClick'");
    viewCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_center_collect_ll, "method 'onClick'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_center_appointment_ll, "method 'onClick'");
    viewAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads and clears target first, so a second call fails fast with IllegalStateException instead
   * of touching released views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCenterUserInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the layout's views.
    target.rlHeadRoot = null;
    target.imgHeadBg = null;
    target.imgUserPic = null;
    target.imgLevel = null;
    target.tvUserName = null;
    target.imgNameIcon = null;
    target.tvGrowthValue = null;
    target.llHeadConfig = null;
    target.tvConfigName = null;
    target.person_center_integral_tv = null;
    target.person_center_coupon_tv = null;
    target.person_center_cart_tv = null;
    target.person_center_collect_tv = null;
    target.person_center_appointment_tv = null;
    target.tvPersonCenterCardDesc = null;
    target.tvPersonCenterCardEntrance = null;
    target.llPersonCenterCardEntrance = null;
    target.llweatherLayout = null;
    target.imgWeatherPic = null;
    target.imgWeatherBusinessPic = null;
    target.tvWeatherNum = null;
    target.tvWeatherText = null;
    target.rlweatherDetailLayout = null;

    // Each anonymous listener captured the final target, so a retained view would keep the holder
    // reachable until its listener is removed here.
    viewImgUserPic.setOnClickListener(null);
    viewImgUserPic = null;
    viewImgLevel.setOnClickListener(null);
    viewImgLevel = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewWeatherLayout.setOnClickListener(null);
    viewWeatherLayout = null;
    viewGrowthValue.setOnClickListener(null);
    viewGrowthValue = null;
    viewIntegral.setOnClickListener(null);
    viewIntegral = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewCart.setOnClickListener(null);
    viewCart = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewAppointment.setOnClickListener(null);
    viewAppointment = null;
  }
}
