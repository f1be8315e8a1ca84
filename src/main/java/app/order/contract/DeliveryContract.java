package app.order.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

import app.mvp.BasePresenter2;
import app.order.submit.PreSaleOrderService;
import app.ordersubmit.OrderSubmitActions;
import app.ordersubmit.callback.PreSaleOrderView;

/**
 * 配送订单 MVP 契约。
 */
public interface DeliveryContract {

    /**
     * 配送订单 Presenter。
     */
    abstract class Presenter extends BasePresenter2<Model, View2> implements OrderSubmitActions {

        /**
         * 提交配送订单
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void submitDelivery(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 刷新配送信息
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void refreshDelivery(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 选择配送时间
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void selectDeliveryTime(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 选择自提门店
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void selectPickupStore(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 选择配送方式
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void selectDeliveryMethod(BaseRxActivity activity, CreateOrderRequest createOrderRequest);
    }

    /**
     * The view side of this contract is PreSaleOrderService, and the presenter is typed on it
     * through BasePresenter2.
     */
    interface View2 extends PreSaleOrderService {
    }

    /**
     * The model side is PreSaleOrderView. This presenter also implements OrderSubmitActions, so it
     * must provide those methods as well.
     */
    interface Model extends PreSaleOrderView {
    }
}
