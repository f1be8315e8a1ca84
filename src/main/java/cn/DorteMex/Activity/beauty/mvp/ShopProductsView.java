/*
 * Declares the display steps of a shop's products screen, from shop details and categories to
 * products, their coupon prices and filtered store lists.
 */
package cn.DorteMex.Activity.beauty.mvp;

import cn.DorteMex.Activity.beauty.entity.FilterData;
import cn.DorteMex.Activity.beauty.entity.ShopProductsRequestData;

import java.util.List;

public interface ShopProductsView {
    void showShopInfo(String shopId, String channel);

    void getHotBeautyCategories();

    void showCategories();

    void showProducts();

    void showProductPrices(ShopProductsRequestData requestData, int[] couponPriceLocation);

    void showFilteredStores(String lng, String lat, List<FilterData> filters, int pageIndex);

}
