/*
 * Callbacks through which store lists, tab and filter data, shop details and market store results
 * are delivered to an implementer, alongside the loading callbacks inherited from LoadCallback.
 */
package cn.DorteMex.Activity.stores.map.view;

import cn.DorteMex.Activity.stores.base.load.LoadCallback;
import cn.DorteMex.domain.MapShopInfo;
import cn.DorteMex.domain.MapTabInfo;
import cn.DorteMex.domain.store.bean.MapStoreListBean;
import cn.DorteMex.domain.store.bean.MarketStoreBean;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListData;

import java.util.List;

public interface MapStoreView extends LoadCallback {

    void onStoreList(StoreListData data);

    void onTabInfo(List<MapTabInfo> filters);

    void onMainStoreList(MapStoreListBean bean);

    void onSearchStoreList(MapStoreListBean bean);

    void onGetShopInfo(MapShopInfo info);

    void onMarketStore(MarketStoreBean bean);

    /**
     * Failure path for the market store request; unlike onMarketStore it carries no data or error
     * details.
     */
    void onMarketStoreError();

    void onLoadFiltrationData(List<StoreFilterItemList> filterItemList);
}
