package cn.DorteMex.Activity.stores.map.callback;

import cn.DorteMex.Activity.stores.base.request.RequestCallback;
import cn.DorteMex.domain.MapShopInfo;
import cn.DorteMex.domain.MapTabInfo;
import cn.DorteMex.domain.store.bean.MapStoreListBean;
import cn.DorteMex.domain.store.bean.MarketStoreBean;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListData;

import java.util.List;

/**
 * 门店地图接口回调
 */
public interface StoreMapCallback extends RequestCallback {

    /**
     * 加载筛选列表数据
     * @param filterItemLists 筛选列表
     */
    void onLoadFiltrationData(List<StoreFilterItemList> filterItemLists);


    /**
     * 标签栏数据
     */
    void onTabInfo(List<MapTabInfo> mapTabInfos);

    /**
     * 获取门店基础信息
     */
    void onShopInfo(MapShopInfo mapShopInfo);

    /**
     * 主地图列表数据
     */
    void onMainStoreList(MapStoreListBean mapStoreListBean);


    /**
     * 搜索地图列表数据
     */
    void onSearchStoreList(MapStoreListBean mapStoreListBean);


    /**
     * 加载门店列表数据
     */
    void onStoreList(StoreListData storeListData);


    /**
     * 加载市场门店数据
     */
    void onMarketStore(MarketStoreBean marketStoreBean);


    /**
     * 加载市场门店数据失败
     */
    void onMarketStoreError();
}
