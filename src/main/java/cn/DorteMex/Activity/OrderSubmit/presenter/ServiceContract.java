package cn.DorteMex.Activity.OrderSubmit.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.request.OrderCreateApi;
import cn.DorteMex.Activity.OrderSubmit.mvp.presenter.OrderPresenter;
import cn.DorteMex.Activity.OrderSubmit.s2.view.ChePinOrderView;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

/**
 * Service order contract, whose view interface is ChePinOrderView.
 */
public interface ServiceContract {
    interface Model extends ChePinOrderView {
    }

    interface View2 extends OrderCreateApi {
    }

    /**
     * Declares only submit, load and stock check, with no coupon or price refresh steps.
     */
    abstract class Presenter extends BasePresenter2<Model, View2> implements OrderPresenter {
        /**
         * 提交服务订单
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void submitServiceOrder(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 加载服务订单数据
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void loadServiceInfo(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 检查库存
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void checkServiceStock(BaseRxActivity activity, CreateOrderRequest request);
    }

}
