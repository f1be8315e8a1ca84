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

/**
 * Assigns MemberPermissionsVH's views; missing ids fail here because every lookup is required.
 */
public class MemberPermissionsVH_ViewBinding implements Unbinder {
  private MemberPermissionsVH target;

  @UiThread
  public MemberPermissionsVH_ViewBinding(MemberPermissionsVH target, View source) {
    this.target = target;

    target.tvPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvPermissionTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.hslMemberPermission = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.hsl_member_permissions, "field 'hslMemberPermission'", HorizontalScrollView.class);
    target.llMemberPermission = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_member_permissions, "field 'llMemberPermission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberPermissionsVH target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPermissionTitle = null;
    target.tvMore = null;
    target.hslMemberPermission = null;
    target.llMemberPermission = null;
  }
}
