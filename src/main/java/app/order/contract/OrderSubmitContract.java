package app.order.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

import app.mvp.BasePresenter2;
import app.order.submit.BatteryOrderService;
import app.ordersubmit.OrderSubmitActions;
import app.ordersubmit.callback.CarProductOrderView;

/**
 * 订单提交 MVP 契约。
 */
public interface OrderSubmitContract {

    /**
     * 订单 Presenter。
     */
    abstract class Presenter extends BasePresenter2<Model, View2> implements OrderSubmitActions {

        /**
         * 提交订单请求
         *
         * @param activity   所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void submitOrder3(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 刷新价格信息
         *
         * @param activity   所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void refreshPrice(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 选择优惠券
         *
         * @param activity   所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void selectCoupon(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 选择地址
         *
         * @param activity   所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void selectAddress(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 选择发票
         *
         * @param activity   所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void selectInvoice(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 选择支付方式
         *
         * @param activity   所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void selectPayment(BaseRxActivity activity, CreateOrderRequest createOrderRequest);
    }

    /**
     * The view side of this contract is BatteryOrderService, and the presenter is typed on it
     * through BasePresenter2.
     */
    interface View2 extends BatteryOrderService {
    }

    /**
     * The model side is CarProductOrderView, and it is the first type argument of BasePresenter2.
     */
    interface Model extends CarProductOrderView {
    }
}
