/*
 * Declares what a store-list screen asks of its presenter: a list load chosen by flag, a list load
 * narrowed by area, brand, category and keyword filters, and shop tags.
 */
package cn.DorteMex.Activity.stores.list.presenter;

import android.app.Activity;

import java.util.ArrayList;

public interface StoreListPresenter {
    void loadStoreList(Activity activity, int flag);

    void loadFilteredStoreList(Activity activity, int flag, String subFlag, int tiresOrBattery, String areaId, String cityId, String provinceId, String brandName, ArrayList<String> categoryList, String keyword, String keywordType, String storeCategory);

    /**
     * 加载标签数据
     */
    void loadStoreTags(Activity activity, int shopId, String cityName, String brand, int[] shopTagId);
}
