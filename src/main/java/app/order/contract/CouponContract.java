package app.order.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

import app.mvp.BasePresenter2;
import app.order.submit.SprayOrderService;
import app.ordersubmit.callback.SprayOrderView;

/**
 * 优惠券 MVP 契约。
 */
public interface CouponContract {

    /**
     * 优惠券 Presenter。
     */
    abstract class Presenter extends BasePresenter2<Model, View2> {

        /**
         * 加载优惠券列表
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void loadCoupons(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 刷新优惠列表
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void refreshCoupons(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 应用优惠券
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void applyCoupon(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 取消优惠券
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void removeCoupon(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 自动选择最优券
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void selectBestCoupon(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 显示优惠券使用规则
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void showCouponRules(BaseRxActivity activity, CreateOrderRequest createOrderRequest);
    }

    /**
     * The view side is SprayOrderService. This presenter does not implement OrderSubmitActions.
     */
    interface View2 extends SprayOrderService {
    }

    /**
     * The model side is SprayOrderView. Each coupon operation takes the same activity and
     * CreateOrderRequest pair.
     */
    interface Model extends SprayOrderView {
    }
}
