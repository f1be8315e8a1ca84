package cn.DorteMex.Activity.OrderSubmit.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.request.PreSaleConfirmApi;
import cn.DorteMex.Activity.OrderSubmit.s2.view.ConfirmProductView;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

/**
 * Process contract. Unlike most contracts here, its presenter does not implement OrderPresenter.
 */
public interface ProcessContract {
    interface Model extends ConfirmProductView {
    }

    interface View2 extends PreSaleConfirmApi {
    }

    /**
     * initProcess takes only the activity; every later step also needs the CreateOrderRequest.
     */
    abstract class Presenter extends BasePresenter2<Model, View2> {

        /**
         * 表单初始化
         *
         * @param activity {@link BaseRxActivity}
         */
        public abstract void initProcess(BaseRxActivity activity);

        /**
         * 初始化数据加载
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void loadProcess(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 检查库存
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void checkProcess(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 恢复状态
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void resumeProcess(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 刷新组件数据
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void refreshProcess(BaseRxActivity activity, CreateOrderRequest request);
    }

}
