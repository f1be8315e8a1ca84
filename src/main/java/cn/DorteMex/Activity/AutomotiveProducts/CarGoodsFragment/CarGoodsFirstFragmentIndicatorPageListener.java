/*
 * Moves the page indicator when the pager's page changes: a 20dp bottom margin on any page but 0,
 * and 40dp on page 0 while the standard player's bottom container is visible.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.widget.FrameLayout;

import cn.DorteMex.util.DensityUtils;

import pageindicator.indicator.GoodsDetialsIndicaor;

final class CarGoodsFirstFragmentIndicatorPageListener implements GoodsDetialsIndicaor.onPageChangedLisenter {
    private final CarGoodsFirstFragment fragment;

    CarGoodsFirstFragmentIndicatorPageListener(CarGoodsFirstFragment carGoodsFirstFragment) {
        this.fragment = carGoodsFirstFragment;
    }

    @Override
    public void onPageChanged(int position) {
        CarGoodsFirstFragment carGoodsFirstFragment = this.fragment;
        if (!carGoodsFirstFragment.isHostInvalid()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) carGoodsFirstFragment.indicator.getLayoutParams();
            if (position != 0) {
                layoutParams.bottomMargin = DensityUtils.dp2px(20.0f);
            } else if (carGoodsFirstFragment.pager.getmStandard() != null && carGoodsFirstFragment.pager.getmStandard().bottomContainer.getVisibility() == android.view.View.VISIBLE) {
                layoutParams.bottomMargin = DensityUtils.dp2px(40.0f);
            }
            // The edited params are set back so the indicator is laid out again with the new
            // margin.
            carGoodsFirstFragment.indicator.setLayoutParams(layoutParams);
        }
    }
}
