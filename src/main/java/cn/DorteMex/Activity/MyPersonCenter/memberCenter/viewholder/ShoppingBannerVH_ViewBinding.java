/*
 * Assigns the five annotated views of a ShoppingBannerVH from the inflated page root and clears
 * them again on unbind.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class ShoppingBannerVH_ViewBinding implements Unbinder {
  private ShoppingBannerVH target;

  @UiThread
  public ShoppingBannerVH_ViewBinding(ShoppingBannerVH target, View source) {
    this.target = target;

    target.imgToLast = Utils.findRequiredViewAsType(source,
        R.id.img_to_last, "field 'imgToLast'", ImageView.class);
    target.imgToNext = Utils.findRequiredViewAsType(source,
        R.id.img_to_next, "field 'imgToNext'", ImageView.class);
    target.rlBannerTop = Utils.findRequiredViewAsType(source,
        R.id.rl_banner_top, "field 'rlBannerTop'", RelativeLayout.class);
    target.tvBannerTitle = Utils.findRequiredViewAsType(source,
        R.id.tv_banner_title, "field 'tvBannerTitle'", TextView.class);
    target.llBannerContainer = Utils.findRequiredViewAsType(source,
        R.id.ll_banner_container, "field 'llBannerContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingBannerVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgToLast = null;
    target.imgToNext = null;
    target.rlBannerTop = null;
    target.tvBannerTitle = null;
    target.llBannerContainer = null;
  }
}
