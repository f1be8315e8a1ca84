/*
 * Binds nine view fields of MyCenterPage to views in the source layout with required lookups, and
 * nulls them all on unbind. It sets no click listeners, so unbind only has target fields to clear.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.PromotionLayout;
import cn.dortemex.kf.R;

import butterknife.internal.Utils;

public class MyCenterPage_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null here to detect a second call.
   */
  public MyCenterPage target;

  @UiThread
  public MyCenterPage_ViewBinding(MyCenterPage target, View source) {
    this.target = target;

    // The list id comes from cn.dortemex.kf.R and the rest from cn.DorteMex.android.R. A missing
    // id or a wrong view type throws during construction.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mImgMessageBox = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.iv_activity_my_center_msg, "field 'mImgMessageBox'", IconFontTextView.class);
    target.mTvMsgNum = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.iv_activity_my_center_msg_hint, "field 'mTvMsgNum'", TextView.class);
    target.mImgSetting = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.iv_activity_my_center_settings, "field 'mImgSetting'", IconFontTextView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_activity_my_center_header, "field 'mRlHead'", RelativeLayout.class);
    target.mPromotionLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.layout_promotion, "field 'mPromotionLayout'", PromotionLayout.class);
    target.mImgUserPic = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.fragment_my_user_pic_img, "field 'mImgUserPic'", CircularImage.class);
    target.mRlTitleUserPic = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.fragment_my_user_pic_rl, "field 'mRlTitleUserPic'", RelativeLayout.class);
    // Bound as a plain View with no type check.
    target.toTopView = Utils.findRequiredView(source, cn.DorteMex.android.R.id.img_to_top, "field 'toTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCenterPage target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the page drop its references to the bound views.
    target.mRv = null;
    target.mImgMessageBox = null;
    target.mTvMsgNum = null;
    target.mImgSetting = null;
    target.mRlHead = null;
    target.mPromotionLayout = null;
    target.mImgUserPic = null;
    target.mRlTitleUserPic = null;
    target.toTopView = null;
  }
}
