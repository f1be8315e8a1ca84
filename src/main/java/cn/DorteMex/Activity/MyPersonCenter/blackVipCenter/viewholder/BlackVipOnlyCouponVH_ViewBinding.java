/*
 * Looks up the four views of BlackVipOnlyCouponVH in the item view by resource id and writes them
 * into its public fields; unbind clears those fields again. The title view comes from
 * cn.dortemex.kf.R and the other three from cn.DorteMex.android.R, matching the ids in the
 * holder's @BindView annotations.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.viewholder;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.dortemex.kf.R;

import butterknife.internal.Utils;

public class BlackVipOnlyCouponVH_ViewBinding implements Unbinder {
  public BlackVipOnlyCouponVH target;

  @UiThread
  public BlackVipOnlyCouponVH_ViewBinding(BlackVipOnlyCouponVH target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.tvPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvPermissionTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_more, "field 'tvMore'", TextView.class);
    target.hslMemberPermission = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.hsl_member_permissions, "field 'hslMemberPermission'", HorizontalScrollView.class);
    target.llMemberPermission = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_member_permissions, "field 'llMemberPermission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackVipOnlyCouponVH target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPermissionTitle = null;
    target.tvMore = null;
    target.hslMemberPermission = null;
    target.llMemberPermission = null;
  }
}
