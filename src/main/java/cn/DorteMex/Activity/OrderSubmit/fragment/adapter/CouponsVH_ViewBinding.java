package cn.DorteMex.Activity.OrderSubmit.fragment.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.view.countdownview.CountdownViewWithDay;
import cn.dortemex.kf.R;

/**
 * Binds the title, countdown, scroll strip, card row and single-coupon container by id. The title
 * id comes from cn.dortemex.kf.R and the rest from cn.DorteMex.android.R, as in CouponsVH's annotations.
 * unbind nulls all five and throws on a second call.
 */
public class CouponsVH_ViewBinding implements Unbinder {
    private CouponsVH target;

    @UiThread
    public CouponsVH_ViewBinding(CouponsVH target, View source) {
        this.target = target;

        target.tvCouponDiscount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_discount, "field 'tvCouponDiscount'", TextView.class);
        target.countdownView = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.cdv_coupon, "field 'countdownView'", CountdownViewWithDay.class);
        target.hslCoupons = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.hsl_coupons, "field 'hslCoupons'", HorizontalScrollView.class);
        target.llCoupons = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
        target.llSingleCoupon = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_single_coupon, "field 'llSingleCoupon'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponsVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCouponDiscount = null;
        target.countdownView = null;
        target.hslCoupons = null;
        target.llCoupons = null;
        target.llSingleCoupon = null;
    }
}
