package app.store.map2;

import android.app.Activity;

import cn.DorteMex.Activity.Base.BaseRxActivity;

import java.util.Map;

import store.map.MapStoreListener;

/**
 * All loads report back asynchronously through MapStoreListener rather than returning data.
 */
public interface ShopStoreService {

    /**
     * 加载店铺详情
     *
     * @param shopID 店铺ID
     * @param page   调用地方
     */
    void loadShopInfo(String shopID, int page, MapStoreListener listener);

    /**
     * 门店首页列表
     *
     * @param map      参数
     * @param listener 回调
     */
    void loadMainStoreList(Activity activity, Map<String, Object> map, MapStoreListener listener);

    /**
     * 门店Tab数据
     *
     * @param activity 上下文
     * @param listener 回调
     */
    void loadTabInfo(Activity activity, MapStoreListener listener);

    /**
     * 门店搜索首页接口
     *
     * @param map      参数、
     * @param listener 回调
     */
    void loadSearchStoreList(Activity activity, Map<String, Object> map, MapStoreListener listener);

    /**
     * 门店Market店
     *
     * @param activity 上下文
     * @param lat      纬度
     * @param lng      经度
     * @param listener 回调
     */
    void loadMarketStore(Activity activity, String lat, String lng, MapStoreListener listener);

    /**
     * 门店列表接口
     *
     * @param map      参数
     * @param listener 回调
     */
    void loadShopListV2(BaseRxActivity activity, Map<String, Object> map, MapStoreListener listener);

    /**
     * 门店筛选项
     *
     * @param activity 上下文
     * @param page     页面
     * @param listener 回调
     */
    void loadFilterItemList(Activity activity, int page, MapStoreListener listener);
}
