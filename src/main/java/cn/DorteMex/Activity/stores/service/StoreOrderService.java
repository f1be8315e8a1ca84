/*
 * Declares the store requests a page can make: coupon lookup, order submission, shop statistics
 * and filter options, each reporting back through a StoreOrderListener, plus one switch query that
 * reports to a caller-supplied observer. In the implementation, requestType is passed back
 * unchanged in the onStart and onFailed calls made for that request.
 */
package cn.DorteMex.Activity.stores.service;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.stores.callback.StoreOrderListener;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;

public interface StoreOrderService {

    /**
     * 获取优惠券数据
     *
     * @param activity    容器
     * @param requestType 请求类型
     * @param shopId      门店id
     */
    void loadCouponData(Activity activity, int requestType, String shopId, BeautyItem.ProductBean productBean, StoreOrderListener listener);

    /**
     * The map is sent as a JSON body, and success yields the new order id through onNewCommitOrder
     * rather than a full StoreOrderData.
     */
    void submitNewOrder(Activity activity, int requestType, HashMap<String, Object> map, StoreOrderListener listener);

    void loadBeautifyCouponData(Activity activity, int requestType, String shopId, StoreBeautify beautify, StoreOrderListener listener);
    /**
     * 提交订单
     */
    void commitOrder3(Activity activity, int requestType, String shopId, StoreCoupon beautyItem, BeautyItem.ProductBean productBeans, StoreOrderListener listener);


    /**
     * The result reaches the given observer unchanged instead of a StoreOrderListener, so the
     * caller handles success and errors itself.
     */
    void fetchCreateShopOrderSwitch(BaseObserver<Response<Boolean>> observer);

    /**
     * 提交订单（美容单剂）
     */
    void commitBeautifyOrder(Activity activity, int requestType, String shopId, StoreCoupon beautyItem, StoreBeautify beautify, StoreOrderListener listener);

    /**
     * The shop's evaluation list is delivered through onShopStatics.
     */
    void loadShopStatistics(int index, Activity currentActivity, Fragment fragment, int requestType, String shopId, StoreOrderListener listener);

    /**
     * 获取筛选数据
     */
    void loadFiltrationData(Activity activity, int requestType, StoreOrderListener listener);
}
