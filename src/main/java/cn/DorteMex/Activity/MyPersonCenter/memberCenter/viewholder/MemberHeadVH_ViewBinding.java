/*
 * Binds a MemberHeadVH's header views from a source hierarchy into the holder's fields, and routes
 * taps on three of those views to the holder's onClick. unbind undoes all of it. Each lookup goes
 * by resource id and fails with the quoted description if the view is missing or has the wrong
 * type. The three clickable views are kept here so unbind can detach their listeners. unbind may
 * run once; a second call throws.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

public class MemberHeadVH_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks bindings as already cleared.
   */
  private MemberHeadVH target;

  /**
   * Kept only so unbind can remove this view's click listener and then drop the reference.
   */
  private View userPicView;

  private View topValueView;

  private View howUpdateView;

  @UiThread
  public MemberHeadVH_ViewBinding(final MemberHeadVH target, View source) {
    this.target = target;

    target.imgHeadBg = Utils.findRequiredViewAsType(source, R.id.img_head_bg, "field 'imgHeadBg'", ImageView.class);
    View view;
    // This view both fills a field and takes a click handler, so it is looked up once as a plain
    // View and then cast to CircularImage.
    view = Utils.findRequiredView(source, R.id.img_user_pic, "field 'imgUserPic' and method 'onClick'");
    target.imgUserPic = Utils.castView(view, R.id.img_user_pic, "field 'imgUserPic'", CircularImage.class);
    userPicView = view;
    // All three listeners call the same target.onClick, so onClick has to tell the views apart by
    // the view it receives.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_value, "field 'tvTopIntegralValue' and method 'onClick'");
    target.tvTopIntegralValue = Utils.castView(view, R.id.tv_top_value, "field 'tvTopIntegralValue'", TextView.class);
    topValueView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llHeadInfo = Utils.findRequiredViewAsType(source, R.id.ll_head_info, "field 'llHeadInfo'", LinearLayout.class);
    target.pbGrowth = Utils.findRequiredViewAsType(source, R.id.pb_growth, "field 'pbGrowth'", ProgressBar.class);
    target.tvUpgradeTip = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_tip, "field 'tvUpgradeTip'", TextView.class);
    target.btnHowUpgrade = Utils.findRequiredViewAsType(source, R.id.btn_how_upgrade, "field 'btnHowUpgrade'", TextView.class);
    // No field receives sl_how_update; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.sl_how_update, "method 'onClick'");
    howUpdateView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before the views are cleared, so a repeated call finds null and throws
    // instead of clearing twice.
    MemberHeadVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeadBg = null;
    target.imgUserPic = null;
    target.tvUserName = null;
    target.tvTopIntegralValue = null;
    target.llHeadInfo = null;
    target.pbGrowth = null;
    target.tvUpgradeTip = null;
    target.btnHowUpgrade = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // holder reachable.
    userPicView.setOnClickListener(null);
    userPicView = null;
    topValueView.setOnClickListener(null);
    topValueView = null;
    howUpdateView.setOnClickListener(null);
    howUpdateView = null;
  }
}
