/*
 * Binds the ten views of a BlackVipPermissionAdapter.ViewHolder from an item layout and releases
 * them again. The constructor stores the holder and fills its two card containers, plus the icon,
 * mark, title and description views of each card. unbind nulls the same fields and drops the
 * holder reference, which is why a second unbind is rejected.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.dortemex.kf.R;

import butterknife.internal.Utils;

public class BlackVipPermissionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This reference is non-null from construction until the first unbind. unbind uses null to tell
   * that the bindings were already cleared.
   */
  public BlackVipPermissionAdapter.ViewHolder target;

  @UiThread
  public BlackVipPermissionAdapter$ViewHolder_ViewBinding(
      BlackVipPermissionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from source, and the
    // typed lookups also check the view's class. A layout change that drops or retypes one of
    // these views therefore fails here at bind time.
    target.item1 = Utils.findRequiredView(source, R.id.item1, "field 'item1'");
    // Item containers are looked up in cn.dortemex.kf.R, while the inner views come from
    // cn.DorteMex.android.R; both must exist in the inflated layout.
    target.imgIcon1 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.img_icon1, "field 'imgIcon1'", ImageView.class);
    target.tvTopRightMark1 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_top_right_mark1, "field 'tvTopRightMark1'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvDescription1 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_description1, "field 'tvDescription1'", TextView.class);
    target.item2 = Utils.findRequiredView(source, R.id.item2, "field 'item2'");
    target.imgIcon2 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.img_icon2, "field 'imgIcon2'", ImageView.class);
    target.tvTopRightMark2 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_top_right_mark2, "field 'tvTopRightMark2'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvDescription2 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_description2, "field 'tvDescription2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before the views are nulled, so any
    // later unbind call hits the check just below.
    BlackVipPermissionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item1 = null;
    target.imgIcon1 = null;
    target.tvTopRightMark1 = null;
    target.tvTitle1 = null;
    target.tvDescription1 = null;
    target.item2 = null;
    target.imgIcon2 = null;
    target.tvTopRightMark2 = null;
    target.tvTitle2 = null;
    target.tvDescription2 = null;
  }
}
