/*
 * Callbacks a map store view receives: filter options, main and search store lists, tab info, shop
 * lists and clicks, and market store data or its failure, plus the start and failure notices
 * inherited from BaseCommentView.
 */
package store.map;

import cn.DorteMex.domain.MapShopInfo;
import cn.DorteMex.domain.MapTabInfo;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.store.bean.MapStoreListBean;
import cn.DorteMex.domain.store.bean.MarketStoreBean;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;

import java.util.List;

import progress.BaseCommentView;

public interface MapStoreListener extends BaseCommentView{

    void onLoadFiltrationData(List<StoreFilterItemList> filtrationData);

    void onMainStoreList(MapStoreListBean mapStoreListBean);

    void onSearchStoreList(MapStoreListBean mapStoreListBean);

    void onTabInfo(List<MapTabInfo> tabInfo);

    void setStoreList(List<Shop> dataList);

    void onShopClick(MapShopInfo shopInfo);

    void onMarketStore(MarketStoreBean bean);

    void onMarketStoreError();
}
