/*
 * Looks up each annotated view of a ShoppingBannerItem in the inflated root and assigns it to the
 * matching field. On unbind it clears those fields again.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.view.imageview.SquareImageView;
import cn.DorteMex.view.textview.DinTextView;
import cn.dortemex.kf.R;

public class ShoppingBannerItem_ViewBinding implements Unbinder {
  private ShoppingBannerItem target;

  @UiThread
  public ShoppingBannerItem_ViewBinding(ShoppingBannerItem target, View source) {
    this.target = target;

    target.tvCouponDiscount = Utils.findRequiredViewAsType(source,
        R.id.tv_coupon_discount, "field 'tvCouponDiscount'", DinTextView.class);
    target.tvCouponLimit = Utils.findRequiredViewAsType(source,
        cn.DorteMex.android.R.id.tv_coupon_limit, "field 'tvCouponLimit'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source,
        R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.imgExchangeLottery = Utils.findRequiredViewAsType(source,
        cn.DorteMex.android.R.id.img_exchange_lottery, "field 'imgExchangeLottery'", SquareImageView.class);
    target.rlTopContainer = Utils.findRequiredViewAsType(source,
        cn.DorteMex.android.R.id.rl_top_container, "field 'rlTopContainer'", RelativeLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source,
        R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPay = Utils.findRequiredViewAsType(source,
        cn.DorteMex.android.R.id.tv_product_pay, "field 'tvProductPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingBannerItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponDiscount = null;
    target.tvCouponLimit = null;
    target.llCoupon = null;
    target.imgExchangeLottery = null;
    target.rlTopContainer = null;
    target.tvProductName = null;
    target.tvProductPay = null;
  }
}
