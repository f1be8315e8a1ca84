package cn.DorteMex.Activity.OrderSubmit.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.request.CreateOrderApi;
import cn.DorteMex.Activity.OrderSubmit.mvp.presenter.OrderPresenter;
import cn.DorteMex.Activity.OrderSubmit.s2.view.FirmTireOrderView;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

/**
 * Delivery contract, built on the firm-tire order view and the create-order api.
 */
public interface DeliveryContract {
    interface Model extends FirmTireOrderView {
    }

    interface View2 extends CreateOrderApi {
    }

    /**
     * submitDelivery takes an extra isSubmit flag; the other steps take only the activity and the
     * request.
     */
    abstract class Presenter extends BasePresenter2<Model, View2> implements OrderPresenter {
        /**
         * 提交订单
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void submitDelivery(BaseRxActivity activity, CreateOrderRequest request, boolean isSubmit);

        /**
         * 获取定单数据
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void loadDelivery(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 检查库存
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void checkDelivery(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 提交优惠券
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void applyDelivery(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 刷新模块数据
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void refreshDelivery(BaseRxActivity activity, CreateOrderRequest request);
    }

}
