package app.order.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

import app.mvp.BasePresenter2;
import app.order.submit.TireOrderService;
import app.ordersubmit.OrderSubmitActions;
import app.ordersubmit.callback.TireServiceSelectView;

/**
 * 商品信息 MVP 契约。
 */
public interface ProductContract {

    /**
     * 商品 Presenter。
     */
    abstract class Presenter extends BasePresenter2<Model, View2> implements OrderSubmitActions {

        /**
         * The service the requests go through.
         */
        public View2 service;

        /**
         * 加载商品列表
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void loadProducts(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 刷新商品
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void refreshProducts(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 删除商品
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void removeProduct(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 修改商品数量
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         * @param productId          布尔标志
         * @param newCount           新的购买数量
         */
        public abstract void changeProductCount(BaseRxActivity activity, CreateOrderRequest createOrderRequest, boolean productId, int newCount);

        /**
         * 选择商品规格
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void selectProductSku(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 商品详情跳转
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void showProductDetail(BaseRxActivity activity, CreateOrderRequest createOrderRequest);
    }

    /**
     * The view side is TireOrderService. In changeProductCount, the argument named productId is a
     * boolean, as its own doc says.
     */
    interface View2 extends TireOrderService {
    }

    /**
     * The model side is TireServiceSelectView, used as the first type argument of BasePresenter2.
     */
    interface Model extends TireServiceSelectView {
    }
}
