/*
 * Passes each store-map request from the view to a StoreMapRepositoryImpl and relays each
 * repository result, unchanged, to the MapStoreView. The presenter is the callback argument of
 * every repository call, so results come back through its on* methods and go straight to the view
 * of the same name. It keeps no state besides the view and repository references. It does not
 * check results for null or filter them before handing them on.
 */
package cn.DorteMex.Activity.stores.map.presenter;

import android.app.Activity;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.map.callback.StoreMapCallback;
import cn.DorteMex.Activity.stores.map.repository.StoreMapRepository;
import cn.DorteMex.Activity.stores.map.repository.StoreMapRepositoryImpl;
import cn.DorteMex.Activity.stores.map.view.MapStoreView;
import cn.DorteMex.domain.MapShopInfo;
import cn.DorteMex.domain.MapTabInfo;
import cn.DorteMex.domain.store.bean.MapStoreListBean;
import cn.DorteMex.domain.store.bean.MarketStoreBean;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Works in both directions: MapStoreActions carries requests from the view, and StoreMapCallback
 * carries results back from the repository.
 */
public class MapPresenter implements MapStoreActions, StoreMapCallback {

    private MapStoreView view;
    /**
     * Created once in the constructor and never replaced, so every request from this presenter
     * goes to the same repository instance.
     */
    private StoreMapRepository loader;

    public MapPresenter(MapStoreView view) {
        this.view = view;
        loader = new StoreMapRepositoryImpl();
    }

    @Override
    public void loadStores(Activity activity, int tabId) {
        // Asks for filtration data for the given tab, not for a store list; loadFiltration is the
        // call that asks for tab info.
        loader.loadFiltrationData(activity, tabId, this);
    }


    @Override
    public void onShopInfo(MapShopInfo shopInfo) {
        view.onGetShopInfo(shopInfo);
    }

    @Override
    public void loadFiltration(Activity activity) {
        // Asks for tab info rather than filtration data; the filtration data for a tab is
        // requested by loadStores.
        loader.loadTabInfo(activity, this);
    }

    @Override
    public void loadMarketStore(Activity context, String cityId, String shopID) {
        // The city and shop ids pass through as given, with no check for null or empty values.
        loader.loadMarketStore(context, cityId, shopID, this);
    }

    @Override
    public void loadMainStores(Activity activity, Map<String, Object> paramMap) {
        // The parameter map goes to the repository as the same reference, so changing it after
        // this call can affect the request.
        loader.loadMainStoreList(activity, paramMap, this);
    }

    @Override
    public void loadSearchStores(Activity activity, Map<String, Object> paramMap) {
        loader.loadSearchStoreList(activity, paramMap, this);

    }

    @Override
    public void loadMapTabs(String vehicleId, int tabId) {
        // Asks for shop info for a vehicle and tab, not for a list of tabs; loadFiltration is the
        // call that asks for tab info.
        loader.loadShopInfo(vehicleId, tabId, this);
    }

    @Override
    public void loadStoreList(BaseRxActivity baseRxActivity, int loadType,
                              String sortPriceType, int page,
                              String vid, String brand,
                              String tid, String pid,
                              String latitude, String longitude, String sort,
                              ArrayList<String> PromotionTypes, String sortType) {
        // All thirteen arguments go through in the same order, with this presenter added last as
        // the callback.
        loader.loadStoreList(baseRxActivity, loadType, sortPriceType, page, vid, brand, tid, pid, latitude, longitude, sort, PromotionTypes, sortType, this);
    }

    @Override
    public void onFailed(int tabId) {
        // The tab id goes through so the view can tell which tab's load failed.
        view.onFailed(tabId);
    }


    @Override
    public void onLoadFiltrationData(List<StoreFilterItemList> filterItemLists) {
        view.onLoadFiltrationData(filterItemLists);
    }

    @Override
    public void onMainStoreList(MapStoreListBean bean) {
        view.onMainStoreList(bean);
    }


    @Override
    public void onMarketStore(MarketStoreBean storeInfoBean) {
        view.onMarketStore(storeInfoBean);
    }

    @Override
    public void onMarketStoreError() {
        view.onMarketStoreError();
    }

    @Override
    public void onSearchStoreList(MapStoreListBean bean) {
        view.onSearchStoreList(bean);
    }

    @Override
    public void onStart(int tabId) {
        view.onStart(tabId);
    }

    @Override
    public void onStoreList(StoreListData storeListData) {
        view.onStoreList(storeListData);
    }

    @Override
    public void onTabInfo(List<MapTabInfo> list) {
        view.onTabInfo(list);
    }
}
