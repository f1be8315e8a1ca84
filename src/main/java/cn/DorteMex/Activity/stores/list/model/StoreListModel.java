/*
 * Contract for fetching store-list data: one store page, the area list or shop tags. Each call
 * reports through a StoreListListener and carries a requestCode.
 */
package cn.DorteMex.Activity.stores.list.model;

import android.app.Activity;

import cn.DorteMex.Activity.stores.list.listener.StoreListListener;

import java.util.ArrayList;

public interface StoreListModel {

    void loadStoreList(Activity activity, int requestCode, String pid, int serviceType,
                       String district, String city, String shopId, String tagId,
                       ArrayList<String> selectText, String storeId, StoreListListener listener);

    void loadStoreAreas(Activity activity, int requestCode, String pids, String serviceType, String vehicleId,
                        String shopClassification, boolean isOpenLive, StoreListListener listener);

    /**
     * The implementation reads city as a JSON array of integer tag ids, not as a city name.
     */
    void loadStoreTags(Activity activity, int requestCode, String pid, String city, int[] attribute,
                       StoreListListener listener);
}
