/*
 * Declares the calls a product-detail screen implements so other code can drive it. These include
 * badge and item counts, button, favorite, collapse, tab and range state, the countdown, loading
 * and refresh indicators, and scroll offset. It also covers showing the product detail,
 * recommendations, shop, customer-service, flash-sale and pre-sale data, plus error, tip, empty
 * and retry states. The interface holds no state, so call order and threading are left to each
 * implementation.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.tireInfo.CustomerServiceBean;
import cn.DorteMex.domain.tireInfo.FlashSaleBean;
import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.domain.tireInfo.PreSaleBean;
import cn.DorteMex.domain.tireInfo.RecommendBuyBean;
import cn.DorteMex.domain.tireInfo.TireShopService;
import cn.DorteMex.domain.tireList.TireProductDetailBean;

import java.util.List;

public interface TireDetailFragment2 {
    void setBadgeCount(int badgeCount);

    void updateFlashSale(FlashSaleBean flashSaleBean);

    void setButtonsEnabled(boolean firstEnabled, boolean secondEnabled);

    void setCollapsed(boolean collapsed);

    void setCountdown(long countdown);

    void setFavoriteState(boolean favorite);

    void setLoadingVisible(boolean visible);

    void setRefreshing(boolean refreshing);

    void setScrollOffset(float scrollOffset);

    void setSelectedRange(int position, int selectedPosition);

    void setTabIndex(int tabIndex);

    void setTireCount(int count);

    void showError(String message);

    /**
     * The tracking URL travels beside the detail bean rather than inside it, so callers must
     * supply both together.
     */
    void showProductDetail(TireProductDetailBean tireProductDetailBean, String adShowTrackUrl);

    void showRetryHint();

    void refreshPrice();

    void openProductDetail(ProductDetailParam param);

    void showTip(String text);

    void onCouponClaimed();

    /**
     * One call carries both recommendation beans, and the boolean decides whether the
     * recommendation part is shown.
     */
    void showRecommendTires(ForceRecommendTireBean result, RecommendBuyBean willBuyResultBean, boolean showRecommend);

    void showForceRecommendList(List<ForceRecommendTireBean> childViewData);

    void showShopInfo(String shopName, List<LabelBean> labels, TireShopService freeService);

    void showEmpty();

    void dismissDialog();

    void hideLoading();

    void showCustomerService(CustomerServiceBean bean, String KEFU_NUMBER);

    void showFlashSale(FlashSaleBean flashSale);

    void showPreSale(PreSaleBean data);

    void onRetry();

    void onRefreshComplete();
}
