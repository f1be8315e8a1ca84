/*
 * Declares the three store-list requests a screen can make: a page of stores, the area list and
 * the store tags, each carrying an int type chosen by the caller.
 */
package cn.DorteMex.Activity.stores.list.presenter;

import android.app.Activity;

import java.util.ArrayList;

public interface StoreListPresent {

    void loadStoreList(Activity activity,int type,String activityId, int pageSize,String lngBegin, String latBegin,String vehicleId, String pids,ArrayList<String> mUserSelectedLabel,String storeServerList);

    void loadAreaList(Activity activity,int type,String proCode,String cityCode, String lat, String lng,boolean isRefreshMyCarSetting);

    void loadStoreTags(Activity activity,int type,String activityId,String vehicleId,int[] storeServerList);

}
