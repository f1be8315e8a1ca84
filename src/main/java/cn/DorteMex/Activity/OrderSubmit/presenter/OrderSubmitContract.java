package cn.DorteMex.Activity.OrderSubmit.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.request.BatteryOrderApi;
import cn.DorteMex.Activity.OrderSubmit.presenter2.OrderRequestHandler;
import cn.DorteMex.Activity.OrderSubmit.s2.view.BatteryOrderSubmitView;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

/**
 * Contract for ordinary order submission. In these contracts Model extends a View interface and
 * View2 extends an Api interface, so the names run against the usual meaning.
 */
public interface OrderSubmitContract {
    /**
     * Despite its name, this is the view-side interface the presenter drives.
     */
    interface Model extends BatteryOrderSubmitView {
    }

    /**
     * Despite its name, this is the network-side interface the presenter calls.
     */
    interface View2 extends BatteryOrderApi {
    }

    /**
     * Every step takes the activity and the shared CreateOrderRequest, so one request object
     * carries the order state through load, stock check, coupon, price refresh and payment.
     */
    abstract class Presenter extends BasePresenter2<Model, View2> implements OrderRequestHandler {

        /**
         * 获取订单信息
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void loadOrderInfo(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 检查库存
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void checkStock(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 获取优惠券信息
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void applyCoupon(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 刷新影响价格的数据
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void refreshPrice(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 提交订单
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void confirmPayment(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 重新加载订单信息
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void reloadOrderInfo(BaseRxActivity activity, CreateOrderRequest request);
    }

}
