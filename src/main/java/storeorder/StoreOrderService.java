/*
 * Declares the store-side operations: placing an order from a raw map, from a beauty service or
 * from a product, loading shop statistics and filter data, and querying the create-order switch.
 * Results come back asynchronously through a StoreOrderListener, except for the switch query,
 * which takes its own observer.
 */
package storeorder;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.store.callback.StoreOrderListener;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;

/**
 * Each int argument is a request code that the implementation echoes back through the listener's
 * onStart and onFailed. Callers can use it to tell which request finished or failed.
 */
public interface StoreOrderService {
    /**
     * 门店商品下单 新
     *
     * @param order_data 订单信息
     */
    void commitShopOrder(Activity activity, int commitOrder, HashMap<String, Object> order_data, StoreOrderListener listener);

    /**
     * 美容
     *
     * @param storeId   门店id
     */
    void commitOrderWithBeautify(Activity activity, int commitOrder, String storeId, StoreCoupon coupon, StoreBeautify storeBeautify, StoreOrderListener listener);

    /**
     * 门店商品下单
     *
     * @param coupon             门店优惠卷
     * @param storeId            门店id
     * @param tireWithBeautyItem 产品实体
     */
    void commitOrderWithProduct(Activity activity, int commitOrder, String storeId, StoreCoupon coupon, BeautyItem.ProductBean tireWithBeautyItem, StoreOrderListener listener);

    /**
     * 门店统计信息
     */
    void loadShopStatistics(int requestCodeLoadShopStatus, Activity activity, Fragment fragment, int loadShopStatistsis, String storeId, StoreOrderListener listener);

    /**
     * 新建订单开关
     */
    void queryCreateShopOrderSwitch(BaseObserver<Response<Boolean>> observer);

    /**
     * 筛选
     */
    void loadFiltrationData(Activity mActivity, int id_loadFiltrationData, StoreOrderListener listener);
}
