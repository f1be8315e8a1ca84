/*
 * Passes store-list requests from the view to a StoreListModelImpl and passes the model's results
 * back to the view unchanged. Every model call gets the presenter itself as its StoreListListener,
 * so the model's callbacks land in the onStart, onFailed, onNetWorkError and data methods below.
 * Each of those forwards straight to the method of the same name on the view. Apart from its two
 * references the presenter keeps no state and does no thread switching, so the view is called on
 * whatever thread the model uses.
 */
package cn.DorteMex.Activity.stores.list.presenter;

import android.app.Activity;

import cn.DorteMex.Activity.stores.list.listener.StoreListListener;
import cn.DorteMex.Activity.stores.list.model.StoreListModel;
import cn.DorteMex.Activity.stores.list.model.StoreListModelImpl;
import cn.DorteMex.Activity.stores.list.view.StoreListView;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreListPresentImpl implements StoreListPresent, StoreListListener {

    private StoreListView view;
    private StoreListModel model;

    /**
     * The model is always built here and cannot be injected. The view is dereferenced by every
     * callback, so it must not be null.
     */
    public StoreListPresentImpl(StoreListView view){
        this.view = view;
        model = new StoreListModelImpl();
    }

    @Override
    public void loadStoreList(Activity context, int type,String activityId, int pageSize, String lngBegin, String latBegin, String vehicleId, String pids, ArrayList<String> mUserSelectedLabel,String storeServerList) {
        // Adds this presenter as the final argument so that results come back through the listener
        // methods below.
        model.loadStoreList(context,type,activityId,pageSize,lngBegin,latBegin,vehicleId,pids,mUserSelectedLabel,storeServerList,this);
    }

    @Override
    public void loadAreaList(Activity context, int type,String proCode,String cityCode, String currentLat, String currentLng,boolean isRefreshMyCarSetting) {
        model.loadStoreAreas(context,type,proCode,cityCode,currentLat,currentLng,isRefreshMyCarSetting,this);
    }

    @Override
    public void loadStoreTags(Activity context, int type, String activityId, String vehicleId, int[] storeServerList) {
        model.loadStoreTags(context,type,activityId,vehicleId,storeServerList,this);
    }

    @Override
    public void onStart(int type) {
        view.onStart(type);
    }

    @Override
    public void onFailed(int type) {
        view.onFailed(type);
    }

    @Override
    public void onNetWorkError() {
        view.onNetWorkError();
    }

    @Override
    public void onLoadAreaData(ArrayList<StoreListAreaBean> data) {
        view.onLoadAreaData(data);
    }

    @Override
    public void onLoadStoreListData(StoreListData data) {
        view.onLoadStoreListData(data);
    }

    /**
     * The int array is handed to the view next to the tag map and is not read here.
     */
    @Override
    public void onStoreTagData(HashMap<String,List<StoreTag>> hashMap, int[] storeTagsPostData) {
        view.onStoreTagData(hashMap,storeTagsPostData);
    }

}
