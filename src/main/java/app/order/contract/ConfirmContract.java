package app.order.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderModuleConfirmPostData;

import app.mvp.BasePresenter2;
import app.order.submit.ConfirmProductService;
import app.ordersubmit.callback.ProductConfirmView;

/**
 * 确认清单 MVP 契约。
 */
public interface ConfirmContract {

    /**
     * 确认清单 Presenter。
     */
    abstract class Presenter extends BasePresenter2<View2, Model> {

        /**
         * The repository the requests go through.
         */
        public View2 repository;

        /**
         * 确认订单
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void confirmOrder(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 提交清单数据
         *
         * @param activity         所在 Activity
         * @param postBean         清单提交数据
         */
        public abstract void postConfirmData(BaseRxActivity activity, OrderModuleConfirmPostData postBean);

        /**
         * 选择清单模块
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void selectModule(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 检查库存
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void checkStock(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 检查价格
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void checkPrice(BaseRxActivity activity, CreateOrderRequest createOrderRequest);
    }

    /**
     * The view side is ConfirmProductService. Unlike most sibling presenters, this one does not
     * implement OrderSubmitActions.
     */
    interface View2 extends ConfirmProductService {
    }

    /**
     * The model side is ProductConfirmView. postConfirmData takes an OrderModuleConfirmPostData
     * instead of a CreateOrderRequest.
     */
    interface Model extends ProductConfirmView {
    }
}
