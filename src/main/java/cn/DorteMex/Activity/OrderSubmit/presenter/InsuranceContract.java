package cn.DorteMex.Activity.OrderSubmit.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.request.SprayOrderApi;
import cn.DorteMex.Activity.OrderSubmit.s2.view.SprayOrderView;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

/**
 * Contract for insurance orders, typed on the spray-order view and api.
 */
public interface InsuranceContract {
    interface Model extends SprayOrderView {
    }

    interface View2 extends SprayOrderApi {
    }

    /**
     * Declares insurance steps but does not implement OrderPresenter.
     */
    abstract class Presenter extends BasePresenter2<Model, View2> {

        /**
         * 提交保险订单
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void submitInsurance(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 获取保险详情
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void loadInsurance(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 检查保险库存
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void checkInsurance(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 加载兑换保险券
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void applyInsurance(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 刷新保险价格
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void refreshInsurance(BaseRxActivity activity, CreateOrderRequest request);
    }

}
