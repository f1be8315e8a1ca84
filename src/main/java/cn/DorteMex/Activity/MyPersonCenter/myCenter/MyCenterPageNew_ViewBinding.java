/*
 * Binds the view fields of MyCenterPageNew to views found in a source layout. Clicks on six header
 * icons go to target.onClick: message, settings and scan, each in a plain and a "new" version.
 * Those six views are kept in fields so unbind can remove their listeners, and unbind also nulls
 * every field it bound on the target. Create the binding once after inflation and call unbind at
 * most once. Every lookup is a required one, so the layout must contain each id used here.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.PromotionLayout;
import cn.dortemex.kf.R;

import butterknife.internal.Utils;

public class MyCenterPageNew_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. Null means the bindings were
   * already released.
   */
  public MyCenterPageNew target;

  /**
   * Kept only so unbind can clear the click listener it set on each of the six clickable views.
   */
  public View msgView;
  public View msgNewView;
  public View settingsView;
  public View settingsNewView;
  public View scanView;
  public View scanNewView;

  @UiThread
  public MyCenterPageNew_ViewBinding(final MyCenterPageNew target, View source) {
    this.target = target;

    // The list id comes from cn.dortemex.kf.R, while every other id here comes from
    // cn.DorteMex.android.R.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    View view;
    // Looked up as a plain View first, so one reference can be cast into the field and also get
    // the listener.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.iv_activity_my_center_msg, "field 'mImgMessageBox' and method 'onClick'");
    target.mImgMessageBox = Utils.castView(view, cn.DorteMex.android.R.id.iv_activity_my_center_msg, "field 'mImgMessageBox'", IconFontTextView.class);
    msgView = view;
    // ButterKnife's debouncing listener drops a click that comes too soon after another. All six
    // listeners call the same target.onClick, which must tell the views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.iv_activity_my_center_msg_new, "field 'mImgMessageBoxNew' and method 'onClick'");
    target.mImgMessageBoxNew = Utils.castView(view, cn.DorteMex.android.R.id.iv_activity_my_center_msg_new, "field 'mImgMessageBoxNew'", IconFontTextView.class);
    msgNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message count labels are bound without listeners.
    target.mTvMsgNum = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.iv_activity_my_center_msg_hint, "field 'mTvMsgNum'", TextView.class);
    target.mTvMsgNumNew = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.iv_activity_my_center_msg_hint_new, "field 'mTvMsgNumNew'", TextView.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.iv_activity_my_center_settings, "field 'mImgSetting' and method 'onClick'");
    target.mImgSetting = Utils.castView(view, cn.DorteMex.android.R.id.iv_activity_my_center_settings, "field 'mImgSetting'", IconFontTextView.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.iv_activity_my_center_settings_new, "field 'mImgSettingNew' and method 'onClick'");
    target.mImgSettingNew = Utils.castView(view, cn.DorteMex.android.R.id.iv_activity_my_center_settings_new, "field 'mImgSettingNew'", IconFontTextView.class);
    settingsNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.iv_activity_my_center_scan, "field 'ivMyCenterScan' and method 'onClick'");
    // The scan icons are cast to THDesignIconFontTextView, not IconFontTextView, so the layout
    // must use that view type for these two ids.
    target.ivMyCenterScan = Utils.castView(view, cn.DorteMex.android.R.id.iv_activity_my_center_scan, "field 'ivMyCenterScan'", THDesignIconFontTextView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.iv_activity_my_center_scan_new, "field 'ivMyCenterScanNew' and method 'onClick'");
    target.ivMyCenterScanNew = Utils.castView(view, cn.DorteMex.android.R.id.iv_activity_my_center_scan_new, "field 'ivMyCenterScanNew'", THDesignIconFontTextView.class);
    scanNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlHead = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_activity_my_center_header, "field 'mRlHead'", RelativeLayout.class);
    target.mPromotionLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.layout_promotion, "field 'mPromotionLayout'", PromotionLayout.class);
    target.mImgUserPic = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.fragment_my_user_pic_img, "field 'mImgUserPic'", CircularImage.class);
    target.mImgUserReviewPic = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.img_user_icon_review, "field 'mImgUserReviewPic'", CircularImage.class);
    target.mImgUserPicNew = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.fragment_my_user_pic_img_new, "field 'mImgUserPicNew'", CircularImage.class);
    target.flMyUserPicContainerNew = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.fl_my_user_pic_container, "field 'flMyUserPicContainerNew'", FrameLayout.class);
    target.mRlTitleUserPic = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.fragment_my_user_pic_rl, "field 'mRlTitleUserPic'", RelativeLayout.class);
    target.mRlTitleUserPicNew = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.fragment_my_user_pic_rl_new, "field 'mRlTitleUserPicNew'", RelativeLayout.class);
    // Bound as a plain View with no type check.
    target.toTopView = Utils.findRequiredView(source, cn.DorteMex.android.R.id.img_to_top, "field 'toTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCenterPageNew target = this.target;
    // Because target is cleared on the first call, a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the guard above.
    this.target = null;

    target.mRv = null;
    target.mImgMessageBox = null;
    target.mImgMessageBoxNew = null;
    target.mTvMsgNum = null;
    target.mTvMsgNumNew = null;
    target.mImgSetting = null;
    target.mImgSettingNew = null;
    target.ivMyCenterScan = null;
    target.ivMyCenterScanNew = null;
    target.mRlHead = null;
    target.mPromotionLayout = null;
    target.mImgUserPic = null;
    target.mImgUserReviewPic = null;
    target.mImgUserPicNew = null;
    target.flMyUserPicContainerNew = null;
    target.mRlTitleUserPic = null;
    target.mRlTitleUserPicNew = null;
    target.toTopView = null;

    // Removing the listeners means the views no longer hold the listeners that refer to target.
    msgView.setOnClickListener(null);
    msgView = null;
    msgNewView.setOnClickListener(null);
    msgNewView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    settingsNewView.setOnClickListener(null);
    settingsNewView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    scanNewView.setOnClickListener(null);
    scanNewView = null;
  }
}
