package cn.DorteMex.Activity.stores.map.repository;

import android.app.Activity;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.map.callback.StoreMapCallback;

import java.util.ArrayList;
import java.util.Map;

/**
 * Loads store map data and reports each result through the given StoreMapCallback instead of
 * returning it. fromTag is handed back to onFailed so the caller can tell which request failed. In
 * loadStoreList, type selects the endpoint and the parameter format; the implementation handles
 * types 1, 2 and 8.
 */
public interface StoreMapRepository {


    /**
     * 筛选列表数据
     */
    void loadFiltrationData(Activity activity, int fromTag, StoreMapCallback storeMapCallback);


    /**
     * 市场门店数据
     * @param lat 纬度
     * @param lng 经度
     */
    void loadMarketStore(Activity activity, String lat, String lng,StoreMapCallback storeMapCallback);

    /**
     * 门店主地图列表数据
     */
    void loadMainStoreList(Activity activity,Map<String,Object> parma, StoreMapCallback storeMapCallback);

    /**
     * 门店搜索地图列表数据
     */
    void loadSearchStoreList(Activity activity,Map<String,Object> parma, StoreMapCallback storeMapCallback);


    /**
     * 获取门店标签栏数据
     */
    void loadTabInfo(Activity activity, StoreMapCallback storeMapCallback);


    /**
     * 获取门店基础信息
     * @param shopId 门店id
     * @param fromTag 失败回调时返回的标记
     */
    void loadShopInfo(String shopId,int fromTag,StoreMapCallback storeMapCallback);


    /**
     * 获取门店列表数据
     * @param type 列表来源
     * @param shopServicesType 服务类型
     * @param pageSize 每页数据
     * @param activityId 活动id
     * @param lat 纬度
     * @param lng 经度
     * @param vehicleId 车辆id
     * @param shopClassification 门店分级
     * @param brands 品牌
     * @param shopServers 门店服务
     */
    void loadStoreList(BaseRxActivity activity,
                       int type,
                       String shopServicesType,
                       int pageSize,
                       String activityId,
                       String lat,
                       String lng,
                       String pids,
                       String vehicleId,
                       String shopClassification,
                       String brands,
                       ArrayList<String> shopServers,
                       String processType,
                       StoreMapCallback callback);
}
