/*
 * Declares the order center's data operations; each takes the activity and an OrderRequest and
 * returns an RxJava observable. Status, list and confirm calls yield parsed beans, order detail
 * and version yield a raw ResponseBody, and recommended products come back as
 * RecommendProductData. OrderListContract.Model extends this set with delete, cancel and feed
 * calls.
 */
package cn.DorteMex.Activity.OrderCenterCore.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleListData;
import cn.DorteMex.Activity.OrderCenterCore.bean.RecommendProductData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Model层提供数据
 *
 * 用户中心（根据Type,加载不同类型的订单）
 */
public interface OrderInfoPressModel {
    Observable<OrderInfoStatus> loadOrderInfoStatus(BaseRxActivity rxActivity, OrderRequest orderRequest);

    // 加载订单列表三个状态最新一条数据
    Observable<OrderSimpleListData> loadOrderStates(BaseRxActivity rxActivity, OrderRequest orderRequest);

    // 确认收货
    Observable<OrderInfoStatus> confirmReceipt(BaseRxActivity rxActivity, OrderRequest orderRequest);

    /**
     * Returns the unparsed body, so whoever subscribes must decode it.
     */
    Observable<ResponseBody> loadOrderDetail(BaseRxActivity rxActivity, OrderRequest orderRequest);

    // 请求版本号
    Observable<ResponseBody> loadOrderVersion(BaseRxActivity rxActivity, OrderRequest orderRequest);

    // 订单列表
    Observable<OrderSimpleListData> loadOrders(BaseRxActivity rxActivity, OrderRequest orderRequest);

    // 加载推荐商品数据
    Observable<RecommendProductData> loadRecommendProducts(BaseRxActivity rxActivity, OrderRequest orderRequest);
}
