/*
 * Callbacks the search result presenter uses to render list loading, the first-page header,
 * filters and categories, recommendations, the cart badge, coupons, toasts and the loading dialog.
 * Only setBusinessEntry returns a value, which the presenter forwards to setActivityBanner.
 */
package cn.DorteMex.Activity.search.mvp;

import cn.DorteMex.Activity.search.bean.ActivityBuildList;
import cn.DorteMex.Activity.search.been.ActivityFirmList;
import cn.DorteMex.Activity.search.bean.CategoryIndexItem;
import cn.DorteMex.Activity.search.bean.FilterList;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.search.bean.SearchActivity;
import cn.DorteMex.Activity.search.bean.SearchEasyMaintenanceBean;
import cn.DorteMex.domain.SearchRecommendResBean;
import cn.DorteMex.domain.draderex.RecommendProduct;

import java.util.List;

public interface SearchResultView {

    //  获取第一页所有值
    void getResultListSuccess(int totalPage);

    //  商品List加载成功
    void showProductList(List<Product> searchProductList);

    //  商品List加载失败
    void getResultListError();

    //  猜你喜欢成功
    void getRecommendProductSuccess(List<RecommendProduct> list);

    //  猜你喜欢加载失败
    void getRecommendProductError();

    //  筛选List加载成功
    void setFilterList(int minPrice, int maxPrice, List<FilterList> filterList);

    //  展示活动商品Banner
    void setActivityBanner(ActivityBuildList activityBuildList, boolean showAdsBanner);

    //  筛选List加载失败
    void getFilterError();

    //  展示活动商品入口
    boolean setBusinessEntry(ActivityFirmList activityFirmList);

    //  设置FlagShop
    void setFlagShop(ActivityFirmList FlagShopList);

    //  设置所有Category
    void setCategoryList(List<CategoryIndexItem> categories);

    //  显示菊花loading
    void showDialog(boolean showDialog);

    //  获取神劵成功
    void getGodCouponSuccess(int countNum);

    //  获取神劵失败
    void getGodCouponError();

    //  显示购物车数据
    void showTvCartNum(int markVisible, String cartCount);

    //  展示文字
    void showToastInfo(String msg);

    /**
     * Called only for page 1, with the typed word, the word actually searched, the matched vehicle
     * and the search status.
     */
    void setSearchKeyChange(String originWord, String resultWord, String resultVehicle, int searchStatus);

    /**
     * Called only for page 1; a domain search that returns products arrives here with configLevel
     * 5 and resultTryAdapterStatus 0.
     */
    void showFistPageStyle(int configLevel, int searchStatus, int recommendType, int resultTryAdapterStatus);

    /**
     * Receives null when an advanced search or a maintenance lookup fails or returns no package
     * item.
     */
    void showSearchEasyMaintenance(SearchEasyMaintenanceBean easyMaintenance);

    /**
     * The presenter calls this only with a non-null activity.
     */
    void showActivityDialog(SearchActivity searchActivity);

    /**
     * The old recommendation path forwards its bean here without a null check.
     */
    void showSearchRecommendList(SearchRecommendResBean<List<Product>, List<SearchEasyMaintenanceBean>> recommendList);

}
