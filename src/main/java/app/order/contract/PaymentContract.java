package app.order.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

import app.mvp.BasePresenter2;
import app.order.submit.OrderConfirmApi;
import app.ordersubmit.OrderSubmitActions;
import app.ordersubmit.callback.MaintenanceOrderView;

/**
 * 支付 MVP 契约。
 */
public interface PaymentContract {

    /**
     * 支付 Presenter。
     */
    abstract class Presenter extends BasePresenter2<View2, Model> implements OrderSubmitActions {

        /**
         * The order API the requests go through; cast to View2 where a View2 call is made.
         */
        public OrderConfirmApi api;

        /**
         * 加载支付方式
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void loadPaymentMethods(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 刷新支付状态
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void refreshPaymentStatus(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 选择银行卡
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void selectBankCard(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 选择钱包支付
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void selectWallet(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 选择分期付款
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void selectInstallment(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 按支付通道发起支付
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         * @param paymentChannel     支付通道标识
         */
        public abstract void payByChannel(BaseRxActivity activity, CreateOrderRequest createOrderRequest, String paymentChannel);

        /**
         * 查询支付结果
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void checkPaymentResult(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 取消支付
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void cancelPayment(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 重试支付
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void retryPayment(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 确认支付成功
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void confirmPaymentSuccess(BaseRxActivity activity, CreateOrderRequest createOrderRequest);
    }

    /**
     * The view side is OrderConfirmApi. payByChannel is the only method here that takes a channel
     * string, and its values are whatever the caller passes.
     */
    interface View2 extends OrderConfirmApi {
    }

    /**
     * The model side is MaintenanceOrderView. Every other method takes only the activity and the
     * CreateOrderRequest, and any state is carried in that request.
     */
    interface Model extends MaintenanceOrderView {
    }
}
