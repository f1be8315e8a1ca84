/*
 * Connects a StoreListView to a StoreDataRepository in both directions. Launch calls go to the
 * repository with this presenter as the callback, and each StoreCallback result is forwarded
 * unchanged to the view. No state is kept besides the two references, so results reach the view in
 * whatever order the repository delivers them.
 */
package app.store4;

import android.app.Activity;

import app.store3.StoreDataRepository;
import app.store3.StoreDataSource;
import cn.DorteMex.Activity.stores.list.view.StoreListView;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.store2.StoreCallback;

public class StoreListPresenter implements StoreListLauncher, StoreCallback {

    /**
     * Repository created by the constructor. Every launch method passes this presenter to it as
     * the callback.
     */
    public StoreDataSource model;
    public StoreListView view;

    public StoreListPresenter(StoreListView view) {
        this.view = view;
        this.model = new StoreDataRepository();
    }

    @Override
    public void launchFiltration(Activity context, int from) {
        // Only the value 6 selects loadFilterItems; every other value, including 0 and negatives,
        // goes to loadFiltrationData.
        if (from == 6) {
            model.loadFilterItems(context, from, this);
        } else {
            model.loadFiltrationData(context, from, this);
        }
    }

    @Override
    public void launchStoreList(Activity context, int requestCode, String virtua, String currentVersion, int[] ablTestVersion) {
        model.loadStoreTags(context, requestCode, virtua, currentVersion, ablTestVersion, this);
    }

    @Override
    public void launchSearch(Activity context, int radius, String latitude, int store_sort, String listType, String lng, String province_id, String city_id, ArrayList<String> serviceTag, String mode, String loadMore, String area_id) {
        // All arguments pass through unchanged, with area_id moved ahead of mode and loadMore in
        // the repository call.
        model.loadStoreList(context, radius, latitude, store_sort, listType, lng, province_id, city_id, serviceTag, area_id, mode, loadMore, this);
    }

    /**
     * This and the callbacks below forward each result to the view as is, with no filtering or
     * thread switch here.
     */
    @Override
    public void onFailed(int errorCode) {
        view.onFailed(errorCode);
    }

    @Override
    public void onLoadAreaData(ArrayList<StoreListAreaBean> result) {
        view.onLoadAreaData(result);
    }

    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean filtration) {
        view.onLoadFiltrationData(filtration);
    }

    @Override
    public void onLoadStoreListData(StoreListData listData) {
        view.onLoadStoreListData(listData);
    }

    @Override
    public void onNetWorkError() {
        view.onNetWorkError();
    }

    @Override
    public void onStart(int errorCode) {
        view.onStart(errorCode);
    }

    @Override
    public void onStoreTagData(HashMap<String, List<StoreTag>> storeTagData, int[] ablTestVersion) {
        view.onStoreTagData(storeTagData,ablTestVersion);
    }

    @Override
    public void onLoadTireFiltrationData(List<StoreFilterItemList> filterItems) {
        view.onLoadTireFiltrationData(filterItems);
    }
}
