/*
 * Declares the requests behind the store list screen: filtrations, a page of stores, tags for a
 * set of shops, and filter items. Each request takes an Activity, a request id echoed back to the
 * listener, and the listener that receives the outcome.
 */
package cn.DorteMex.Activity.stores.list.data;

import android.app.Activity;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.stores.list.callback.StoreListLoadListener;

import java.util.ArrayList;

public interface StoreListModel {

    void loadFiltration(Activity mActivity, int requestId, StoreListLoadListener listener);

    void loadStoreList(Activity mActivity, int requestId, String pageIndex, int enableStoreOrder, String pids, String sort, String shopClassification, String vehicleId, ArrayList<String> medicalBeautService, String regionCity, String latitude, String longitude,
                       StoreListLoadListener listener);

    void loadStoreTags(Activity mActivity, int requestId, String channel, String pids, int[] serviceTypes, StoreListLoadListener listener);

    void loadFilterItems(Activity mActivity, int requestId, @NonNull StoreListLoadListener listener);
}
