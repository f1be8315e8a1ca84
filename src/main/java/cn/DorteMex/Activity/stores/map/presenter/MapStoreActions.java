/*
 * Declares the load requests a store-map view can make, and MapPresenter implements each one by
 * handing it to the repository. Most take an Activity, loadStoreList takes the BaseRxActivity
 * subtype, and loadMapTabs takes none.
 */
package cn.DorteMex.Activity.stores.map.presenter;

import android.app.Activity;

import cn.DorteMex.Activity.Base.BaseRxActivity;

import java.util.ArrayList;
import java.util.Map;

public interface MapStoreActions {

    void loadStores(Activity activity, int tabId);


    void loadFiltration(Activity activity);

    void loadMarketStore(Activity context, String cityId, String shopID);

    void loadMainStores(Activity activity, Map<String, Object> paramMap);

    void loadSearchStores(Activity activity, Map<String, Object> paramMap);

    void loadMapTabs(String vehicleId, int tabId);

    /**
     * Paging, location, filter and sort values are separate arguments, and MapPresenter passes
     * them on in this order.
     */
    void loadStoreList(BaseRxActivity baseRxActivity, int loadType, String sortPriceType,
                       int page, String vid, String brand,
                       String tid, String pid, String latitude, String longitude, String sort,
                       ArrayList<String> PromotionTypes, String sortType);

}
