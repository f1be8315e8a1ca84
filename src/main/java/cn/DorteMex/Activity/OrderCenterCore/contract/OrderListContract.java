/*
 * Contract for the order list screen: the view receives results, the model returns RxJava
 * observables for each request, and the presenter sits between them, holding both through the
 * shared base. View and Model extend the order-info interfaces and add delete, cancel and
 * recommendation-feed operations, and the view also gets a confirm-receipt callback. Every
 * presenter method takes the activity and an OrderRequest, the same pair the model methods take,
 * so a presenter call can hand both straight to the model.
 */
package cn.DorteMex.Activity.OrderCenterCore.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.base.BaseOrderPresenterManager;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.model.OrderInfoPressModel;
import cn.DorteMex.Activity.OrderCenterCore.view.OrderInfoPressView;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoBaseBean;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmOrderBase;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import io.reactivex.Observable;
import cn.DorteMex.domain.Response;

/**
 * 用户中心（根据Type,加载不同类型的订单）
 */
public interface OrderListContract {
    /**
     * onOrderDeleteStatus carries the list position and a boxed Boolean result along with the
     * order id, while onOrderCancelStatus reports a primitive flag plus a message.
     */
    interface View extends OrderInfoPressView {
        // 删除订单结果
        void onOrderDeleteStatus(String orderId, int position, Boolean bol);
        // 取消订单结果
        void onOrderCancelStatus(String orderId, boolean success, String message);
        // 确认收货结果
        void onConfirmReceiptStatus(OrderInfoBaseBean baseBean);
        // 推荐商品流
        void onRecommendLoaded(UserRecommendFeedBean data);
    }

    /**
     * deleteOrder emits an OrderInfoStatus while cancelOrder emits a Response wrapping
     * ConfirmOrderBase, so the two results arrive in different shapes.
     */
    interface Model extends OrderInfoPressModel {
        // 删除订单
        Observable<OrderInfoStatus> deleteOrder(BaseRxActivity rxActivity, OrderRequest orderRequest);
        // 取消订单
        Observable<Response<ConfirmOrderBase>> cancelOrder(BaseRxActivity rxActivity, OrderRequest orderRequest);
        // 推荐商品流
        Observable<UserFeedsData> loadRecommendOrders(BaseRxActivity rxActivity, OrderRequest orderRequest);
    }

    abstract class Presenter extends BaseOrderPresenterManager<View, Model> {
        /**
         * Pairs with the model's loadOrderInfoStatus, which emits an OrderInfoStatus for the order
         * id in the request.
         */
        public abstract void loadOrderInfoStatus(BaseRxActivity rxActivity, OrderRequest orderRequest);
        // 加载订单列表三个状态最新一条数据
        public abstract void loadOrderStates(BaseRxActivity rxActivity, OrderRequest orderRequest);
        // 确认收货
        public abstract void confirmReceipt(BaseRxActivity rxActivity, OrderRequest orderRequest);
        /**
         * Pairs with the model's loadOrderDetail, whose observable yields a raw ResponseBody, so
         * the subscriber must parse the body itself.
         */
        public abstract void loadOrderDetail(BaseRxActivity rxActivity, OrderRequest orderRequest);
        // 请求版本号
        public abstract void loadOrderVersion(BaseRxActivity rxActivity, OrderRequest orderRequest);
        // 订单列表
        public abstract void loadOrders(BaseRxActivity rxActivity, OrderRequest orderRequest);
        // 删除订单
        public abstract void deleteOrder(BaseRxActivity rxActivity, OrderRequest orderRequest);
        // 取消订单
        public abstract void cancelOrder(BaseRxActivity rxActivity, OrderRequest orderRequest);
        // 推荐商品流
        public abstract void loadRecommendOrders(BaseRxActivity rxActivity, OrderRequest orderRequest);
    }
}
