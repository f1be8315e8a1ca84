/*
 * Binds the order success coupon layout: a countdown view, a horizontal scroll view, two
 * LinearLayout containers and a discount text view, all under a LinearLayout root. inflate
 * produces the root and passes it to bind, which looks up the five children in field order. The
 * binding is constructed only when every one of them is found. The class sets no visibility or
 * content on any view; callers do that through the public fields.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.countdownview.CountdownViewWithDay;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * 下单成功 优惠券提示
 */
public final class OrderSuccessCouponMergeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CountdownViewWithDay cdvCoupon;

    /**
     * Looked up on its own, like llCoupons; bind does not check how the two are nested in the
     * layout.
     */
    @NonNull
    public final HorizontalScrollView hslCoupons;

    @NonNull
    public final LinearLayout llCoupons;

    @NonNull
    public final LinearLayout llSingleCoupon;

    @NonNull
    public final THDesignTextView tvCouponDiscount;

    private OrderSuccessCouponMergeBinding(@NonNull LinearLayout rootView,
            @NonNull CountdownViewWithDay cdvCoupon, @NonNull HorizontalScrollView hslCoupons,
            @NonNull LinearLayout llCoupons, @NonNull LinearLayout llSingleCoupon,
            @NonNull THDesignTextView tvCouponDiscount) {
        this.rootView = rootView;
        this.cdvCoupon = cdvCoupon;
        this.hslCoupons = hslCoupons;
        this.llCoupons = llCoupons;
        this.llSingleCoupon = llSingleCoupon;
        this.tvCouponDiscount = tvCouponDiscount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderSuccessCouponMergeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderSuccessCouponMergeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; when attachToParent is true the root is added
        // with addView afterwards, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.order_success_coupon_merge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderSuccessCouponMergeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // Checks run from cdvCoupon to tvCouponDiscount and stop at the first null; with
        // cdv_coupon and ll_coupons both missing, only cdv_coupon is named in the exception.
        missingId: {
            id = R.id.cdv_coupon;
            CountdownViewWithDay cdvCoupon = rootView.findViewById(id);
            if (cdvCoupon == null) {
                break missingId;
            }

            id = R.id.hsl_coupons;
            HorizontalScrollView hslCoupons = rootView.findViewById(id);
            if (hslCoupons == null) {
                break missingId;
            }

            id = R.id.ll_coupons;
            LinearLayout llCoupons = rootView.findViewById(id);
            if (llCoupons == null) {
                break missingId;
            }

            id = R.id.ll_single_coupon;
            LinearLayout llSingleCoupon = rootView.findViewById(id);
            if (llSingleCoupon == null) {
                break missingId;
            }

            id = R.id.tv_coupon_discount;
            THDesignTextView tvCouponDiscount = rootView.findViewById(id);
            if (tvCouponDiscount == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a LinearLayout throws
            // ClassCastException only after all five lookups have succeeded.
            return new OrderSuccessCouponMergeBinding((LinearLayout) rootView, cdvCoupon, hslCoupons,
                    llCoupons, llSingleCoupon, tvCouponDiscount);
        }
        // getResourceName gives the package:type/entry name for the message, and throws
        // Resources.NotFoundException if the id is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
