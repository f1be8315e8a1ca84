/*
 * Lists the requests the order store-list screen can make of its presenter. Every method takes the
 * calling activity and an int tag, and OrderStoreListPresenter forwards each one to its model.
 */
package cn.DorteMex.Activity.stores.order.presenter;

import android.app.Activity;

import cn.DorteMex.Activity.Base.BaseRxActivity;

import java.util.ArrayList;
import java.util.HashMap;

public interface StoreListContract {

    void loadStoreList(BaseRxActivity activity, int tag, String cityId, int sortRule, String storeName, String brand, String service, String productCode, String key_word, String lat, String lng, String distance, ArrayList<String> tagInfoId, String districtId, String filterId, String sort, String value, String pageSize, String orderState, String orderStateValue);

    void loadMaintenanceTags(BaseRxActivity activity, int tag, String cityId, String brandId, int[] tagNameType, int pageIndex);

    /**
     * In OrderStoreListPresenter, tag 10 selects the painting-price load and any other tag selects
     * the tire store list.
     */
    void loadFilters(Activity activity,int tag);

    void loadStoreAreas(BaseRxActivity activity, int tag, String cityId, String sort, String value, String filterId, String keyword, boolean lowerMileage, String pageSize);

    void loadStoreTags(Activity activity, int tag, HashMap<String, Object> data);

    void loadFiltration(Activity activity,int tag);
}
