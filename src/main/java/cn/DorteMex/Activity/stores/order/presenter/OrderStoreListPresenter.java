/*
 * Connects the order store-list screen to its data layer. Each load request goes to an
 * OrderStoreRepository created in the constructor, with this presenter passed as the callback.
 * Each result callback is handed unchanged to the StoreListView. Several request methods reach a
 * model method with a different name, so the mapping is noted at each call. The presenter keeps no
 * state beyond the view and the repository.
 */
package cn.DorteMex.Activity.stores.order.presenter;

import android.app.Activity;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.order.listener.StoreListCallback;
import cn.DorteMex.Activity.stores.order.model.OrderStoreRepository;
import cn.DorteMex.Activity.stores.order.model.StoreListModel;
import cn.DorteMex.Activity.stores.order.view.StoreListView;
import cn.DorteMex.domain.store.OrderStoreTag;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.domain.store.bean.TabStoreListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderStoreListPresenter implements StoreListContract, StoreListCallback {
    /**
     * Every forwarding callback below dereferences this view, so the constructor must receive a
     * non-null one.
     */
    private StoreListView view;
    private StoreListModel api;

    public OrderStoreListPresenter(StoreListView view) {
        this.view = view;
        api = new OrderStoreRepository();
    }

    /**
     * Passes every filter, paging and location argument through in the same order and adds this
     * presenter as the last argument.
     */
    @Override
    public void loadStoreList(BaseRxActivity activity, int tag, String cityId, int sortRule, String storeName, String brand, String service, String productCode, String key_word, String lat, String lng, String distance, ArrayList<String> tagInfoId, String districtId, String filterId, String sort, String value, String pageSize, String orderState, String orderStateValue) {
        api.loadFilteredStores(activity, tag, cityId, sortRule, storeName, brand, service, productCode, key_word, lat, lng, distance, tagInfoId, districtId, filterId, sort, value, pageSize, orderState, orderStateValue, this);
    }

    @Override
    public void loadMaintenanceTags(BaseRxActivity activity, int tag, String cityId, String brandId, int[] tagNameType, int pageIndex) {
        api.loadMaintenanceTags(activity, tag, cityId, brandId, tagNameType, pageIndex, this);
    }

    @Override
    public void loadFilters(Activity activity, int tag) {
        // Only tag 10 asks the model for the painting price. Every other tag asks for the tire
        // store list.
        if (tag == 10) {
            api.loadPaintingPrice(activity, tag, this);
        } else {
            api.loadTireStoreList(activity, tag, this);
        }

    }

    @Override
    public void loadStoreAreas(BaseRxActivity activity, int tag, String cityId, String sort, String value, String filterId, String keyword, boolean lowerMileage, String pageSize) {
        // Store areas are requested through the model's loadStoreList, not through a method named
        // for areas.
        api.loadStoreList(activity, tag, cityId, sort, value, filterId, keyword, lowerMileage, pageSize, this);
    }

    @Override
    public void loadStoreTags(Activity activity, int tag, HashMap<String, Object> data) {
        // Goes to the model's loadFilterData, with the data map placed after the callback rather
        // than before it.
        api.loadFilterData(activity, tag, this, data);
    }

    @Override
    public void loadFiltration(Activity activity, int tag) {
        // Goes to the model's loadStoreTags, so the names of this method and loadStoreTags above
        // are crossed relative to the model.
        api.loadStoreTags(activity, tag, this);
    }

    @Override
    public void onFailed(int tag) {
        view.onFailed(tag);
    }

    @Override
    public void onLoadAreaData(ArrayList<StoreListAreaBean> storeListAreaBean) {
        view.onLoadAreaData(storeListAreaBean);
    }

    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean storeListFiltrationBean) {
        view.onLoadFiltrationData(storeListFiltrationBean);
    }

    @Override
    public void onLoadStoreListData(StoreListData storeListData) {
        view.onLoadStoreListData(storeListData);
    }

    @Override
    public void onLoadTireStoreList(TabStoreListBean tabStoreListBean) {
        view.onLoadTireStoreList(tabStoreListBean);
    }

    @Override
    public void onMaintenanceStoreTagData(HashMap<String, OrderStoreTag> maps, int[] tagNameType) {
        view.onMaintenanceStoreTagData(maps, tagNameType);
    }

    @Override
    public void onNetWorkError() {
        view.onNetWorkError();
    }

    @Override
    public void onStart(int tag) {
        view.onStart(tag);
    }

    @Override
    public void onStoreTagData(HashMap<String, List<StoreTag>> maps, int[] tagNameType) {
        view.onStoreTagData(maps, tagNameType);
    }

    @Override
    public void onLoadPaintingPrice(double minMetalPrice) {

    }

    @Override
    public void onLoadFilterItemList(List<StoreFilterItemList> storeFilterItemLists) {

    }

    @Override
    public void showFilterItems(List<StoreFilterItemList> filters) {
        // Filter items that arrive here are shown through the view's onLoadTireFiltrationData,
        // whose name differs from this callback's.
        view.onLoadTireFiltrationData(filters);
    }
}
