/*
 * Fills the title, "more" label and banner fields of a MemberShoppingPermissionVH from its item
 * view, and nulls them on unbind. All ids come from cn.dortemex.kf.R. No listeners are attached
 * here, because the holder wires its own. Calling unbind a second time throws.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortemex.kf.R;
import cn.talbelix.leftbanner.Banner;

public class MemberShoppingPermissionVH_ViewBinding implements Unbinder {
  /**
   * A null value means the bindings have already been cleared.
   */
  private MemberShoppingPermissionVH target;

  @UiThread
  public MemberShoppingPermissionVH_ViewBinding(MemberShoppingPermissionVH target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberShoppingPermissionVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.banner = null;
  }
}
