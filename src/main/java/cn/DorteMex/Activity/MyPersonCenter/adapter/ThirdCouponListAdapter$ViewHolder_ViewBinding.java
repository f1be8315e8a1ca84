/*
 * Binds the ten view fields of a coupon-row holder to views looked up by id in the row's inflated
 * layout, and clears them again on unbind. The constructor must run first. It fills every field
 * through ButterKnife's required, typed lookup, which throws when an id is missing from the row or
 * its view has another type. unbind drops the holder reference before nulling the fields, so it
 * can run only once per binding.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class ThirdCouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already released.
   */
  private ThirdCouponListAdapter.ViewHolder target;

  @UiThread
  public ThirdCouponListAdapter$ViewHolder_ViewBinding(ThirdCouponListAdapter.ViewHolder target,
                                                       View source) {
    this.target = target;

    // Each lookup's description string names the field, so a failure points at the exact holder
    // field that could not be bound.
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tvCouponName, "field 'tvCouponName'", TextView.class);
    target.tvObtainDate = Utils.findRequiredViewAsType(source, R.id.tvObtainDate, "field 'tvObtainDate'", TextView.class);
    target.tvIndate = Utils.findRequiredViewAsType(source, R.id.tvIndate, "field 'tvIndate'", TextView.class);
    target.imgCouponLine = Utils.findRequiredViewAsType(source, R.id.imgCouponLine, "field 'imgCouponLine'", ImageView.class);
    target.tvCouponCode = Utils.findRequiredViewAsType(source, R.id.tvCouponCode, "field 'tvCouponCode'", TextView.class);
    target.imgRuleArrow = Utils.findRequiredViewAsType(source, R.id.imgRuleArrow, "field 'imgRuleArrow'", ImageView.class);
    target.layoutRules = Utils.findRequiredViewAsType(source, R.id.layoutRules, "field 'layoutRules'", LinearLayout.class);
    target.tvRuleDetail = Utils.findRequiredViewAsType(source, R.id.tvRuleDetail, "field 'tvRuleDetail'", TextView.class);
    target.layoutRuleDetail = Utils.findRequiredViewAsType(source, R.id.layoutRuleDetail, "field 'layoutRuleDetail'", LinearLayout.class);
    target.btnClick = Utils.findRequiredViewAsType(source, R.id.btnClick, "field 'btnClick'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdCouponListAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of quietly nulling fields on a holder that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.tvCouponName = null;
    target.tvObtainDate = null;
    target.tvIndate = null;
    target.imgCouponLine = null;
    target.tvCouponCode = null;
    target.imgRuleArrow = null;
    target.layoutRules = null;
    target.tvRuleDetail = null;
    target.layoutRuleDetail = null;
    target.btnClick = null;
  }
}
