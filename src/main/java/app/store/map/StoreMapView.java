/*
 * View callbacks for a store map screen, on top of ShopLoadCallback. They deliver tab info, main
 * and search store lists, filter data, shop lists, a single shop's info, and a market store result
 * or its error.
 */
package app.store.map;

import app.shop.callback.ShopLoadCallback;

import cn.DorteMex.domain.MapShopInfo;
import cn.DorteMex.domain.MapTabInfo;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.store.bean.MapStoreListBean;
import cn.DorteMex.domain.store.bean.MarketStoreBean;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;

import java.util.List;

public interface StoreMapView extends ShopLoadCallback {

    void onTabInfo(List<MapTabInfo> list);

    void onMainStoreList(MapStoreListBean storeList);

    void onSearchStoreList(MapStoreListBean storeList);

    void onLoadFiltrationData(List<StoreFilterItemList> filterItemLists);

    void setStoreList(List<Shop> beans);

    void onGetShopInfo(MapShopInfo mapShopInfo);

    void onMarketStore(MarketStoreBean storeBean);

    void onMarketStoreError();
}
