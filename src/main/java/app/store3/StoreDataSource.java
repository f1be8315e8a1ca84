/*
 * Contract for loading a store screen's filter items, filtration options, store list pages and
 * shop tags. Every method returns void, so results reach the caller only through the StoreCallback
 * it passes, together with a requestCode.
 */
package app.store3;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.store5.StoreCallback;

public interface StoreDataSource {
    void loadFilterItems(Activity activity, int requestCode, @NonNull StoreCallback storeCallback);
    void loadFiltrationData(Activity activity, int requestCode, StoreCallback storeCallback);
    void loadStoreList(Activity activity, int requestCode, String pageIndex, int serviceCode,
                       String pids, String sort, String shopClassification, String vehicleId, ArrayList<String> shopServers,
                       String district, String latBegin, String lngBegin, StoreCallback storeCallback);
    /**
     * The int array is named pids here, while StoreDataRepository treats it as indexes returned
     * unchanged with the tag result.
     */
    void loadStoreTags(Activity activity, int requestCode, String postData, String serverData, int[] pids, StoreCallback storeCallback);
}
