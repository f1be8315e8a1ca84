package cn.DorteMex.Activity.OrderSubmit.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.request.TireOrderApi;
import cn.DorteMex.Activity.OrderSubmit.mvp.presenter.OrderPresenter;
import cn.DorteMex.Activity.OrderSubmit.s2.view.TireOrderView;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

/**
 * Tire-order payment contract with the fullest set of steps here.
 */
public interface PaymentContract {
    interface Model extends TireOrderView {
    }

    interface View2 extends TireOrderApi {
    }

    /**
     * submitPayment's isContinue is true when payment continues. selectPaymentPlan takes isFirst
     * and a list position.
     */
    abstract class Presenter extends BasePresenter2<Model, View2> implements OrderPresenter {
        /**
         * 提交支付
         *
         * @param activity   {@link BaseRxActivity}
         * @param request    CreateOrderRequest 创建订单基本信息
         * @param isContinue 继续支付 true
         */
        public abstract void submitPayment(BaseRxActivity activity, CreateOrderRequest request, boolean isContinue);

        /**
         * 获取支付方式
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void loadPayment(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 检查支付数据的有效性
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void checkPayment(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 加载兑换支付额
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void applyPayment(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 刷新支付额
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void refreshPayment(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 选择支付方法
         */
        public abstract void selectPaymentPlan(BaseRxActivity activity, CreateOrderRequest request, boolean isFirst, int position);

        /**
         * 选择支付方式
         */
        public abstract void choosePaymentMethod(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 确定支付方式
         */
        public abstract void confirmPaymentMethod(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * Cancels payment for this request.
         */
        public abstract void cancelPayment(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 重新获取相关数据
         *
         * @param request 请求参数
         */
        public abstract void reloadPayment(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * Finishes the payment flow for this request.
         */
        public abstract void finishPayment(BaseRxActivity activity, CreateOrderRequest request);
    }

}
