package cn.DorteMex.Activity.OrderSubmit.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.request.OrderSubmitApi;
import cn.DorteMex.Activity.OrderSubmit.mvp.presenter.OrderPresenter;
import cn.DorteMex.Activity.OrderSubmit.s2.view.PreSaleOrderView;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

/**
 * Coupon order contract. Its view type is PreSaleOrderView and its api is OrderSubmitApi.
 */
public interface CouponContract {
    interface Model extends PreSaleOrderView {
    }

    interface View2 extends OrderSubmitApi {
    }

    /**
     * Coupon steps share the activity and request arguments; submitCouponOrder has no doc but
     * takes the same pair.
     */
    abstract class Presenter extends BasePresenter2<Model, View2> implements OrderPresenter {

        /**
         * Submits the coupon order from the current request state.
         */
        public abstract void submitCouponOrder(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 获取优惠券详情
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void loadCouponInfo(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 检查优惠券库存
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void checkCouponStock(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 加载兑换优惠券
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void redeemCoupon(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 刷新优惠券价格
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void refreshCouponPrice(BaseRxActivity activity, CreateOrderRequest request);
    }

}
