/*
 * Wires PromotionHolder's view fields to views found by id in the inflated layout. Taps on four of
 * them (the root row, the coupon strip, the go text and the grab area) go into onViewClicked. Each
 * clickable view is also kept in its own field, so that unbind can remove the listener from
 * exactly that view. unbind nulls every bound field and listener and throws if called a second
 * time. A view missing from the layout makes the constructor throw instead.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.view.FlowLayout;

public class PromotionHolder_ViewBinding implements Unbinder {
    private PromotionHolder target;

    private View llRootView;

    private View rlCouponsView;

    private View tvGoView;

    private View flGrabCouponsView;

    @UiThread
    public PromotionHolder_ViewBinding(final PromotionHolder target, View source) {
        this.target = target;

        // The local view variable is reused for each clickable view, so its value is copied into a
        // dedicated field before being replaced.
        View view = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot' and method 'onViewClicked'");
        target.llRoot = Utils.castView(view, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        llRootView = view;
        // Each listener drops a click that arrives too soon after the previous one before calling
        // onViewClicked, which tells the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvPromotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'rvPromotion'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.rl_coupons, "field 'rlCoupons' and method 'onViewClicked'");
        target.rlCoupons = Utils.castView(view, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
        rlCouponsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlGetCouponRoot = Utils.findRequiredViewAsType(source, R.id.ll_fragment_tire_info_coupons, "field 'mLlGetCouponRoot'", FlowLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
        target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
        tvGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.fl_grab_coupons, "field 'flGrabCoupons' and method 'onViewClicked'");
        target.flGrabCoupons = Utils.castView(view, R.id.fl_grab_coupons, "field 'flGrabCoupons'", LinearLayout.class);
        flGrabCouponsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.hsGrabCoupons = Utils.findRequiredViewAsType(source, R.id.hs_grab_coupons, "field 'hsGrabCoupons'", HorizontalScrollView.class);
        // Found as a plain View, since only its visibility is ever changed.
        target.couponShadowRight = Utils.findRequiredView(source, R.id.coupon_shadow_right, "field 'couponShadowRight'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PromotionHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the field resets makes a second unbind fail at the check above.
        this.target = null;

        target.llRoot = null;
        target.rvPromotion = null;
        target.rlCoupons = null;
        target.mLlGetCouponRoot = null;
        target.tvGo = null;
        target.flGrabCoupons = null;
        target.hsGrabCoupons = null;
        target.couponShadowRight = null;

        // The listeners are removed through the kept views, because the target's fields are
        // already null at this point.
        llRootView.setOnClickListener(null);
        llRootView = null;
        rlCouponsView.setOnClickListener(null);
        rlCouponsView = null;
        tvGoView.setOnClickListener(null);
        tvGoView = null;
        flGrabCouponsView.setOnClickListener(null);
        flGrabCouponsView = null;
    }
}
