/*
 * Callback contract for store order requests, adding to the start and failure hooks inherited from
 * RequestCallback one result method per kind of request: coupons, order commits, shop ratings,
 * error messages and filter options.
 */
package cn.DorteMex.Activity.stores.callback;

import cn.DorteMex.Activity.stores.base.request.RequestCallback;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import java.util.List;

public interface StoreOrderListener extends RequestCallback {

    /**
     * 订单提交成功
     */
    void onCommitOrder(StoreOrderData data);

    /**
     * 新订单提交成功
     */
    void onNewCommitOrder(String orderId);

    /**
     * 获取优惠券
     */
    void onLoadCouponData(StoreCouponData data);

    /**
     * 获取静态星级等信息
     */
    void onShopStatics(List<EvaluationBean> evaluationList);

    /**
     * 展示失败弹窗
     */
    void onShowErrorDialog(String message);

    /**
     * 筛选数据
     */
    void onLoadFiltrationData(StoreListFiltrationBean bean);

}
