/*
 * Declares the void actions behind a beauty store list screen: areas, the store list with key,
 * sort, filters and a selected address id, categories, hot categories, dialog data and coupon
 * prices.
 */
package cn.DorteMex.Activity.beauty.mvp;

import cn.DorteMex.Activity.beauty.entity.FilterData;
import cn.DorteMex.Activity.beauty.entity.ShopProductsRequestData;

import java.util.List;

public interface BeautyStoresLisetActionPresenter {

    void loadArea();

    void loadStoreList(String mActionKey, String mActionSort, List<FilterData> mFilterDataList, int mSelectAddressID);

    void loadCategories();

    void getHotBeautyCategories();

    void loadDialogData(String shopId, String mCarVID);

    void loadCouponPrices(ShopProductsRequestData requestData, int[] trackParam);
}
