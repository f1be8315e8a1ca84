package map.navigation;

import android.app.Activity;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.MapShopInfo;
import cn.DorteMex.domain.MapTabInfo;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.store.bean.MapStoreListBean;
import cn.DorteMex.domain.store.bean.MarketStoreBean;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;

import java.util.List;
import java.util.Map;

import app.store.map.StoreMapView;
import app.store.map2.ShopStoreService;
import app.store.map2.ShopStoreServiceImpl;
import store.map.MapStoreListener;

/**
 * Presenter of the store map screens: runs the map requests through ShopStoreService and hands
 * the results to the StoreMapView (a tapped shop's info arrives as onGetShopInfo).
 */
public class MapNavigatorImpl implements MapStoreListener {

    private final StoreMapView view;
    private final ShopStoreService service = new ShopStoreServiceImpl();

    public MapNavigatorImpl(StoreMapView view) {
        this.view = view;
    }

    public void requestMarketStore(Activity activity, String lat, String lng) {
        service.loadMarketStore(activity, lat, lng, this);
    }

    public void requestTabInfo(Activity activity) {
        service.loadTabInfo(activity, this);
    }

    public void requestFiltration(Activity activity, int what) {
        service.loadFilterItemList(activity, what, this);
    }

    public void requestMainStoreList(Activity activity, Map<String, Object> params) {
        service.loadMainStoreList(activity, params, this);
    }

    public void requestSearchStoreList(Activity activity, Map<String, Object> params) {
        service.loadSearchStoreList(activity, params, this);
    }

    /**
     * Loads the stores for the given list parameters; they arrive as setStoreList.
     */
    public void openMarketStore(BaseRxActivity activity, Map<String, Object> params) {
        service.loadShopListV2(activity, params, this);
    }

    /**
     * Loads one shop's info; what comes back with onStart/onFailed.
     */
    public void switchTab(String shopId, int what) {
        service.loadShopInfo(shopId, what, this);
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
    public void onLoadFiltrationData(List<StoreFilterItemList> filtrationData) {
        view.onLoadFiltrationData(filtrationData);
    }

    @Override
    public void onMainStoreList(MapStoreListBean mapStoreListBean) {
        view.onMainStoreList(mapStoreListBean);
    }

    @Override
    public void onSearchStoreList(MapStoreListBean mapStoreListBean) {
        view.onSearchStoreList(mapStoreListBean);
    }

    @Override
    public void onTabInfo(List<MapTabInfo> tabInfo) {
        view.onTabInfo(tabInfo);
    }

    @Override
    public void setStoreList(List<Shop> dataList) {
        view.setStoreList(dataList);
    }

    @Override
    public void onShopClick(MapShopInfo shopInfo) {
        view.onGetShopInfo(shopInfo);
    }

    @Override
    public void onMarketStore(MarketStoreBean bean) {
        view.onMarketStore(bean);
    }

    @Override
    public void onMarketStoreError() {
        view.onMarketStoreError();
    }
}
