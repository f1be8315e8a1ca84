/*
 * Sets the page indicator's bottom margin when the video player's bottom bar shows or hides: 40dp
 * only while the bar is visible and page 0 is current, 20dp otherwise.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.widget.FrameLayout;

import cn.DorteMex.util.DensityUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

final class CarGoodsFirstFragmentVideoBarListener implements JCVideoPlayerStandard.OnBottomVisibleListener {
    private final CarGoodsFirstFragment fragment;

    CarGoodsFirstFragmentVideoBarListener(CarGoodsFirstFragment carGoodsFirstFragment) {
        this.fragment = carGoodsFirstFragment;
    }

    @Override
    public void a(boolean bottomVisible) {
        CarGoodsFirstFragment carGoodsFirstFragment = this.fragment;
        if (!carGoodsFirstFragment.isHostInvalid()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) carGoodsFirstFragment.indicator.getLayoutParams();
            // This listener always sets a margin: a hidden bar on page 0 gives 20dp, while a
            // visible bar on page 2 also gives 20dp.
            if (!bottomVisible || carGoodsFirstFragment.pager.getViewPager().getCurrentItem() != 0) {
                layoutParams.bottomMargin = DensityUtils.dp2px(20.0f);
            } else {
                layoutParams.bottomMargin = DensityUtils.dp2px(40.0f);
            }
            carGoodsFirstFragment.indicator.setLayoutParams(layoutParams);
        }
    }
}
