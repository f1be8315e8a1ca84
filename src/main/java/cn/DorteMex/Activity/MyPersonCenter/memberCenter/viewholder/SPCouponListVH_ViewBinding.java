/*
 * Butter Knife binding for SPCouponListVH. The constructor fills every view field of the holder
 * from the item view. unbind detaches from the holder and nulls those fields so the holder keeps
 * no view references.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

/**
 * Binds the seven coupon views; tvCouponDiscount and tvProductName come from the cn.dortemex.kf
 * resources while the rest use the app R.
 */
public class SPCouponListVH_ViewBinding implements Unbinder {

    /**
     * The holder being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private SPCouponListVH target;

    @UiThread
    public SPCouponListVH_ViewBinding(SPCouponListVH target, View view) {
        this.target = target;
        // Each lookup throws if the id is absent or the found view is not the expected class, so a
        // layout lacking any of these views fails at bind time.
        target.rlCoupon = Utils.findRequiredViewAsType(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        target.tvRMB = Utils.findRequiredViewAsType(view, R.id.tv_rmb, "field 'tvRMB'", TextView.class);
        target.tvCouponDiscount = Utils.findRequiredViewAsType(view, cn.dortemex.kf.R.id.tv_coupon_discount, "field 'tvCouponDiscount'", TextView.class);
        target.tvCouponLimit = Utils.findRequiredViewAsType(view, R.id.tv_coupon_limit, "field 'tvCouponLimit'", TextView.class);
        target.imgGetAll = Utils.findRequiredViewAsType(view, R.id.img_get_all, "field 'imgGetAll'", ImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(view, cn.dortemex.kf.R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvProductPay = Utils.findRequiredViewAsType(view, R.id.tv_product_pay, "field 'tvProductPay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SPCouponListVH target = this.target;
        // Calling unbind twice throws, since target is already null after the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is read into a local and cleared first, and that local is then used to null each
        // of the holder's view fields.
        this.target = null;

        target.rlCoupon = null;
        target.tvRMB = null;
        target.tvCouponDiscount = null;
        target.tvCouponLimit = null;
        target.imgGetAll = null;
        target.tvProductName = null;
        target.tvProductPay = null;
    }
}
