/*
 * Fills the four view fields of a MemberLifePermissionVH from its item view and nulls them again
 * on unbind. The title and "more" ids come from cn.dortemex.kf.R, and the scroll view and row ids
 * from cn.DorteMex.android.R, matching the holder's annotations. No listeners are attached here. A
 * second unbind throws.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortemex.kf.R;

public class MemberLifePermissionVH_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run.
   */
  private MemberLifePermissionVH target;

  @UiThread
  public MemberLifePermissionVH_ViewBinding(MemberLifePermissionVH target, View source) {
    this.target = target;

    target.tvPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvPermissionTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.hslMemberPermission = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.hsl_member_permissions, "field 'hslMemberPermission'", HorizontalScrollView.class);
    target.llMemberPermission = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_member_permissions, "field 'llMemberPermission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberLifePermissionVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPermissionTitle = null;
    target.tvMore = null;
    target.hslMemberPermission = null;
    target.llMemberPermission = null;
  }
}
