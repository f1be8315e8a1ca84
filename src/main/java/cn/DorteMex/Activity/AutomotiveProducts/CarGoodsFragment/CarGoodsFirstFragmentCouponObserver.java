/*
 * Takes the coupon list result, reports the finished load to loadTimeObserver, and then decides
 * whether the gifts row is shown and labelled.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.view.View;

import cn.DorteMex.domain.CouponListResponseBean;

import net.tsz.afinal.common.observable.BaseObserver;

class CarGoodsFirstFragmentCouponObserver extends BaseObserver {
    final CarGoodsFirstFragment fragment;

    CarGoodsFirstFragmentCouponObserver(CarGoodsFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onResponse(boolean isSuccess, Object data) {
        CouponListResponseBean couponListResponseBean = (CouponListResponseBean) data;
        // onLoadFinished runs before any check, so it fires for failed and empty results too.
        this.fragment.loadTimeObserver.onLoadFinished();
        if (!isSuccess || couponListResponseBean == null) {
            this.fragment.getGiftsLayout.setVisibility(View.GONE);
        } else if (!(couponListResponseBean.getCoupons() != null && !couponListResponseBean.getCoupons().isEmpty())) {
            this.fragment.getGiftsLayout.setVisibility(View.GONE);
        } else if (!this.fragment.couponLoaded) {
            this.fragment.getGiftsLayout.setVisibility(View.VISIBLE);
            CarGoodsFirstFragment.showCouponLabels(this.fragment, couponListResponseBean.getCoupons());
        }
    }
}
