package cn.DorteMex.Activity.OrderSubmit.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.request.TireOrderSimpleApi;
import cn.DorteMex.Activity.OrderSubmit.mvp.presenter.OrderPresenter;
import cn.DorteMex.Activity.OrderSubmit.s2.view.TireOrderSimpleView;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

/**
 * Tire simple-order contract. Extra is the suffix on each of its steps.
 */
public interface ExtraContract {
    interface Model extends TireOrderSimpleView {

    }

    interface View2 extends TireOrderSimpleApi {
    }

    /**
     * applyExtra adds an isApply flag and a position to the usual activity and request.
     */
    abstract class Presenter extends BasePresenter2<Model, View2> implements OrderPresenter {
        /**
         * 提交订单
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void submitExtra(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 获取定单数据
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void loadExtra(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 检查库存
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void checkExtra(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 提交优惠券
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void applyExtra(BaseRxActivity activity, CreateOrderRequest request, boolean isApply, int position);

        /**
         * 刷新模块数据
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void refreshExtra(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * Confirms the extra order state held in the request.
         */
        public abstract void confirmExtra(BaseRxActivity activity, CreateOrderRequest request);

    }

}
