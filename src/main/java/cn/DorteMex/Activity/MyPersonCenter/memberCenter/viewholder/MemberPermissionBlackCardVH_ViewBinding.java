/*
 * Binds the five views of MemberPermissionBlackCardVH by id and clears them again, under
 * ButterKnife's Unbinder contract. The constructor writes each view directly into the target's
 * fields. A missing id or a mismatched view type in source throws an exception naming that field,
 * so layout edits must keep all five ids. unbind nulls the target reference before the fields, so
 * a second call throws IllegalStateException.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortemex.thcrashreporter.R;

/**
 * The imported R is cn.dortemex.thcrashreporter.R, used only for tv_title. All other ids are qualified
 * with cn.DorteMex.android.R.
 */
public class MemberPermissionBlackCardVH_ViewBinding implements Unbinder {
  private MemberPermissionBlackCardVH target;

  @UiThread
  public MemberPermissionBlackCardVH_ViewBinding(MemberPermissionBlackCardVH target, View source) {
    this.target = target;

    // This lookup and the holder's @BindView for tvPermissionTitle use the same tv_title id, so
    // the layout must contain a TextView with that id.
    target.tvPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvPermissionTitle'", TextView.class);
    target.hslMemberPermission = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.hsl_member_permissions, "field 'hslMemberPermission'", HorizontalScrollView.class);
    target.llMemberPermission = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_member_permissions, "field 'llMemberPermission'", LinearLayout.class);
    target.imgBuyCard = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.btn_bug_black_vip_now, "field 'imgBuyCard'", ImageView.class);
    target.tvPriceTip = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_black_vip_price_tip, "field 'tvPriceTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberPermissionBlackCardVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPermissionTitle = null;
    target.hslMemberPermission = null;
    target.llMemberPermission = null;
    target.imgBuyCard = null;
    target.tvPriceTip = null;
  }
}
